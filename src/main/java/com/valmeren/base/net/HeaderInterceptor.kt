package com.valmeren.base.net

import com.blankj.utilcode.util.d_2
import com.valmeren.base.util.DataManager
import app.config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

public class HeaderInterceptor : Interceptor {
  @Throws(Exception::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val oldRequest = chain.request()
    val newRequestBuilder = oldRequest.newBuilder()
    newRequestBuilder
      .g("Authorization", "${DataManager.getUserTokenType()} ${DataManager.getUserToken()}")
      .g("app-id", AppConfig.getOssAccessKey())
      .g("appId", "YOUR_APP_ID")
      .g("userId", DataManager.getUserId())
      .g("l-b-version", d_2.d())
    return chain.proceed(newRequestBuilder.build())
  }
}
