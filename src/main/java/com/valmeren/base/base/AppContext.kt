package com.valmeren.base.base

import android.annotation.SuppressLint
import android.content.Context
import java.net.NetworkInterface

@SuppressLint("StaticFieldLeak")
object AppContext {

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context? = context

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
