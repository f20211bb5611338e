/*
 * Wallet page showing the balance, the total settled amount and the amount awaiting settlement,
 * with tip popups and entries to withdraw and to the record list. All three amounts come from one
 * wallet query, run in initView and again in onRestart. Each result rewrites the three text views,
 * and a missing amount is shown as formatPrice of 0.0.
 */
package com.valmeren.mine.ui.wallet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.config.LayoutConfig
import app.popup.BalanceTipPopup
import app.popup.SettledTipPopup
import app.popup.WaitSettledTipPopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.entity.CurrWalletInfo
import com.valmeren.mine.net.MineApi

/**
 * 我的钱包：余额、累计结算、待确认结算，提现和钱包明细入口
 */
@Route(path = "/mine/wallet")
class WalletActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_wallet, title = baseContext.resources.getString(R.string.my_wallet))

    override fun initView(savedInstanceState: Bundle?) {
        // Each tip icon gets its own popup type, and the lambda builds a new popup on every tap.
        showTipOnClick(R.id.iv_tip) { BalanceTipPopup(this) }
        showTipOnClick(R.id.iv_tip_left) { SettledTipPopup(this) }
        showTipOnClick(R.id.iv_tip_right) { WaitSettledTipPopup(this) }

        // Withdraw and the record list are opened by route path; returning from them runs
        // onRestart and reloads the amounts.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.btn_submit)) {
            RouteUtil.navigate("/mine/withdraw")
        }
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_wallet_record)) {
            RouteUtil.navigate("/mine/withdrawRecord")
        }

        loadWallet()
    }

    /**
     * Reloads on return, so a withdrawal made meanwhile shows in the balance.
     */
    override fun onRestart() {
        super.onRestart()
        loadWallet()
    }

    private fun showTipOnClick(id: Int, popup: () -> PopupWindow) {
        // The tapped icon is the anchor, so the popup opens just below it.
        findViewById<ImageView>(id)?.setOnClickListener { anchor: View -> popup().showAsDropDown(anchor) }
    }

    private fun loadWallet() {
        RxRequest.request(ApiManager.createService(MineApi::class.java).queryCurrWallet(), this)
            .subscribe(object : HttpObserver<CurrWalletInfo>() {
                override fun onSuccess(response: BaseResponse<CurrWalletInfo>?) {
                    // A null body leaves the amounts already on screen untouched.
                    response?.resultObj?.let { showWallet(it) }
                }
            })
    }

    private fun showWallet(info: CurrWalletInfo) {
        findViewById<TextView>(R.id.tv_balance)?.text = UIHelper.formatPrice(info.money ?: 0.0)
        findViewById<TextView>(R.id.tv_accumulated_settled_value)?.text = UIHelper.formatPrice(info.paymentAmount ?: 0.0)
        findViewById<TextView>(R.id.tv_wait_confirm_settled_value)?.text = UIHelper.formatPrice(info.confirmAmount ?: 0.0)
    }
}
