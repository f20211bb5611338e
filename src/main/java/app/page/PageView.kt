/*
 * Switches a paged list screen exposes so that PagePresenter can toggle refresh and load-more.
 */
package app.page

interface PageView {
    fun setLoadMoreEnabled(enable: Boolean)

    fun setRefreshEnabled(enable: Boolean)
}
