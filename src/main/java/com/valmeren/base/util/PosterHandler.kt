package com.valmeren.base.util

import android.os.Handler
import android.os.Looper

object PosterHandler {

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getHandler(): Handler? = handler
}
