/*
 * Robolectric tests of the settlement screens against the local backend: the status tabs of the
 * settlement list with paging and refresh, the detail screen for each payee kind with its receive
 * and not-received confirmations, and the search screen. Each test reseeds the backend in setUp,
 * drives views through the support helpers and waits with Ui.until for replies that arrive on
 * other threads. Results are checked both on screen and in the backend's stored settlement status.
 */
package com.valmeren.mine.ui.settlement

import android.app.Activity
import android.content.*
import android.view.*
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valmeren.mine.R
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import support.Ui
import support.Ui.shows
import support.*

@RunWith(RobolectricTestRunner::class)
class SettlementTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Ui.backend()

    // Finds tab i's fragment under the tag format FragmentPagerAdapter gives its pages,
    // android:switcher:<pager id>:<position>; throws if no fragment has that tag or it has no view
    // yet.
    private fun FragmentActivity.page(i: Int) =
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager_settlement}:$i")!!.requireView()

    // The rows the page's SettlementAdapter holds, which may differ from what is drawn; the cast
    // fails if the list uses another adapter.
    private fun View.rows() = (findViewById<RecyclerView>(R.id.recycler_view_list).adapter as SettlementAdapter).data

    private fun View.item(i: Int) = findViewById<RecyclerView>(R.id.recycler_view_list).row(i)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shown(id: Int) = findViewById<View>(id).isShown

    private fun FragmentActivity.text(id: Int) = window.decorView.text(id)

    private fun FragmentActivity.shown(id: Int) = window.decorView.shown(id)

    // Text of the first item on the primary clip; throws if nothing has been copied.
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    // Reads a settlement's status from the backend's data, so asserts check what the app sent and
    // not only what it shows; first throws if no settlement has that id.
    private fun status(id: String) = BackendServer.store().d.getAsJsonArray("settlements")
        .map { it.asJsonObject }.first { it["id"].asString == id }["status"].asString

    private fun FragmentActivity.confirm(tag: String) {
        // The dialog fragment attaches only after the click's transaction runs, so wait until the
        // tagged fragment has a view before pressing its confirm button.
        Ui.until(tag) { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(R.id.text_confirm).performClick()
    }

    // Opens the detail screen for one settlement id and waits until some text contains JS1, which
    // the order numbers used here (JS100001, JS100002) begin with.
    private fun detail(id: String) = Ui.launch(SettlementDetailActivity::class.java, Intent(app, SettlementDetailActivity::class.java).putExtra("id", id))
        .also { d -> Ui.until("detail $id") { d.shows("JS1") } }

    @Test
    fun receiveASettlementAndSeeItInTheList() {
        val list = route("/mine/settlement", SettlementActivity::class.java)
        Ui.until("settlements") { list.page(0).rows().size == 10 }
        list.page(0).item(0).performClick()
        val detail = Ui.follow(SettlementDetailActivity::class.java)
        Ui.until("detail") { detail.shows("JS100001") && detail.shows("待确认") }
        // text_left is the receive action; it opens the confirmReceive dialog.
        detail.findViewById<View>(R.id.text_left).tap()
        detail.confirm("confirmReceive")
        Ui.until("received") { detail.shows("已收到") && !detail.shown(R.id.layout_menu) }
        assertEquals("RECEIVED", status("s01"))
        detail.finish()
        // Robolectric does not deliver a finished activity's result by itself, so the detail's
        // result code and data are handed to the list, whose row 0 must then show the new state.
        shadowOf(list).receiveResult(detail.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        assertEquals("已收到", list.page(0).item(0).text(R.id.tv_state))
    }

    @Test
    fun tabsFilterByStatusAndPagesAppendUntilNoMore() {
        val list = route("/mine/settlement", SettlementActivity::class.java)
        Ui.until("all tabs") { (0..3).all { list.page(it).rows().isNotEmpty() } }
        // Seeded counts: a full first page of 10 on the all tab, then 5, 4 and 3 on the status
        // tabs.
        assertEquals(listOf(10, 5, 4, 3), (0..3).map { list.page(it).rows().size })
        listOf("TO_CONFIRM" to "待确认", "RECEIVED" to "已收到", "NOT_RECEIVED" to "未收到").forEachIndexed { i, (status, label) ->
            assertTrue(list.page(i + 1).rows().all { it.status == status })
            assertEquals(label, list.page(i + 1).item(0).text(R.id.tv_state))
        }
        val refresh = list.page(0).findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Pulling up loads page 2 and brings the all tab to 12 rows with JS100001 still first; a
        // further pull is refused because no more data remains.
        assertTrue(refresh.loadMore())
        Ui.until("page 2") { list.page(0).rows().size == 12 }
        assertEquals("JS100001", list.page(0).rows()[0].paymentId)
        assertFalse(refresh.loadMore())
        // Opens the last row, then reloads page 1 while that detail is open, so the result below
        // names a settlement no longer loaded; the list must stay at 10 rows.
        val opened = list.page(0).rows()[11]
        list.page(0).item(11).performClick()
        val detail = Ui.nextStarted()
        assertTrue(refresh.pullRefresh())
        Ui.until("page 1 again") { list.page(0).rows().size == 10 }
        shadowOf(list).receiveResult(detail, Activity.RESULT_OK, Intent().putExtra("resultData", opened))
        assertEquals(10, list.page(0).rows().size)
        list.page(0).item(1).findViewById<View>(R.id.tv_order_number).performClick()
        assertEquals("JS100002", clip())
        list.findViewById<TabLayout>(R.id.tab_layout_settlement).getTabAt(2)!!.select()
        assertEquals(2, list.findViewById<ViewPager>(R.id.view_pager_settlement).currentItem)
    }

    @Test
    fun detailShowsEachPayeeKindAndMarksNotReceived() {
        val alipay = detail("s01")
        assertTrue(alipay.shown(R.id.layout_alipay_root) && alipay.text(R.id.tv_alipay_account_number) == "liming@example.com")
        alipay.findViewById<View>(R.id.tv_copy_alipay).performClick()
        assertEquals("李明\nliming@example.com", clip())
        alipay.findViewById<View>(R.id.layout_alipay_picture).performClick()
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        alipay.findViewById<RecyclerView>(R.id.recycler_view_voucher).row(1).performClick()
        val viewer = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        assertEquals(listOf(2, 1), listOf(viewer.adapter!!.count, viewer.currentItem))
        val bank = detail("s03")
        assertTrue(bank.shown(R.id.layout_bank_card_root) && !bank.shown(R.id.layout_alipay_root))
        bank.findViewById<View>(R.id.tv_copy_bank).performClick()
        assertEquals("李明\n6222020200112233445\n中国工商银行北京西城支行", clip())
        val received = detail("s06")
        assertTrue(received.text(R.id.tv_state) == "已收到" && received.shown(R.id.layout_confirm_time) && !received.shown(R.id.layout_menu))
        val wechat = detail("s02")
        assertTrue(wechat.shown(R.id.layout_wechat_root) && wechat.shown(R.id.layout_menu))
        wechat.findViewById<View>(R.id.text_right).performClick()
        wechat.confirm("confirmNotReceive")
        Ui.until("not received") { wechat.text(R.id.tv_state) == "未收到" && !wechat.shown(R.id.layout_menu) }
        assertEquals("NOT_RECEIVED", status("s02"))
    }

    @Test
    fun searchScreenFindsByOrderNumberOrSaysNothingFound() {
        val list = route("/mine/settlement", SettlementActivity::class.java)
        list.findViewById<EditText>(R.id.edit_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Recreating the search screen first checks that it still holds exactly one
        // SettlementFragment afterwards.
        val search = Ui.started(SearchSettlementActivity::class.java).recreate().get()
        Ui.settle()
        assertEquals(1, search.supportFragmentManager.fragments.count { it is SettlementFragment })
        val page = search.supportFragmentManager.fragments.first { it is SettlementFragment }.requireView()
        assertTrue(page.rows().isEmpty())
        search.findViewById<EditText>(R.id.edit_search).setText("JS100003")
        search.findViewById<View>(R.id.tv_search).tap()
        // Searching by an order number yields the single matching settlement.
        Ui.until("found") { page.rows().map { it.paymentUserName } == listOf("孙丽") }
        search.findViewById<EditText>(R.id.edit_search).setText("无此人")
        search.findViewById<View>(R.id.tv_search).tap()
        // A query matching nothing empties the list and shows the no-results text.
        Ui.until("nothing found") { page.rows().isEmpty() && search.shows("未搜索到相关结果") }
    }
}
