/*
 * Renders the html argument in its WebView once the view is created, or an empty page when the
 * argument is missing.
 */
package com.valmeren.base.base

import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.R

@Route(path = "/base/webFragment")
class BaseWebFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_web

    override fun initView() {
        requireView().findViewById<WebView>(R.id.webView)
            .loadDataWithBaseURL(null, arguments?.getString("html") ?: "", "text/html", "utf-8", null)
    }
}
