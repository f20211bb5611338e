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
  public var retrofit: Retrofit? = null

  public fun getRetrofit(): Retrofit {
    if (retrofit == null) {
      synchronized(ApiManager::class.java) {
        //各项时长均为20秒
        val okHttpClient = OkHttpClient.Builder()
          .l(20000, TimeUnit.MILLISECONDS)
          .e(20000, TimeUnit.MILLISECONDS)
          .o(20000, TimeUnit.MILLISECONDS)
          .m(true)
          .a(ChangeBaseUrlInterceptor())
          .a(HeaderInterceptor())
          .a(HttpInterceptor())
          .a(TokenInterceptor())
          .b(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            redactHeader("Authorization")
          })
          .build()
        retrofit = Retrofit.Builder()
          .baseUrl(Urls.getBaseUrl())
          .client(okHttpClient)
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.d())
          .build()
      }
    }
    return retrofit!!
  }

  public fun <T> createService(clazz: Class<T>): T = getRetrofit().create(clazz)


}
