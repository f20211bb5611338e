/*
 * Builds a fixed list of four tabs (all, in service, waiting, completed), each stamped with the
 * same order type, and hands it to the view. Selection maps a state back to its index in that
 * list, and detach clears the view's tabs.
 */
package order

import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.receiveorder.entity.OrderTypeInfo
import java.util.ArrayList

class OrderTabPresenterImpl(
    val view: OrderTabView
) : OrderTabPresenter {

    private var tabs: ArrayList<OrderTypeInfo> = ArrayList()

    /**
     * When no argument is passed, orderType takes the interface default of -1.
     */
    override fun initTabData(orderType: Int) {
        // Clearing first keeps repeated calls from duplicating tabs.
        tabs.clear()
        tabs.add(OrderTypeInfo().apply {
            // The name is null when AppContext returns no context.
            this.name = AppContext.getContext()?.resources?.getString(R.string.all)
            this.state = OrderTypeInfo.TabState.ALL.value
            this.type = orderType
        })
        tabs.add(OrderTypeInfo().apply {
            this.name = AppContext.getContext()?.resources?.getString(R.string.in_service)
            this.state = OrderTypeInfo.TabState.IN_SERVICE.value
            this.type = orderType
        })
        tabs.add(OrderTypeInfo().apply {
            this.name = AppContext.getContext()?.resources?.getString(R.string.wait_handler)
            this.state = OrderTypeInfo.TabState.WAIT_HANDLER.value
            this.type = orderType
        })
        tabs.add(OrderTypeInfo().apply {
            this.name = AppContext.getContext()?.resources?.getString(R.string.completed)
            this.state = OrderTypeInfo.TabState.COMPLETE.value
            this.type = orderType
        })
        view.showTabs(tabs)
    }

    override fun selectTab(state: Int) {
        // Only the first tab whose state matches is selected; an unknown state selects nothing.
        tabs.forEachIndexed { index, orderTypeInfo ->
            if (orderTypeInfo.state == state) {
                view.selectTabAt(index)
                return
            }
        }
    }

    override fun detach() {
        view.clearTabs()
    }

}
