/*
 * Lazily builds one shared Retrofit on an OkHttp client with 20-second timeouts and hands out API
 * proxies from it. Application interceptors run in the order they are added: a request is
 * retargeted, given headers, logged, then passed to TokenInterceptor. The network-level logger
 * runs last, so it sees the final headers, with Authorization masked.
 */
package com.valmeren.base.net

import app.config.Urls
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 功能：Api管理类
 */
public object ApiManager {

  @JvmField
  @Volatile
  public var retrofit: Retrofit? = null

  public fun getRetrofit(): Retrofit {
    if (retrofit == null) {
      synchronized(ApiManager::class.java) {
        // Re-checking under the lock stops two threads that both saw null from building twice. The
        // base URL is read only on this first build, and setting the public field back to null
        // forces a rebuild.
        if (retrofit != null) return retrofit!!
        //各项时长均为20秒
        val okHttpClient = OkHttpClient.Builder()
          .connectTimeout(20000, TimeUnit.MILLISECONDS)
          .readTimeout(20000, TimeUnit.MILLISECONDS)
          .writeTimeout(20000, TimeUnit.MILLISECONDS)
          .retryOnConnectionFailure(true)
          .addInterceptor(ChangeBaseUrlInterceptor())
          .addInterceptor(HeaderInterceptor())
          .addInterceptor(HttpInterceptor())
          .addInterceptor(TokenInterceptor())
          .addNetworkInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
            redactHeader("Authorization")
          })
          .build()
        retrofit = Retrofit.Builder()
          .baseUrl(Urls.getBaseUrl())
          .client(okHttpClient)
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build()
      }
    }
    return retrofit!!
  }

  /**
   * Each call creates a new proxy, but every proxy shares the one client and interceptor chain.
   */
  public fun <T> createService(clazz: Class<T>): T = getRetrofit().create(clazz)


}
