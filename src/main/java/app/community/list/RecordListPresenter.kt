package app.community.list

import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.entity.CommunityRecordInfo
import com.valmeren.mine.net.MineApi

/**
 * Pages through the added-community records in the view's state: the first page replaces the
 * list, later pages append, and a short page switches load-more off.
 */
class RecordListPresenter(private val view: RecordListView) : RecordListContract {
    private var pageIndex = 1

    override fun refreshData(showLoading: Boolean) {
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
                .queryAddCommunityRecord(view.state, page, PAGE_SIZE),
            view as? LifecycleProvider<*>, showLoading
        ).subscribe(object : HttpObserver<CommunityRecordInfo>() {
            override fun onSuccess(response: BaseResponse<CommunityRecordInfo>?) {
                val records = response?.resultObj?.records ?: ArrayList()
                if (page > 1) {
                    view.setRecords(records)
                } else if (records.isEmpty()) {
                    view.showNoMoreData()
                } else {
                    view.addRecords(records)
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
        view.finishLoading()
        view.setRefreshEnabled(true)
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
