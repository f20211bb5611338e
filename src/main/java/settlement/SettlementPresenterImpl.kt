package settlement

import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.net.MineApi

/**
 * Pages through the settlements in the view's state matching the last search: the first page
 * replaces the list, later pages append, and a short page switches load-more off.
 */
class SettlementPresenterImpl(private val view: SettlementView) : SettlementPresenter {
    private var pageIndex = 1
    private var queryName = ""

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

    override fun search(input: String) {
        queryName = input
        loadData(true)
    }

    private fun load(showLoading: Boolean) {
        val page = pageIndex
        val stateInfo = view.getSettlementStateInfo()
        RxRequest.request(
            ApiManager.createService(MineApi::class.java)
                .queryMySettlement(stateInfo.type, queryName, page, PAGE_SIZE),
            view as? LifecycleProvider<*>, showLoading
        ).subscribe(object : HttpObserver<SettlementInfo>() {
            override fun onSuccess(response: BaseResponse<SettlementInfo>?) {
                val records = response?.resultObj?.records ?: ArrayList()
                if (page > 1) {
                    view.appendList(records)
                } else if (records.isNotEmpty()) {
                    view.showList(records)
                } else if (stateInfo.isSearch == true) {
                    view.showEmptySearch()
                } else {
                    view.showEmpty()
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
