/*
 * Sends the two network requests of the password-reset flow through RxRequest. Each request reads
 * its input from SmsView at the moment it is called, and reports success back to the view.
 */
package login.sms

import com.valmeren.base.R
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.trello.rxlifecycle2.LifecycleProvider
import util.ToastUtil

/**
 * Sends the verification code and submits the phone, code and new password.
 */
class SmsPresenter(val view: SmsView) : SmsContract {

    /**
     * The view must also be a LifecycleProvider for this cast to work; the request is bound to its
     * lifecycle, and only success is handled here, with everything else left to HttpObserver.
     */
    override fun submit() {
        val observable = RxRequest.request(
            ApiManager.createService(BaseApi::class.java)
                .forgotPassword(view.getPhone(), view.getCode(), view.getPassword()),
            view as LifecycleProvider<Any>
        )
        observable.subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                view.setSuccess()
            }
        })
    }

    /**
     * Unlike submit, this request is not bound to the view's lifecycle; on success it shows a
     * toast built from the view's context.
     */
    override fun sendSmsCode() {
        val observable = RxRequest.request(
            ApiManager.createService(BaseApi::class.java)
                .sendSmsCode(view.getPhone())
        )
        observable.subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                ToastUtil.show(view.getViewContext().resources.getString(R.string.hint_sms_send_success))
            }
        })
    }

}
