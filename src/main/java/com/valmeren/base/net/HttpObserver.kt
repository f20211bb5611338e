/*
 * Splits each wrapped server response into success or failure callbacks, and turns stream errors
 * into failures through ExceptionFunction, which supplies the code and message. For every emitted
 * response, onResponse runs first and then exactly one of onSuccess or onFailure runs; a
 * non-success response's numeric code is passed on as text.
 */
package com.valmeren.base.net

import com.valmeren.base.bean.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import util.ToastUtil

abstract class HttpObserver<T>(private val showToast: Boolean = true) : Observer<BaseResponse<T>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: BaseResponse<T>) {
        onResponse(response)
        if (response.isSuccess()) {
            onSuccess(response)
        } else {
            onFailure(response.code.toString(), response.msg)
        }
    }

    override fun onError(e: Throwable) {
        val exception = ExceptionFunction.handleException(e)
        onFailure(exception.code, exception.msg)
    }

    override fun onComplete() {}

    open fun onResponse(response: BaseResponse<T>) {}

    open fun onSuccess(response: BaseResponse<T>?) {}

    /**
     * The toast appears only when the constructor flag allows it and the message is non-empty; an
     * override that skips super drops the toast.
     */
    open fun onFailure(code: String, message: String?) {
        if (showToast && !message.isNullOrEmpty()) {
            ToastUtil.show(message)
        }
    }
}
