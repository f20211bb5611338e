/*
 * Paged wallet record presenter: loadData restarts at the first page and loadMore fetches the
 * next, and each request asks queryWalletRecord for the month the view currently has selected.
 * Every page, later ones included, refreshes the income and outgo totals before the list is
 * updated.
 */
package wallet

import app.page.PagePresenter
import com.valmeren.base.net.ApiManager
import com.valmeren.mine.entity.WalletRecordInfo
import com.valmeren.mine.net.MineApi

class WalletRecordPresenterImpl(private val view: WalletRecordView) :
    PagePresenter<WalletRecordInfo.RecordsDataBean, WalletRecordInfo>(view), WalletRecordPresenter {

    override fun loadData(showLoading: Boolean) = loadFirst(showLoading)

    override fun loadMore() = loadNext()

    override fun request(pageIndex: Int, length: Int) =
        ApiManager.createService(MineApi::class.java).queryWalletRecord(view.getSelectedMonth(), pageIndex, length)

    override fun records(result: WalletRecordInfo?) = result?.records

    override fun show(pageIndex: Int, result: WalletRecordInfo?, records: ArrayList<WalletRecordInfo.RecordsDataBean>) {
        view.showIncome(result?.totalIn, result?.totalOut)
        // Later pages append; an empty first page clears the list, and otherwise the first page
        // replaces it.
        if (pageIndex > 1) view.appendList(records) else if (records.isEmpty()) view.clearDataList() else view.showList(records)
    }

    override fun finish() = view.finishRefresh()
}
