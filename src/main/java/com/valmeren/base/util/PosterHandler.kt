/*
 * Hands out one shared main-looper Handler; it is never null despite the nullable return type.
 */
package com.valmeren.base.util

import android.os.Handler
import android.os.Looper

object PosterHandler {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getHandler(): Handler? = mainHandler
}
