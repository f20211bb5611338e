/*
 * Server envelope holding a code, a message and a payload. Only code 200 counts as success.
 */
package com.valmeren.base.bean

class BaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var resultObj: T? = null

    fun isSuccess(): Boolean = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
