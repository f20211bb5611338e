/*
 * Turns any error in an Rx stream into an Observable that fails with an ApiException. Subscribers
 * therefore see one error type carrying a string code and a message. ExceptionEngine classifies
 * the throwable by type. An existing ApiException passes through unchanged, HTTP errors keep their
 * status code, and network, timeout and parse failures get fixed codes.
 */
package com.valmeren.base.net

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

public class ExceptionFunction<T> : Function<Throwable, Observable<T>> {

  override fun apply(t: Throwable): Observable<T> {
    return Observable.error(
      ExceptionEngine.handleException(
        t
      )
    )
  }


  companion object ExceptionEngine {
    /**
     * Codes count up from 1000: unknown is 1000, parse 1001, connect 1004 and timeout 1005. They
     * are stored on the exception as strings.
     */
    val unknownCode = 1000  //未知错误
    val parseCode = unknownCode + 1  //解析错误
    val connectCode = parseCode + 3  //连接失败
    val timeoutCode = connectCode + 1  //网络超时

    fun handleException(e: Throwable): ApiException {
      return when (e) {
        is ApiException -> {
          e
        }
        is HttpException -> {
          // An HTTP 404 response yields the code "404".
          ApiException(
            e,
            e.code().toString()
          ).apply { msg = "网络错误:${code}" }
        }
        is UnknownHostException, is SSLException -> {
          // Unknown-host and SSL failures share the connect code with ConnectException.
          ApiException(
            e,
            connectCode.toString()
          ).apply { msg = "连接失败" }
        }
        is ConnectException -> {
          ApiException(
            e,
            connectCode.toString()
          ).apply { msg = "连接失败" }
        }
        is SocketTimeoutException -> {
          ApiException(
            e,
            timeoutCode.toString()
          ).apply { msg = "网络超时" }
        }
        is JsonParseException,
        is ParseException,
        is MalformedJsonException,
        is JSONException -> {
          ApiException(
            e,
            parseCode.toString()
          ).apply { msg = "解析错误" }
        }
        else -> {
          //处理未知错误
          ApiException(
            e,
            unknownCode.toString()
          ).apply { msg = e.message ?: "未知错误" }
        }
      }

    }
  }
}
