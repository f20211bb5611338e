/*
 * Builds a query fragment holding the timestamp and an MD5 of the stored user id followed by that
 * timestamp.
 */
package com.valmeren.base.util

import java.security.MessageDigest

object ParamsEncryptUtil {

    @JvmStatic
    fun getSignParams(timeStamp: Long): String {
        val sign = md5("${DataManager.getUserId()}$timeStamp")
        return "timestamp=$timeStamp&sign=$sign"
    }

    /**
     * Lowercase hex with two digits per byte, so 32 characters in all.
     */
    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
