package com.valmeren.base.base

import android.annotation.SuppressLint
import android.content.Context
import java.net.NetworkInterface

/**
 * The application context for code that has none at hand, and the device's MAC address.
 */
@SuppressLint("StaticFieldLeak")
object AppContext {

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context? = context

    /**
     * MAC of the wlan0 interface as "aa:bb:cc:dd:ee:ff", empty when there is none.
     */
    @JvmStatic
    fun getPhoneMac(): String {
        val networkInterface = try {
            NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name.equals("wlan0", true) }
        } catch (e: Exception) {
            null
        }
        val address = networkInterface?.hardwareAddress ?: return ""
        return address.joinToString(":") { String.format("%02x", it) }
    }
}
