/*
 * Routed certification info page that only supplies its layout and title; it overrides no view
 * setup, so the layout is shown as inflated.
 */
package com.valmeren.mine.ui.mycertified

import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R

@Route(path = "/mine/certificationInfo")
class MyCertifiedInfoActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_my_certified, title = baseContext.resources.getString(R.string.my_certified))
}
