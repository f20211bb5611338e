/*
 * List screen for community records: it supplies the state filter and takes pages and end-of-list
 * states.
 */
package app.community.list

import app.page.PageView
import com.valmeren.mine.entity.CommunityRecordInfo

interface RecordListView : PageView {
    var state: Int

    fun addRecords(data: ArrayList<CommunityRecordInfo.DataBean>)

    fun setRecords(data: ArrayList<CommunityRecordInfo.DataBean>)

    fun showNoMoreData()

    fun finishLoading()
}
