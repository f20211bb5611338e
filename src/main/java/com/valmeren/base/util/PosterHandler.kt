package com.valmeren.base.util

import android.os.Handler
import android.os.Looper

/**
 * Posts work to the main thread.
 */
object PosterHandler {

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getHandler(): Handler? = handler
}
