/*
 * Logs each request's URL path together with the start of its response body.
 */
package com.valmeren.base.net

import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

public class HttpInterceptor : Interceptor {
  private val tag = "OkHttp"
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val response = chain.proceed(request)
    // peekBody copies at most 1 MiB without consuming the body, so later readers still get the
    // full response.
    val responseBody = response.peekBody(1024 * 1024L)
    LogUtils.iTag(
      tag,
      "okhttp request Url : ${request.url.toUrl().path}",
      "okhttp response : ${responseBody.string()}"
    )
    return response
  }
}
