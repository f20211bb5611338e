/*
 * OkHttp interceptor that sets the token header from stored user data on every request. It
 * replaces any existing header of that name and sends an empty value when no token is stored.
 */
package com.valmeren.base.net

import com.valmeren.base.util.DataManager
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("token", DataManager.getUserToken())
            .build()
        return chain.proceed(request)
    }
}
