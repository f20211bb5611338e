/*
 * Routed activity that shows the html intent extra in a WebView, under a title taken from the
 * title extra.
 */
package com.valmeren.base.base

import android.os.Bundle
import android.webkit.WebView
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.R

@Route(path = "/base/webActivity")
open class BaseWebActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_base_web, title = intent.getStringExtra("title"))

    override fun initView(savedInstanceState: Bundle?) {
        // A missing html extra shows an empty page. With a null base URL, relative links have no
        // base.
        findViewById<WebView>(R.id.webView)
            .loadDataWithBaseURL(null, intent.getStringExtra("html") ?: "", "text/html", "utf-8", null)
    }
}
