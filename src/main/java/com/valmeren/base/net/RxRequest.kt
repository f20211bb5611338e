/*
 * Prepares a response Observable with the standard request setup. Work runs on the IO scheduler,
 * errors pass through ExceptionFunction, and results arrive on the main thread; the chain can also
 * be bound to a lifecycle and wrapped in the loading dialog. RxRequest itself only forwards each
 * subscription to that prepared source, and execute is a plain subscribe.
 */
package com.valmeren.base.net

import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.util.UIHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxRequest<T> private constructor(private val source: Observable<BaseResponse<T>>) :
    Observable<BaseResponse<T>>() {

    override fun subscribeActual(observer: Observer<in BaseResponse<T>>) {
        source.subscribe(observer)
    }

    fun execute(observer: Observer<in BaseResponse<T>>) {
        subscribe(observer)
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun <T> request(
            observable: Observable<BaseResponse<T>>,
            lifecycleProvider: LifecycleProvider<*>? = null,
            showLoading: Boolean = false
        ): RxRequest<T> {
            var result = observable
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(ExceptionFunction<BaseResponse<T>>())
                .observeOn(AndroidSchedulers.mainThread())
            if (lifecycleProvider != null) {
                // Composed after observeOn, so when the lifecycle ends the observer stops
                // receiving events.
                result = result.compose(lifecycleProvider.bindToLifecycle<BaseResponse<T>>())
            }
            if (showLoading) {
                // doOnSubscribe runs on the subscribing thread, so subscribe from the main thread
                // when showLoading is true. doFinally runs after completion, after an error or on
                // dispose, so the dialog is hidden however the request ends.
                result = result.doOnSubscribe { UIHelper.showLoading() }.doFinally { UIHelper.hideLoading() }
            }
            return RxRequest(result)
        }
    }
}
