/*
 * Observer that hands subclasses only the response's resultObj, which is null when the response or
 * its result is null.
 */
package com.valmeren.base.net

import com.valmeren.base.bean.BaseResponse

abstract class BaseObserver<T> : HttpObserver<T>() {

    override fun onSuccess(response: BaseResponse<T>?) {
        onSuccess(response?.resultObj)
    }

    abstract fun onSuccess(result: T?)
}
