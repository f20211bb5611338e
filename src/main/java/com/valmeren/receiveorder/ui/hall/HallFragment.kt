/*
 * Acts as the OrderTabView for OrderTabPresenterImpl: the presenter drives the tab layout through
 * showTabs, selectTabAt and clearTabs, and it is detached when the view is destroyed.
 */
package com.valmeren.receiveorder.ui.hall

import com.valmeren.base.R
import com.valmeren.base.base.BaseFragment
import com.valmeren.receiveorder.entity.OrderTypeInfo
import kotlinx.android.synthetic.main.fragment_hall.*
import order.OrderTabPresenter
import order.OrderTabPresenterImpl
import order.OrderTabView

/**
 * Order hall: the order state tabs, opened on the orders waiting to be handled.
 */
class HallFragment : BaseFragment(), OrderTabView {
    private val presenter: OrderTabPresenter = OrderTabPresenterImpl(this)

    override fun getLayoutId(): Int = R.layout.fragment_hall

    override fun initView() {
        presenter.initTabData()
        // Passes a state value, 0 for WAIT_HANDLER, not a tab position; selectTabAt is the call
        // that takes a position.
        presenter.selectTab(OrderTypeInfo.TabState.WAIT_HANDLER.value)
    }

    override fun showTabs(data: ArrayList<OrderTypeInfo>) {
        // Existing tabs are removed first, so repeated calls do not append duplicates.
        tab_layout_order.removeAllTabs()
        data.forEach { tab_layout_order.addTab(tab_layout_order.newTab().setText(it.name)) }
    }

    override fun selectTabAt(index: Int) {
        tab_layout_order.getTabAt(index)?.select()
    }

    override fun clearTabs() {
        tab_layout_order.removeAllTabs()
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = HallFragment()
    }
}
