package wallet

import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.entity.WalletRecordInfo
import com.valmeren.mine.net.MineApi

/**
 * Pages through the wallet records of the selected month with the month's totals: the first
 * page replaces the list, later pages append, and a short page switches load-more off.
 */
class WalletRecordPresenterImpl(private val view: WalletRecordView) : WalletRecordPresenter {
    private var pageIndex = 1

    override fun loadData(showLoading: Boolean) {
        pageIndex = 1
        load(showLoading)
    }

    override fun loadMore() {
        pageIndex++
        // No pull-to-refresh while a later page is on its way.
        view.setRefreshEnabled(false)
        load(false)
    }

    private fun load(showLoading: Boolean) {
        val page = pageIndex
        RxRequest.request(
            ApiManager.createService(MineApi::class.java)
                .queryWalletRecord(view.getSelectedMonth(), page, PAGE_SIZE),
            view as? LifecycleProvider<*>, showLoading
        ).subscribe(object : HttpObserver<WalletRecordInfo>() {
            override fun onSuccess(response: BaseResponse<WalletRecordInfo>?) {
                val info = response?.resultObj
                val records = info?.records ?: ArrayList()
                view.showIncome(info?.totalIn, info?.totalOut)
                if (page > 1) {
                    view.appendList(records)
                } else if (records.isEmpty()) {
                    view.clearDataList()
                } else {
                    view.showList(records)
                }
                view.setLoadMoreEnabled(records.size >= PAGE_SIZE)
                finishLoading()
            }

            override fun onFailure(code: String, message: String?) {
                super.onFailure(code, message)
                // The page that failed is asked for again by the next load-more.
                if (page > 1) pageIndex = page - 1
                finishLoading()
            }
        })
    }

    private fun finishLoading() {
        view.finishRefresh()
        view.setRefreshEnabled(true)
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
