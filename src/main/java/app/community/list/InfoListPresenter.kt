/*
 * Pages community info through PagePresenter, filtered by the view's input text, and shows the
 * total count before each page. The view's input is read on every request, so a new search text
 * applies from the next load.
 */
package app.community.list

import app.page.PagePresenter
import com.valmeren.base.net.ApiManager
import com.valmeren.mine.entity.CommunityInfo
import com.valmeren.mine.net.MineApi

class InfoListPresenter(private val view: InfoListView) :
    PagePresenter<CommunityInfo.DataBean, CommunityInfo>(view), InfoListContract {

    override fun refreshData(showLoading: Boolean) = loadFirst(showLoading)

    override fun loadMore() = loadNext()

    override fun request(pageIndex: Int, length: Int) =
        ApiManager.createService(MineApi::class.java).queryServiceCommunitys(pageIndex, view.getInput(), length)

    override fun records(result: CommunityInfo?) = result?.records

    override fun show(pageIndex: Int, result: CommunityInfo?, records: ArrayList<CommunityInfo.DataBean>) {
        view.setTotal(result?.total ?: 0)
        // An empty first page shows no-more-data instead of an empty list. An empty later page
        // still goes to addInfos, and PagePresenter then turns load-more off.
        if (pageIndex > 1) view.addInfos(records) else if (records.isEmpty()) view.showNoMoreData() else view.setInfos(records)
    }

    override fun finish() = view.finishLoading()
}
