/*
 * Fetches the settlement for view.getId() and passes the result out to the view's display methods.
 */
package contract

import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.net.MineApi

class SettlementPresenterImpl(private val view: SettlementView) : SettlementPresenter {
    override var detail: SettlementInfo.DataBean? = null

    override fun fetchDetail() {
        RxRequest.request(ApiManager.createService(MineApi::class.java).getSettlementDetail(view.getId()), view as? LifecycleProvider<*>, true)
            .subscribe(object : HttpObserver<SettlementInfo.DataBean>() {
                override fun onSuccess(response: BaseResponse<SettlementInfo.DataBean>?) {
                    // A missing result returns early and leaves detail as it was.
                    val data = response?.resultObj ?: return
                    // Stored before any view call, so the view can read detail while drawing.
                    detail = data
                    view.showDetail(data)
                    // A null voucher list is shown as an empty one.
                    view.showVouchers(data.voucher ?: ArrayList())
                    // Any payeeKind other than ALIPAY, WEIXIN or BANK, including null, calls none
                    // of the payee methods.
                    when (data.payeeKind) {
                        "ALIPAY" -> view.showAlipayPayee(data)
                        "WEIXIN" -> view.showWechatPayee(data)
                        "BANK" -> view.showBankCardPayee(data)
                    }
                }
            })
    }
}
