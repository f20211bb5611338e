package settlement

interface SettlementPresenter {
    /**
     * Loads the first page again; showLoading shows the loading dialog meanwhile.
     */
    fun loadData(showLoading: Boolean = false)

    fun loadMore()

    /** Lists the settlements matching input, from the first page. */
    fun search(input: String)
}
