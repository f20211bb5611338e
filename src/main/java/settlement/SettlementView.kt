package settlement

import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.entity.SettlementStateInfo

interface SettlementView {
    /** The tab's state, or the search list's. */
    fun getSettlementStateInfo(): SettlementStateInfo

    /** Replaces the list with the first page. */
    fun showList(data: ArrayList<SettlementInfo.DataBean>)

    /** Appends a later page. */
    fun appendList(data: ArrayList<SettlementInfo.DataBean>)

    fun finishRefresh()

    fun showEmpty()

    fun showEmptySearch()

    fun setRefreshEnabled(enable: Boolean)

    fun setLoadMoreEnabled(enable: Boolean)
}
