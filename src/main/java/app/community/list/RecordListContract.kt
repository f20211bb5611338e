/*
 * Refresh and load-more actions of the community record list presenter.
 */
package app.community.list

interface RecordListContract {
    fun refreshData(showLoading: Boolean = false)

    fun loadMore()
}
