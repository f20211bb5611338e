/*
 * Keeps the signed-in user's fields in one private SharedPreferences file. saveUserInfo writes id,
 * phone, avatar and auth status in one asynchronous apply. Each getter reads one key back and
 * returns an empty string or 0 when it is absent, so callers never get null. Token and token type
 * have getters here but no setters.
 */
package com.valmeren.base.util

import android.content.Context
import android.content.SharedPreferences
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.UserInfoBean

object DataManager {

    private const val PREFS_NAME = "user_data"
    private const val KEY_TOKEN = "token"
    private const val KEY_TOKEN_TYPE = "token_type"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_PHONE = "phone"
    private const val KEY_AVATAR = "avatar"
    private const val KEY_AUTH_STATUS = "auth_status"

    /**
     * Needs AppContext to hold a context; the !! throws if it is null. Every call looks the
     * preferences file up again.
     */
    private fun prefs(): SharedPreferences =
        AppContext.getContext()!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveUserInfo(info: UserInfoBean) {
        prefs().edit()
            .putString(KEY_USER_ID, info.id)
            .putString(KEY_PHONE, info.phone)
            .putString(KEY_AVATAR, info.avatar)
            .putInt(KEY_AUTH_STATUS, info.authStatus ?: 0)
            .apply()
    }

    @JvmStatic
    fun getUserToken(): String = prefs().getString(KEY_TOKEN, null) ?: ""

    @JvmStatic
    fun getUserTokenType(): String = prefs().getString(KEY_TOKEN_TYPE, null) ?: ""

    @JvmStatic
    fun getUserId(): String = prefs().getString(KEY_USER_ID, null) ?: ""

    @JvmStatic
    fun getUserPhone(): String = prefs().getString(KEY_PHONE, null) ?: ""

    @JvmStatic
    fun getUserAvatar(): String = prefs().getString(KEY_AVATAR, null) ?: ""

    @JvmStatic
    fun getUserAuthStatus(): Int = prefs().getInt(KEY_AUTH_STATUS, 0)
}
