/*
 * Shared paging engine: subclasses build the request, extract the records and display them. This
 * class tracks the page number and drives the view's refresh and load-more switches.
 */
package app.page

import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import io.reactivex.Observable

/**
 * Paged list: page 1 replaces the list, later pages append, a short page switches load-more off,
 * and refresh is off while a later page loads. A failed page is asked for again next time.
 */
abstract class PagePresenter<T, R>(private val view: PageView) {
    private var pageIndex = 1

    protected abstract fun request(pageIndex: Int, length: Int): Observable<BaseResponse<R>>

    protected abstract fun records(result: R?): ArrayList<T>?

    protected abstract fun show(pageIndex: Int, result: R?, records: ArrayList<T>)

    protected abstract fun finish()

    protected fun loadFirst(showLoading: Boolean) {
        pageIndex = 1
        load(showLoading)
    }

    protected fun loadNext() {
        pageIndex++
        view.setRefreshEnabled(false)
        load(false)
    }

    private fun load(showLoading: Boolean) {
        // Captured so the callbacks show, and roll back, the page this call asked for, even if
        // pageIndex changes meanwhile.
        val page = pageIndex
        RxRequest.request(request(page, PAGE_SIZE), view as? LifecycleProvider<*>, showLoading)
            .subscribe(object : HttpObserver<R>() {
                override fun onSuccess(response: BaseResponse<R>?) {
                    val list = records(response?.resultObj) ?: ArrayList()
                    show(page, response?.resultObj, list)
                    // With PAGE_SIZE 10, a full page of 10 keeps load-more on, while a page of 7
                    // records turns it off.
                    view.setLoadMoreEnabled(list.size >= PAGE_SIZE)
                    done()
                }

                override fun onFailure(code: String, message: String?) {
                    super.onFailure(code, message)
                    // A failed page 3 sets pageIndex back to 2, so the next loadNext asks for page
                    // 3 again.
                    if (page > 1) pageIndex = page - 1
                    done()
                }
            })
    }

    /**
     * Called after both success and failure, and re-enables the refresh that loadNext turned off.
     */
    private fun done() {
        finish()
        view.setRefreshEnabled(true)
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
