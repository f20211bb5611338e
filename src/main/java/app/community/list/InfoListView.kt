package app.community.list

import com.valmeren.mine.entity.CommunityInfo

interface InfoListView {
    /** Appends a later page. */
    fun setInfos(data: ArrayList<CommunityInfo.DataBean>)

    /** Replaces the list with the first page. */
    fun addInfos(data: ArrayList<CommunityInfo.DataBean>)

    fun setTotal(number: Int)

    /** The first page came back empty. */
    fun showNoMoreData()

    fun finishLoading()

    fun setLoadMoreEnabled(enable: Boolean)

    fun setRefreshEnabled(enable: Boolean)

    /** The community name searched for; empty lists all. */
    fun getInput(): String
}
