/*
 * Stamps every request with authorization, app identity, user id and app version headers.
 */
package com.valmeren.base.net

import com.blankj.utilcode.util.AppUtils
import com.valmeren.base.util.DataManager
import app.config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

public class HeaderInterceptor : Interceptor {
  @Throws(Exception::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val oldRequest = chain.request()
    val newRequestBuilder = oldRequest.newBuilder()
    // Authorization is the token type and the token joined by a space. header() replaces any value
    // the request already had.
    newRequestBuilder
      .header("Authorization", "${DataManager.getUserTokenType()} ${DataManager.getUserToken()}")
      .header("app-id", AppConfig.getOssAccessKey())
      .header("appId", "YOUR_APP_ID")
      .header("userId", DataManager.getUserId())
      .header("l-b-version", AppUtils.getAppVersionName())
    return chain.proceed(newRequestBuilder.build())
  }
}
