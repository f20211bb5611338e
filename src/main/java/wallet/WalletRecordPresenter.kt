/*
 * Presenter contract for the paged wallet record list: reload and next page.
 */
package wallet

interface WalletRecordPresenter {
    fun loadData(showLoading: Boolean = false)

    fun loadMore()
}
