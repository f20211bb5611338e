/*
 * Settings screen whose rows each open another screen by route. Phone, login password, payment
 * password and bank card open their own screens, while the Alipay and WeChat rows both open the
 * same binding screen and tell it which kind to bind with an int. Each row is debounced, so a
 * quick double tap opens only one screen.
 */
package com.valmeren.mine.ui.accountsecurity

import android.os.Bundle
import android.view.View
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R
import com.valmeren.mine.ui.bind.BindThirdAccountActivity

/**
 * 账户与安全：手机号、登录密码、支付密码和收款账户绑定的入口
 */
@Route(path = "/mine/accountSecurity")
class AccountSecurityActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_account_security, title = baseContext.resources.getString(R.string.account_security))

    override fun initView(savedInstanceState: Bundle?) {
        onRowClick(R.id.layout_phone) { navigate("/mine/checkPhone") }
        onRowClick(R.id.layout_login_password) { navigate("/mine/loginPasswordActivity") }
        onRowClick(R.id.layout_payment_password) { navigate("/mine/payPasswordActivity") }
        onRowClick(R.id.layout_bind_alipay) { openBindThirdAccount(BindThirdAccountActivity.AccountType.ALIPAY) }
        onRowClick(R.id.layout_bind_wechat) { openBindThirdAccount(BindThirdAccountActivity.AccountType.WECHAT) }
        onRowClick(R.id.layout_bank_card) { navigate("/mine/bindBankActivity") }
    }

    private fun onRowClick(id: Int, action: () -> Unit) {
        // Single debouncing ignores repeat taps on this view that come within a short interval.
        ClickUtils.applySingleDebouncing(findViewById<View>(id)) { action() }
    }

    private fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * BindThirdAccountActivity reads the account kind from the "type" extra.
     */
    private fun openBindThirdAccount(type: BindThirdAccountActivity.AccountType) {
        ARouter.getInstance().build("/mine/bindThirdAccountActivity")
            .with(Bundle().apply { putInt("type", type.value) })
            .navigation()
    }
}
