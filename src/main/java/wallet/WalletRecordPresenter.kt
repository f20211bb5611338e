package wallet

interface WalletRecordPresenter {
    /**
     * Loads the first page of the selected month again; showLoading shows the loading dialog
     * meanwhile.
     */
    fun loadData(showLoading: Boolean = false)

    fun loadMore()
}
