/*
 * View side of the paged settlement list: it supplies the state info that filters requests and
 * renders full, appended or empty results.
 */
package settlement

import app.page.PageView
import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.entity.SettlementStateInfo

interface SettlementView : PageView {
    fun getSettlementStateInfo(): SettlementStateInfo

    fun showList(data: ArrayList<SettlementInfo.DataBean>)

    fun appendList(data: ArrayList<SettlementInfo.DataBean>)

    fun finishRefresh()

    fun showEmpty()

    fun showEmptySearch()
}
