package wallet

import com.valmeren.mine.entity.WalletRecordInfo

interface WalletRecordView {
    /** The month listed, yyyy-MM. */
    fun getSelectedMonth(): String

    /** Replaces the list with the first page. */
    fun showList(data: ArrayList<WalletRecordInfo.RecordsDataBean>)

    /** Appends a later page. */
    fun appendList(data: ArrayList<WalletRecordInfo.RecordsDataBean>)

    /** The month has no records. */
    fun clearDataList()

    fun showIncome(inNum: Any?, outNum: Any?)

    fun finishRefresh()

    fun setLoadMoreEnabled(enable: Boolean)

    fun setRefreshEnabled(enable: Boolean)
}
