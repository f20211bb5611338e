/*
 * Declares tab setup, selection by state, and teardown for order tabs.
 */
package order

public interface OrderTabPresenter {

    fun initTabData(type: Int = -1)

    fun selectTab(state: Int)

    fun detach()
}
