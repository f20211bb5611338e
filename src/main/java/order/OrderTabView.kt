/*
 * Declares how the tab view shows order tabs, selects one by index and clears them.
 */
package order

import com.valmeren.receiveorder.entity.OrderTypeInfo
import java.util.ArrayList

public interface OrderTabView {
    fun showTabs(data: ArrayList<OrderTypeInfo>)
    fun selectTabAt(index: Int)
    fun clearTabs()
}
