/*
 * Retargets a request when it carries a "baseUrl" header. The value "weather" selects a fixed
 * host, and any other value selects the configured base URL. Only scheme, host and port are
 * replaced, so the request's own path and query are kept.
 */
package com.valmeren.base.net

import app.config.Urls
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

public class ChangeBaseUrlInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val urlOld = originalRequest.url
    val builder = originalRequest.newBuilder()
    val urls = originalRequest.headers("baseUrl")
    if (urls != null && urls.size > 0) {
      builder.removeHeader("baseUrl")
      val baseUrl = if (urls[0] == "weather") {
        "https://restapi.amap.com/".toHttpUrlOrNull()
      } else {
        Urls.getBaseUrl().toHttpUrlOrNull()
      }
      // If the chosen URL fails to parse, the original request goes out with its "baseUrl" header
      // still attached, because the modified builder is dropped.
      if (baseUrl != null) {
        val newUrl = urlOld
          .newBuilder()
          .scheme(baseUrl.scheme)
          .host(baseUrl.host)
          .port(baseUrl.port)
          .build()
        val newRequest = builder.url(newUrl)
          .build()
        return chain.proceed(newRequest)
      }
    }
    return chain.proceed(originalRequest)
  }
}
