/*
 * Exception carrying a string code and an optional cause; msg is settable and starts empty.
 */
package com.valmeren.base.net

class ApiException(throwable: Throwable?, val code: String) : Exception(throwable) {
    var msg: String = ""
}
