/*
 * Folds a request's query parameters or body into one RSA-encrypted "param" query value. It then
 * appends signing parameters for the current timestamp and stamps identity headers. Query pairs
 * are parsed into a map, JSON-encoded and encrypted. A non-empty body is encrypted instead and
 * replaced by "{}". The one timestamp taken at the start ties the sign parameters to the VALIDATED
 * and FILTERVALIDATED headers.
 */
package com.valmeren.base.net

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.ParamsEncryptUtil
import com.valmeren.base.util.RSAUtils
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.net.URLDecoder
import java.nio.charset.Charset

public class CheckSignInterceptor : Interceptor {

  internal var gson = Gson()

  override fun intercept(chain: Interceptor.Chain): Response {
    var mRequestBodyStr = ""
    val map = HashMap<String, String>()
    val timeStamp = System.currentTimeMillis()
    var currentRequest = chain.request()
    val requestBuilder = currentRequest.newBuilder()
    val currentBody = currentRequest.body
    val currentUrl = currentRequest.url

    try {
      val originUrl = currentUrl.toString()
      if (originUrl.contains("?")) {
        map.clear()
        // Spaces are stripped and each pair is split on '=', so "?a=1&b=2" gives {a=1, b=2}. A
        // pair without '=' throws, and the outer catch leaves the param string empty.
        val params = currentUrl.toString().split("?")[1]
        if (params.isNotEmpty()) {
          for (item in params.replace(" ", "").split("&")) {
            map.put(item.split("=")[0], item.split("=")[1])
          }
        }
        if (!map.isNullOrEmpty()) {
          try {
            // Only metaInfo is URL-decoded before encryption; the other values are encrypted still
            // percent-encoded.
            map["metaInfo"]?.let { URLDecoder.decode(it).also { map["metaInfo"] = it } }
          } catch (e: Exception) {
            e.printStackTrace()
          }
          LogUtils.d("map:${map}")
          mRequestBodyStr = "&param=${RSAUtils.encrypt(gson.toJson(map))}"
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    //检查rquest的内容
    if (currentBody != null) {
      try {
        LogUtils.d("mRequestBody:${currentBody}")
        val buffer = Buffer()
        currentBody.writeTo(buffer)
        var charset: Charset = Charset.forName("UTF-8")
        val contentType = currentBody.contentType()
        if (contentType != null) {
          charset = contentType.charset(charset)!!

          LogUtils.d("charset:${charset}")
        }
        val bodyString = buffer.readString(charset)
        LogUtils.d("bodyString:${bodyString}")
        if (!bodyString.isNullOrEmpty()) {
          // The body's ciphertext replaces any param built from the query. For a request with
          // both, only the body is carried encrypted, while the original query stays in plain form
          // in the URL.
          mRequestBodyStr = "&param=${RSAUtils.encrypt(bodyString)}"
          val requestBody = RequestBody.create(currentBody.contentType(), "{}")
          requestBuilder.method(currentRequest.method, requestBody).build()
        }

      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // For example, ".../a?x=1" becomes ".../a?x=1&<sign params>&param=<cipher>". A URL without a
    // query gets '?' before the sign parameters instead.
    var newUrl = if (currentUrl.toString().contains("?")) currentUrl.toString() + "&" + ParamsEncryptUtil.getSignParams(
      timeStamp) else currentUrl.toString() + "?" + ParamsEncryptUtil.getSignParams(timeStamp)


    if (mRequestBodyStr.isNotEmpty()) {
      newUrl = "$newUrl$mRequestBodyStr"
    }

    try {
      val loginType = currentRequest.header("loginType")
      // Any non-empty loginType header appends loginType=2, whatever the header's value. The
      // header itself is still sent.
      if (!loginType.isNullOrEmpty()) {
        newUrl = "${newUrl}&loginType=2"
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }


    // header() replaces earlier values of the same name. VALIDATED and FILTERVALIDATED encrypt the
    // user id or the phone, joined to the timestamp by '#'.
    val request = requestBuilder
      .header("token", DataManager.getUserToken())
      .header("VALIDATED", RSAUtils.encrypt(
        "${DataManager.getUserId()}#${timeStamp}"))
      .header("FILTERVALIDATED", RSAUtils.encrypt(
        "${DataManager.getUserPhone()}#${timeStamp}"))//规则和VALIDATED一致
      .header("id", DataManager.getUserId())
      .header("userId", DataManager.getUserId())
      .header("phone", RSAUtils.encrypt(DataManager.getUserPhone()))
      .header("appKey", "YOUR_APP_KEY")
      .url(newUrl)
      .build()
    return chain.proceed(request)
  }
}
