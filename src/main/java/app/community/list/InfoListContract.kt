/*
 * Refresh and load-more actions of the community info list presenter.
 */
package app.community.list

interface InfoListContract {
    fun refreshData(showLoading: Boolean = false)

    fun loadMore()
}
