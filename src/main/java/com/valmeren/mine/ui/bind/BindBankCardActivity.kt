/*
 * Bank card binding screen reached by route; it supplies only its layout and title, and everything
 * else comes from BaseActivity.
 */
package com.valmeren.mine.ui.bind

import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R

@Route(path = "/mine/bindBankActivity")
class BindBankCardActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_bind_bank_card, title = baseContext.resources.getString(R.string.bind_bank_card))
}
