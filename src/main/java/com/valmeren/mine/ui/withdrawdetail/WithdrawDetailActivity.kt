/*
 * Routed withdrawal detail page that only supplies its layout and title, with no view setup of its
 * own.
 */
package com.valmeren.mine.ui.withdrawdetail

import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R

@Route(path = "/mine/withdrawDetail")
class WithdrawDetailActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_withdraw_detail, title = baseContext.resources.getString(R.string.withdraw_detail))
}
