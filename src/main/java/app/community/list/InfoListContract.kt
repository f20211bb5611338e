package app.community.list

interface InfoListContract {
    /**
     * Loads the first page again; showLoading shows the loading dialog meanwhile.
     */
    fun refreshData(showLoading: Boolean = false)

    fun loadMore()
}
