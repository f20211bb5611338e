/*
 * Replaces the body of each successful response with its RSA-decrypted text, using a fixed private
 * key. Unsuccessful responses pass through untouched. decryptResponse is public and can also be
 * given a response directly.
 */
package com.valmeren.base.net

import com.valmeren.base.util.RSAUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.nio.charset.Charset

public class DecryptInterceptor : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val originalResponse = chain.proceed(originalRequest)

    return decryptResponse(originalResponse)
  }

  public fun decryptResponse(response: Response): Response {
    if (response.isSuccessful) {
      val originalBody = response.body!!
      val source = originalBody.source()
      // The whole body is buffered and then read from a clone, so the original buffer is not
      // consumed.
      source.request(Long.MAX_VALUE)  // Buffer the entire body.
      val buffer = source.buffer()

      // The platform default charset is used unless the content type names one.
      var charset = Charset.defaultCharset()
      val contentType = originalBody.contentType()
      if (contentType != null) {
        charset = contentType.charset(charset)!!
      }

      var decryptedBodyString = buffer.clone().readString(charset)

      // If decryption throws, the raw text is kept and is still rewrapped under the original
      // content type.
      try {
        decryptedBodyString = RSAUtils.decrypt(
          decryptedBodyString,
          RSAUtils.getPrivateKey("YOUR_RSA_PRIVATE_KEY")
        )
      } catch (e: Exception) {
        e.printStackTrace()
      }

      val decryptedBody = ResponseBody.create(contentType, decryptedBodyString)

      return response.newBuilder()
        .body(decryptedBody)
        .build()
    }
    return response
  }
}
