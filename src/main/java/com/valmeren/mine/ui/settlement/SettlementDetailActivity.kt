/*
 * Shows one settlement record and lets the user confirm or deny that its payment arrived. The
 * presenter is built with this activity as its SettlementView. initView stores the "id" extra and
 * asks the presenter for the detail. The show methods fill the status, amount and payer views, the
 * voucher thumbnails, and one of three payee blocks (Alipay, bank card or WeChat). The two confirm
 * dialogs send a request with the same id and fetch the detail again when it succeeds. finish
 * hands whatever detail the presenter holds back to the caller.
 */
package com.valmeren.mine.ui.settlement

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.dialog.ConfirmHintDialog3
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.ImageUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.base.R as BaseR
import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.entity.SettlementStateInfo
import com.valmeren.mine.net.MineApi
import app.config.LayoutConfig
import loader.TransferImageLoader
import contract.SettlementPresenter
import contract.SettlementPresenterImpl
import contract.SettlementView
import ext.getBitmap
import ext.loadAvatar
import ext.loadImage
import ext.showToast

/**
 * ARouter opens this screen by this path; callers pass the settlement id as the "id" string extra.
 */
@Route(path = "/mine/settlementDetail")
class SettlementDetailActivity : BaseActivity(), SettlementView {

    /**
     * Null until initView runs and released in onDestroy; only the voucher click handler uses it.
     */
    private var transferManager: Transferee? = null
    /**
     * Created on first access, which happens in initViews, so the RecyclerView has its adapter
     * before any vouchers are delivered.
     */
    private val voucherAdapter: VoucherAdapter by lazy { VoucherAdapter() }
    /**
     * If the "id" extra is absent this stays empty, and that empty string is what getId returns
     * and what both confirm requests send.
     */
    private var settlementId = ""
    /**
     * Built when the activity object is constructed, with this activity as its view; finish reads
     * its detail.
     */
    private val presenter: SettlementPresenter = SettlementPresenterImpl(this)

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_settlement_detail,
            title = baseContext.resources.getString(R.string.settlement_detail))
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViews()
        transferManager = Transferee.getDefault(this)
        settlementId = intent.getStringExtra("id") ?: ""
        // initViews and the id assignment run first, so click handlers and the adapter exist and
        // getId returns the real id before any data arrives.
        presenter.fetchDetail()
    }

    override fun getId(): String {
        return settlementId
    }

    /**
     * tv_state starts selected and the confirm-time row starts hidden, and each status branch
     * adjusts from there; the remaining fields are filled whatever the status.
     */
    override fun showDetail(data: SettlementInfo.DataBean) {
        findViewById<TextView?>(R.id.tv_state)?.isSelected = true
        findViewById<LinearLayout?>(R.id.layout_confirm_time)?.visibility = View.GONE
        // NOT_RECEIVE and RECEIVED hide the receive/not-receive menu, and WAIT_CONFIRM shows it.
        // RECEIVED also clears the selected state and reveals the confirm time. A status matching
        // none of the three leaves the menu visibility and state text as they were.
        when (data.status) {
            SettlementStateInfo.StateType.NOT_RECEIVE.value -> {
                findViewById<LinearLayout?>(R.id.layout_menu)?.visibility = View.GONE
                findViewById<TextView?>(R.id.tv_state)?.text =
                    baseContext.resources.getString(R.string.not_receive)
            }
            SettlementStateInfo.StateType.WAIT_CONFIRM.value -> {
                findViewById<LinearLayout?>(R.id.layout_menu)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.tv_state)?.text =
                    baseContext.resources.getString(R.string.wait_confirm)
            }
            SettlementStateInfo.StateType.RECEIVED.value -> {
                findViewById<LinearLayout?>(R.id.layout_menu)?.visibility = View.GONE
                findViewById<TextView?>(R.id.tv_state)?.isSelected = false
                findViewById<TextView?>(R.id.tv_state)?.text =
                    baseContext.resources.getString(R.string.received)
                findViewById<LinearLayout?>(R.id.layout_confirm_time)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.tv_confirm_time)?.text = "${data.payeeTime}"
            }
        }
        // Plain concatenation, so an amount of 12.5 is shown as "￥12.5".
        findViewById<TextView?>(R.id.tv_amount)?.text = "￥" + data.amount
        findViewById<TextView?>(R.id.tv_order_number)?.text = "${data.paymentId}"
        findViewById<TextView?>(R.id.tv_settlement_time)?.text = "${data.createTime}"
        findViewById<TextView?>(R.id.tv_name)?.text = data.paymentUserName
        findViewById<TextView?>(R.id.tv_phone)?.text = data.paymentUserPhone
        findViewById<ImageView?>(R.id.iv_avatar)?.run {
            loadAvatar(this, data.paymentUserPortrait)
        }
        // The literal label prefix is joined to the agent value, so the value shows after the
        // label in one TextView.
        findViewById<TextView?>(R.id.tv_agent_area)?.text = "代理地区：" + data.paymentUserAgent
    }

    /**
     * Each call replaces the adapter's list and rebinds the click listener. The listener captures
     * this same list, so the preview shows these URLs starting at the tapped position; tapping the
     * third thumbnail passes index 2.
     */
    override fun showVouchers(data: ArrayList<String>) {
        voucherAdapter.setNewInstance(data)
        voucherAdapter.setOnItemClickListener { _, _, position ->
            transferManager?.apply(TransferConfig.build()
                .setImageLoader(TransferImageLoader.create(this@SettlementDetailActivity))
                .setSourceUrlList(data)
                .setNowThumbnailIndex(position)
                .create())!!
                .show()
        }
    }

    /**
     * Only the Alipay block stays visible. The copy handler reads the TextViews at click time, so
     * it copies the name and account set below, joined by a newline. When both are empty the text
     * is just "\n", which is blank, and nothing is copied.
     */
    override fun showAlipayPayee(dataBean: SettlementInfo.DataBean) {
        findViewById<View?>(R.id.layout_bank_card_root)?.visibility = View.GONE
        findViewById<View?>(R.id.layout_alipay_root)?.visibility = View.VISIBLE
        findViewById<View?>(R.id.layout_wechat_root)?.visibility = View.GONE
        ClickUtils.applySingleDebouncing(findViewById<TextView?>(R.id.tv_copy_alipay)) {
            val copyStringBuilder = StringBuilder()
            copyStringBuilder.append(findViewById<TextView?>(R.id.tv_alipay_name)?.text)
                .append("\n")
                .append(findViewById<TextView?>(R.id.tv_alipay_account_number)?.text)
            if (copyStringBuilder.isNotBlank()) {
                UIHelper.copy(baseContext, copyStringBuilder.toString())
            }
        }
        findViewById<TextView?>(R.id.tv_alipay_name)?.text = dataBean.payeeName
        findViewById<TextView?>(R.id.tv_alipay_account_number)?.text = dataBean.payeeAccount
        // The QR image and its save handler are set up only when a QR URL is present; otherwise
        // this code attaches no handler to the picture layout.
        if (!dataBean.payeeQrCode.isNullOrEmpty()) {
            findViewById<ImageView?>(R.id.iv_alipay_picture)?.run {
                loadImage(this, dataBean.payeeQrCode)
            }
            ClickUtils.applySingleDebouncing(findViewById<LinearLayout?>(R.id.layout_alipay_picture)) {
                // The bitmap comes from the ImageView at click time and is named with the current
                // millisecond time, so repeated saves get distinct names; the toast follows as
                // soon as save returns.
                ImageUtil.save(getBitmap(
                    findViewById<ImageView>(R.id.iv_alipay_picture)),
                    System.currentTimeMillis().toString(),
                    baseContext)
                showToast(baseContext.resources.getString(BaseR.string.hint_save_to_photo_album))
            }
        }
    }

    /**
     * Only the bank card block stays visible; the copy handler joins cardholder, card number and
     * bank on three lines, read from the views when tapped.
     */
    override fun showBankCardPayee(dataBean: SettlementInfo.DataBean) {
        findViewById<View?>(R.id.layout_bank_card_root)?.visibility = View.VISIBLE
        findViewById<View?>(R.id.layout_alipay_root)?.visibility = View.GONE
        findViewById<View?>(R.id.layout_wechat_root)?.visibility = View.GONE
        ClickUtils.applySingleDebouncing(findViewById<TextView?>(R.id.tv_copy_bank)) {
            val copyStringBuilder = StringBuilder()
            copyStringBuilder.append(findViewById<TextView?>(R.id.tv_cardholder_name)?.text)
                .append("\n")
                .append(findViewById<TextView?>(R.id.tv_bank_card_number)?.text)
                .append("\n")
                .append(findViewById<TextView?>(R.id.tv_received_bank)?.text)
            if (copyStringBuilder.isNotBlank()) {
                UIHelper.copy(baseContext, copyStringBuilder.toString())
            }
        }
        findViewById<TextView?>(R.id.tv_cardholder_name)?.text = dataBean.payeeName
        findViewById<TextView?>(R.id.tv_bank_card_number)?.text = dataBean.payeeAccount
        findViewById<TextView?>(R.id.tv_received_bank)?.text = dataBean.bankBranch
    }

    /**
     * Only the WeChat block stays visible; unlike the other two payee types it has no copy button,
     * just the optional QR image with tap-to-save.
     */
    override fun showWechatPayee(dataBean: SettlementInfo.DataBean) {
        findViewById<View?>(R.id.layout_bank_card_root)?.visibility = View.GONE
        findViewById<View?>(R.id.layout_alipay_root)?.visibility = View.GONE
        findViewById<View?>(R.id.layout_wechat_root)?.visibility = View.VISIBLE
        if (!dataBean.payeeQrCode.isNullOrEmpty()) {
            findViewById<ImageView?>(R.id.iv_wechat_picture)?.run {
                loadImage(this, dataBean.payeeQrCode)
            }
            ClickUtils.applySingleDebouncing(findViewById<LinearLayout?>(R.id.layout_wechat_picture)) {
                ImageUtil.save(getBitmap(
                    findViewById<ImageView>(R.id.iv_wechat_picture)),
                    System.currentTimeMillis().toString(),
                    baseContext)
                showToast(baseContext.resources.getString(BaseR.string.hint_save_to_photo_album))
            }
        }
    }

    /**
     * When the presenter holds a detail, it is attached as a Serializable under "resultData" with
     * result code 10000 before the activity closes. When it holds none, no result is set.
     */
    override fun finish() {
        presenter.detail?.run {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("resultData", this)
            intent.putExtras(bundle)
            setResult(10000, intent)
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the image preview manager created in initView.
        transferManager?.destroy()
    }

    /**
     * The title bar is painted white. text_left and text_right open the receive and not-receive
     * dialogs, and tapping the order number copies it. Every handler is debounced so rapid double
     * taps fire once.
     */
    private fun initViews() {
        getTitleBinding()?.layoutTitle?.setBackgroundColor(Color.WHITE)
        ClickUtils.applySingleDebouncing(findViewById<TextView?>(R.id.text_left)) {
            onReceiveClick(it)
        }
        ClickUtils.applySingleDebouncing(findViewById<TextView?>(R.id.text_right)) {
            onNotReceiveClick(it)
        }
        ClickUtils.applySingleDebouncing(findViewById<TextView?>(R.id.tv_order_number)) {
            val content = findViewById<TextView>(R.id.tv_order_number)?.text.toString()
            // An empty order number is not copied.
            if (content.isNotEmpty()) {
                UIHelper.copy(baseContext,
                    findViewById<TextView>(R.id.tv_order_number)?.text.toString())
            }
        }
        // Vouchers scroll horizontally in a single row.
        findViewById<RecyclerView?>(R.id.recycler_view_voucher)?.run {
            layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
        }
        findViewById<RecyclerView?>(R.id.recycler_view_voucher)?.run {
            adapter = voucherAdapter
        }
    }

    private fun onReceiveClick(view: View) {
        confirmReceive()
    }

    private fun onNotReceiveClick(view: View) {
        confirmNotReceive()
    }

    /**
     * Uses the same settlementId as the fetch. The dialog is shown first and its confirm listener
     * attached afterwards. On a successful response the dialog is dismissed and the detail fetched
     * again, so showDetail redraws the status, for example WAIT_CONFIRM becoming RECEIVED and
     * hiding the menu.
     */
    private fun confirmReceive() {
        val dialog = ConfirmHintDialog3()
        dialog.setTitleText(baseContext.resources.getString(R.string.confirm_receive_title))
        dialog.setContentText(baseContext.resources.getString(R.string.confirm_receive_content))
        dialog.show(supportFragmentManager, "confirmReceive")
        dialog.setOnConfirmClickListener(object : ConfirmHintDialog3.OnConfirmClickListener {
            override fun onConfirm() {
                RxRequest
                    .request(ApiManager
                        .createService(MineApi::class.java)
                        .receivePayment(settlementId),
                        this@SettlementDetailActivity)
                    .subscribe(object : HttpObserver<Any>() {
                        // Only this success callback dismisses the dialog and refreshes; this code
                        // adds no other outcome handling.
                        override fun onResponse(response: BaseResponse<Any>) {
                            dialog.dismiss()
                            presenter.fetchDetail()
                        }
                    })
            }
        })
    }

    /**
     * Same flow as confirmReceive, but the request sent is markPaymentNotReceived for the current
     * id, and the dialog uses its own tag and texts.
     */
    private fun confirmNotReceive() {
        val dialog = ConfirmHintDialog3()
        dialog.setTitleText(baseContext.resources.getString(R.string.confirm_not_receive_title))
        dialog.setContentText(baseContext.resources.getString(R.string.confirm_not_receive_content))
        dialog.show(supportFragmentManager, "confirmNotReceive")
        dialog.setOnConfirmClickListener(object : ConfirmHintDialog3.OnConfirmClickListener {
            override fun onConfirm() {
                RxRequest
                    .request(ApiManager
                        .createService(MineApi::class.java)
                        .markPaymentNotReceived(settlementId),
                        this@SettlementDetailActivity)
                    .subscribe(object : HttpObserver<Any>() {
                        // Refetching after success lets the new status from the server decide
                        // which controls showDetail displays.
                        override fun onResponse(response: BaseResponse<Any>) {
                            dialog.dismiss()
                            presenter.fetchDetail()
                        }
                    })
            }
        })
    }
}
