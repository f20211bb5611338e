/*
 * Withdrawal confirmation page reached by route after a successful request. It shows the amount
 * extra after a yuan sign, or the sign alone if the extra is missing. Its two buttons route to the
 * withdrawal detail page or to the main page, and each finishes this screen so that back does not
 * return to it.
 */
package com.valmeren.mine.ui.withdraw

import android.os.Bundle
import android.widget.TextView
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R

/**
 * 提现申请已提交
 */
@Route(path = "/mine/withdrawSuccess")
class WithdrawSuccessActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_withdraw_success, title = baseContext.resources.getString(R.string.withdraw_success))

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_withdraw_price)?.text = "￥" + (intent?.getStringExtra("amount") ?: "")

        findViewById<TextView>(R.id.btn_top)?.setOnClickListener {
            RouteUtil.navigate("/mine/withdrawDetail")
            finish()
        }
        findViewById<TextView>(R.id.btn_bottom)?.setOnClickListener {
            RouteUtil.navigate("/app/app_main")
            finish()
        }
    }
}
