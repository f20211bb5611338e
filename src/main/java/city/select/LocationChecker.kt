package city.select

/**
 * Presenter contract: build the city list, then check permission and locate.
 */
interface LocationChecker {
    fun loadData()
    fun checkLocation(showLoading: Boolean = false)
}
