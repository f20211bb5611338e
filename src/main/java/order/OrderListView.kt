/*
 * Declares the order list screen's side of a presenter contract. It can replace or append order
 * records and control refresh and load-more, and it exposes getters for the current filters,
 * Activity and Context.
 */
package order

import android.app.Activity
import android.content.Context
import com.valmeren.receiveorder.entity.OrderInfo
import java.util.ArrayList

public interface OrderListView {

    fun appendOrders(data: ArrayList<OrderInfo.RecordsDataBean>)

    fun showOrders(data: ArrayList<OrderInfo.RecordsDataBean>)

    fun hideRefresh()

    fun setRefreshEnabled(enable: Boolean)

    fun finishRefresh()

    fun setLoadMoreEnabled(enable: Boolean)
    fun hasMore(): Boolean

    fun getState(): String
    fun getKeyword(): String
    fun getOrderNumber(): String
    fun getOrderStatus(): String

    fun getType(): String

    fun getActivity(): Activity

    fun getContext(): Context
}
