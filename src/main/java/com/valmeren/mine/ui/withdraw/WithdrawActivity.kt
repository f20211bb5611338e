/*
 * Withdrawal form. initView loads a config holding the balance, the minimum amount, a ratio and
 * the payee account; until it arrives the balance reads 0.0 and submit does nothing. Typing shows
 * an insufficient-balance hint as the amount changes, and the all button fills in the balance.
 * Submit validates the amount and then opens a password dialog. When the password is complete, the
 * amount and password are posted, and on success the activity routes to the success page with the
 * amount and finishes.
 */
package com.valmeren.mine.ui.withdraw

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.dialog.WithdrawInputPasswordDialog
import com.valmeren.mine.entity.WithdrawApplyResultInfo
import com.valmeren.mine.entity.WithdrawConfigInfo
import com.valmeren.mine.net.MineApi
import util.ToastUtil

/**
 * 提现：读取可提现余额、最低金额和费率，输入支付密码后提交申请
 */
@Route(path = "/mine/withdraw")
class WithdrawActivity : BaseActivity() {

    /**
     * Null until loadConfig succeeds; balance() and checkAndInputPassword both depend on it.
     */
    private var config: WithdrawConfigInfo? = null

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_withdraw, title = baseContext.resources.getString(R.string.apply_withdraw))

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.edit_price)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the one made by the all button; text that is not a
                // number parses as 0.0, which hides the hint.
                findViewById<TextView>(R.id.tv_insufficient_balance)?.visibility =
                    if (inputPrice() > balance()) View.VISIBLE else View.GONE
            }
        })

        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_withdraw_all)) {
            findViewById<EditText>(R.id.edit_price)?.setText(UIHelper.formatPrice(balance()))
        }

        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.btn_submit)) {
            checkAndInputPassword()
        }

        loadConfig()
    }

    private fun balance(): Double = config?.money ?: 0.0

    /**
     * Empty or non-numeric text such as "12.3.4" gives 0.0.
     */
    private fun inputPrice(): Double =
        findViewById<EditText>(R.id.edit_price)?.text?.toString()?.toDoubleOrNull() ?: 0.0

    private fun loadConfig() {
        RxRequest.request(ApiManager.createService(MineApi::class.java).queryWithdrawConfig(), this)
            .subscribe(object : HttpObserver<WithdrawConfigInfo>() {
                override fun onSuccess(response: BaseResponse<WithdrawConfigInfo>?) {
                    response?.resultObj?.let {
                        config = it
                        // Missing name or account parts become empty strings, so the line may show
                        // only a space.
                        findViewById<TextView>(R.id.tv_withdraw_account)?.text = "${it.userName ?: ""} ${it.account ?: ""}"
                        findViewById<TextView>(R.id.tv_balance)?.text = UIHelper.formatPrice(balance())
                    }
                }
            })
    }

    private fun checkAndInputPassword() {
        // A tap before the config loads returns without any message.
        val info = config ?: return
        val price = inputPrice()
        val minPrice = info.minMoney ?: 0.0
        // The checks run in order. With a balance of 100 and a minimum of 10, "abc" gives the
        // enter-amount toast, 150 the insufficient-balance toast, 5 the minimum toast, and 50
        // opens the password dialog.
        when {
            price <= 0 ->
                ToastUtil.show(baseContext.resources.getString(R.string.input_withdraw_price))
            price > balance() ->
                ToastUtil.show(baseContext.resources.getString(R.string.hint_insufficient_balance))
            price < minPrice ->
                ToastUtil.show(String.format(baseContext.resources.getString(R.string.hint_low_price_text), minPrice))
            else -> WithdrawInputPasswordDialog(info.ratio ?: 0.0, price, minPrice).apply {
                setOnInputCompleteListener(object : WithdrawInputPasswordDialog.InputCompleteListener {
                    override fun onInputComplete(password: String) {
                        submitWithdraw(price, password)
                    }
                })
            }.show(supportFragmentManager, "password")
        }
    }

    private fun submitWithdraw(price: Double, password: String) {
        val params = HashMap<String, Any>()
        // Sent as the parsed Double, not the typed text.
        params["amount"] = price
        params["payCode"] = password
        RxRequest.request(ApiManager.createService(MineApi::class.java).submitWithdraw(params), this)
            .subscribe(object : HttpObserver<WithdrawApplyResultInfo>() {
                override fun onSuccess(response: BaseResponse<WithdrawApplyResultInfo>?) {
                    ARouter.getInstance().build("/mine/withdrawSuccess")
                        .withString("amount", response?.resultObj?.amount ?: UIHelper.formatPrice(price))
                        .navigation()
                    finish()
                }
            })
    }
}
