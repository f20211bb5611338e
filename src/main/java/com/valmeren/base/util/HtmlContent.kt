/*
 * Fetches the agreement configuration and opens the agreement web screen with the privacy policy
 * or the user agreement HTML. The work is asynchronous. Nothing opens if the request fails or
 * returns no result, and a failure message is shown as a toast by HttpObserver.
 */
package com.valmeren.base.util

import com.alibaba.android.arouter.launcher.ARouter
import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.HtmlBodyInfo
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest

object HtmlContent {

    @JvmStatic
    fun openHtmlByType(type: String) {
        RxRequest.request(ApiManager.createService(BaseApi::class.java).getAgreementConfig())
            .subscribe(object : HttpObserver<HtmlBodyInfo>() {
                override fun onSuccess(response: BaseResponse<HtmlBodyInfo>?) {
                    val info = response?.resultObj ?: return
                    // type is both the screen title and the selector. Only a value equal to the
                    // privacy_policy string gets that text; any other value, or a missing context,
                    // gets the user agreement.
                    val html = if (type == AppContext.getContext()?.getString(R.string.privacy_policy)) {
                        info.privacyPolicy
                    } else {
                        info.userAgreement
                    }
                    ARouter.getInstance().build("/base/agreementWebActivity")
                        .withString("title", type)
                        .withString("html", html)
                        .navigation()
                }
            })
    }
}
