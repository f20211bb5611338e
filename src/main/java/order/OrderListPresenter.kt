/*
 * Declares what an order list screen asks its presenter to do.
 */
package order

public interface OrderListPresenter {

    fun refreshData(showLoad: Boolean = false)

    fun dial(number: String)

    fun acceptOrder(orderNumber: String)

    fun cancelOrder(orderNumber: String)

    fun detach()

}
