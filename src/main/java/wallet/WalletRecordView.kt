/*
 * View side of the wallet record list: it supplies the selected month string and renders the
 * records, the totals and the end of a refresh.
 */
package wallet

import app.page.PageView
import com.valmeren.mine.entity.WalletRecordInfo

interface WalletRecordView : PageView {
    fun getSelectedMonth(): String

    fun showList(data: ArrayList<WalletRecordInfo.RecordsDataBean>)

    fun appendList(data: ArrayList<WalletRecordInfo.RecordsDataBean>)

    fun clearDataList()

    fun showIncome(inNum: Any?, outNum: Any?)

    fun finishRefresh()
}
