/*
 * Process-wide holder of the application context, which init sets. Also provides a helper that
 * reads the wlan0 hardware address.
 */
package com.valmeren.base.base

import android.annotation.SuppressLint
import android.content.Context
import java.net.NetworkInterface

@SuppressLint("StaticFieldLeak")
object AppContext {

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // Stores the application context rather than the caller's context, so an activity passed
        // in is not held.
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context? = context

    /**
     * Each byte becomes two lowercase hex digits, joined by colons. With no wlan0 interface or no
     * address, the result is an empty string.
     */
    @JvmStatic
    fun getPhoneMac(): String =
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02x".format(it) } ?: ""
}
