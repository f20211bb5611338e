package contract

import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.net.MineApi

/**
 * Loads one settlement and shows it with its vouchers and the payee block of its payee kind.
 */
class SettlementPresenterImpl(private val view: SettlementView) : SettlementPresenter {

    override var detail: SettlementInfo.DataBean? = null

    override fun fetchDetail() {
        RxRequest.request(
            ApiManager.createService(MineApi::class.java).getSettlementDetail(view.getId()),
            view as? LifecycleProvider<*>, true
        ).subscribe(object : HttpObserver<SettlementInfo.DataBean>() {
            override fun onSuccess(response: BaseResponse<SettlementInfo.DataBean>?) {
                val data = response?.resultObj ?: return
                detail = data
                view.showDetail(data)
                view.showVouchers(data.voucher ?: ArrayList())
                when (data.payeeKind) {
                    PAYEE_ALIPAY -> view.showAlipayPayee(data)
                    PAYEE_WECHAT -> view.showWechatPayee(data)
                    PAYEE_BANK -> view.showBankCardPayee(data)
                }
            }
        })
    }

    companion object {
        private const val PAYEE_ALIPAY = "ALIPAY"
        private const val PAYEE_WECHAT = "WEIXIN"
        private const val PAYEE_BANK = "BANK"
    }
}
