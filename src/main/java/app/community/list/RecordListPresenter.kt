/*
 * Pages the results of queryAddCommunityRecord through PagePresenter, filtered by the view's state
 * value. state is read at every request, so a changed state applies from the next load. Page 1
 * replaces the list, or shows no-more-data when it is empty. Later pages append, even when they
 * are empty.
 */
package app.community.list

import app.page.PagePresenter
import com.valmeren.base.net.ApiManager
import com.valmeren.mine.entity.CommunityRecordInfo
import com.valmeren.mine.net.MineApi

class RecordListPresenter(private val view: RecordListView) :
    PagePresenter<CommunityRecordInfo.DataBean, CommunityRecordInfo>(view), RecordListContract {

    override fun refreshData(showLoading: Boolean) = loadFirst(showLoading)

    override fun loadMore() = loadNext()

    override fun request(pageIndex: Int, length: Int) =
        ApiManager.createService(MineApi::class.java).queryAddCommunityRecord(view.state, pageIndex, length)

    override fun records(result: CommunityRecordInfo?) = result?.records

    override fun show(pageIndex: Int, result: CommunityRecordInfo?, records: ArrayList<CommunityRecordInfo.DataBean>) {
        if (pageIndex > 1) view.addRecords(records) else if (records.isEmpty()) view.showNoMoreData() else view.setRecords(records)
    }

    override fun finish() = view.finishLoading()
}
