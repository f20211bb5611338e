package app.community.list

import com.valmeren.mine.entity.CommunityRecordInfo

interface RecordListView {
    /** CommunityRecordTabInfo.StateType value of the records listed. */
    var state: Int

    /** Replaces the list with the first page. */
    fun addRecords(data: ArrayList<CommunityRecordInfo.DataBean>)

    /** Appends a later page. */
    fun setRecords(data: ArrayList<CommunityRecordInfo.DataBean>)

    /** The first page came back empty. */
    fun showNoMoreData()

    fun finishLoading()

    fun setLoadMoreEnabled(enable: Boolean)

    fun setRefreshEnabled(enable: Boolean)
}
