/*
 * Paged settlement list presenter: loadData and search restart at the first page, and loadMore
 * fetches the next one. Each page is requested from queryMySettlement, filtered by the type in the
 * view's state info and by the current name query. The overrides supply that request, pull the
 * records out of the reply and choose how the view renders them.
 */
package settlement

import app.page.PagePresenter
import com.valmeren.base.net.ApiManager
import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.net.MineApi

class SettlementPresenterImpl(private val view: SettlementView) :
    PagePresenter<SettlementInfo.DataBean, SettlementInfo>(view), SettlementPresenter {
    /**
     * Starts empty and is sent with every request; a search replaces it, so later reloads and next
     * pages keep the same filter.
     */
    private var queryName = ""

    override fun loadData(showLoading: Boolean) = loadFirst(showLoading)

    override fun loadMore() = loadNext()

    override fun search(input: String) {
        queryName = input
        loadFirst(true)
    }

    override fun request(pageIndex: Int, length: Int) = ApiManager.createService(MineApi::class.java)
        .queryMySettlement(view.getSettlementStateInfo().type, queryName, pageIndex, length)

    override fun records(result: SettlementInfo?) = result?.records

    override fun show(pageIndex: Int, result: SettlementInfo?, records: ArrayList<SettlementInfo.DataBean>) {
        // Later pages are appended even when empty, and a first page with records replaces the
        // list. An empty first page shows the search-empty state only when isSearch is true, where
        // null counts as false; otherwise it shows the plain empty state.
        when {
            pageIndex > 1 -> view.appendList(records)
            records.isNotEmpty() -> view.showList(records)
            view.getSettlementStateInfo().isSearch == true -> view.showEmptySearch()
            else -> view.showEmpty()
        }
    }

    override fun finish() = view.finishRefresh()
}
