package com.valmeren.base.net

/**
 * A failed request: the code (server code, HTTP status or one of ExceptionFunction's codes) and
 * the message to show.
 */
class ApiException(throwable: Throwable?, val code: String) : Exception(throwable) {
    var msg: String = ""
}
