/*
 * Robolectric test of the wallet record screen: the current month's first page, its income line
 * and paging, then an older month with two records and one with none. pickMonth drives the month
 * picker dialog the same way the user confirms it, and the screen reloads the list and totals for
 * the chosen month.
 */
package com.valmeren.mine.ui.walletrecord

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valmeren.mine.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import support.Ui
import support.loadMore
import support.row
import support.route
import support.tap
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class WalletRecordTest {
    @Before
    fun setUp() = Ui.backend()

    private fun WalletRecordActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun WalletRecordActivity.row(i: Int) = findViewById<RecyclerView>(R.id.recycler_view_list).row(i)

    /** Turns the picker's wheels to [monthsAgo] months back, then confirms. */
    private fun WalletRecordActivity.pickMonth(monthsAgo: Int): Calendar {
        // Counts back from today; e.g. 2 in a January gives the previous year's November.
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsAgo) }
        findViewById<TextView>(R.id.tv_time).tap()
        val picker = ShadowDialog.getLatestDialog()
        // NumberPicker.setValue calls setValueInternal with notify false, so the private method is
        // called with true to fire the value-change listener as a user's scroll would; Calendar
        // months start at 0, hence the +1.
        listOf(R.id.year to month[Calendar.YEAR], R.id.month to month[Calendar.MONTH] + 1).forEach { (id, value) ->
            ReflectionHelpers.callInstanceMethod<Any>(picker.findViewById<NumberPicker>(id), "setValueInternal",
                from(Int::class.java, value), from(Boolean::class.java, true))
        }
        picker.findViewById<TextView>(R.id.text_confirm).performClick()
        return month
    }

    @Test
    fun monthsPagesAndIncome() {
        val records = route("/mine/withdrawRecord", WalletRecordActivity::class.java)
        val refresh = records.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        Ui.until("first page") { records.getAdapter().data.size == 10 }
        assertEquals("本月收入￥277.50 支出￥350.00", records.text(R.id.tv_income))
        // Row 0 shows the record's kind, signed amount and order number.
        assertTrue(Ui.texts(records.row(0)).containsAll(listOf("配送收入", "+￥43.50", "PS00020009")))
        assertTrue(refresh.loadMore())
        Ui.until("second page") { records.getAdapter().data.size == 12 }
        // The 12th record is a withdrawal, with a negative amount and a visible menu.
        val withdrawal = records.row(11)
        assertTrue(Ui.texts(withdrawal).contains("-￥150.00"))
        assertEquals(View.VISIBLE, withdrawal.findViewById<View>(R.id.tv_menu).visibility)
        assertFalse(refresh.loadMore())

        val twoAgo = records.pickMonth(2)
        Ui.until("older month") { records.getAdapter().data.size == 2 }
        // The picker label shows the year and a two-digit month, e.g. month 3 as 03.
        assertEquals("%d年%02d月".format(twoAgo[Calendar.YEAR], twoAgo[Calendar.MONTH] + 1), records.text(R.id.tv_time))
        assertEquals("本月收入￥27.00 支出￥100.00", records.text(R.id.tv_income))
        assertFalse(refresh.loadMore())

        records.pickMonth(3)
        Ui.until("empty month") { records.getAdapter().data.isEmpty() }
        // A month with no records shows the adapter's empty view and zero totals.
        assertTrue(records.getAdapter().hasEmptyView())
        assertEquals("本月收入￥0.00 支出￥0.00", records.text(R.id.tv_income))
    }
}
