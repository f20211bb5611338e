/*
 * Phone-change screen reached by route; it supplies only its layout and title.
 */
package com.valmeren.mine.ui.checkphone

import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R

@Route(path = "/mine/checkPhone")
class CheckPhoneActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_check_phone, title = baseContext.resources.getString(R.string.replace_phone))
}
