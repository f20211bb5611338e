/*
 * Opens MainActivity against the reseeded backend and checks the hall's order tabs: four tabs in a
 * fixed order, with index 2 (待处理) selected at start instead of the first.
 */
package com.valmeren.receiveorder.ui.hall

import com.google.android.material.tabs.TabLayout
import com.valmeren.allloveserver.ui.main.MainActivity
import com.valmeren.base.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Ui

@RunWith(RobolectricTestRunner::class)
class HallFragmentTest {
    @Before
    fun setUp() = Ui.backend()

    @Test
    fun hallOpensOnTheOrdersWaitingToBeHandled() {
        val tabs = Ui.launch(MainActivity::class.java).findViewById<TabLayout>(R.id.tab_layout_order)
        assertEquals(listOf("全部", "服务中", "待处理", "已完成"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(2, tabs.selectedTabPosition)
    }
}
