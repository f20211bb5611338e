/*
 * Presenter contract for the paged settlement list: reload, next page and name search.
 */
package settlement

interface SettlementPresenter {
    fun loadData(showLoading: Boolean = false)

    fun loadMore()

    fun search(input: String)
}
