package com.valmeren.base.net

import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.util.UIHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A request ready to run: on an io thread, answered on the main thread, ended with the lifecycle
 * it is bound to, errors turned into ApiException.
 */
class RxRequest<T> private constructor(private val source: Observable<BaseResponse<T>>) :
    Observable<BaseResponse<T>>() {

    override fun subscribeActual(observer: Observer<in BaseResponse<T>>) {
        source.subscribe(observer)
    }

    fun execute(observer: Observer<in BaseResponse<T>>) {
        subscribe(observer)
    }

    companion object {

        /**
         * @param lifecycleProvider the page the request ends with; null runs it to its end
         * @param showLoading shows the loading dialog while the request runs
         */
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
                result = result.compose(lifecycleProvider.bindToLifecycle<BaseResponse<T>>())
            }
            if (showLoading) {
                result = result.doOnSubscribe { UIHelper.showLoading() }.doFinally { UIHelper.hideLoading() }
            }
            return RxRequest(result)
        }
    }
}
