/*
 * Tests three community pages: the add community form, the application record tabs and the list of
 * communities the user serves. Views inside ViewPager tabs are reached through the tag
 * FragmentPagerAdapter gives each page fragment. Lists are read from their adapters' data. Paging
 * goes through loadMore, which is expected to succeed once and then fail after the last page.
 * Saved data is read back from the records array in the backend store.
 */
package com.valmeren.mine.ui.servicecommunity

import android.app.Activity
import android.content.*
import android.view.*
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valmeren.mine.R
import com.valmeren.mine.entity.CommunityInfo
import com.valmeren.mine.entity.UptownBean
import com.valmeren.mine.ui.point.CollectionPointActivity
import com.valmeren.mine.ui.selectUptown.SelectUptownActivity
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.Ui
import support.Ui.shows
import support.*

@RunWith(RobolectricTestRunner::class)
class ServiceCommunityTest {
    @Before
    fun setUp() = Ui.backend()

    private fun View.list() = findViewById<RecyclerView>(R.id.recycler_view_list)

    private fun View.refresh() = findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
    // finds the page for tab i once it has been created.
    private fun FragmentActivity.tab(i: Int) =
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager_device}:$i")!!.requireView()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.records() = (list().adapter as RecordAdapter).data

    @Test
    fun addACommunityThenSeeItInTheRecords() {
        // The bean stands in for what the village search passes on; its village and detail address
        // are shown on the form.
        val bean = UptownBean().apply { village = "新街口东街小区"; address = "北京市北京市西城区"; detailAddress = "新街口东街31号" }
        ARouter.getInstance().build("/mine/addServiceCommunity").withSerializable("data", bean).navigation()
        val form = Ui.follow(AddCommunityActivity::class.java)
        assertTrue(form.shows("新街口东街小区") && form.shows("新街口东街31号"))
        // Submit starts disabled until a service time is set.
        assertFalse(form.findViewById<View>(R.id.btn_submit).isEnabled)
        // The record saved after this tap has elevator false, as asserted below.
        form.findViewById<View>(R.id.layout_noting).tap()
        form.findViewById<View>(R.id.tv_service_time).tap()
        Ui.settle()
        val hours = ShadowDialog.getLatestDialog()
        // Confirming the hours dialog before a closing hour is chosen leaves the dialog open and
        // the field empty.
        hours.findViewById<View>(R.id.tv_confirm).tap()
        assertTrue(hours.isShowing && form.text(R.id.tv_service_time).isEmpty())
        // Closing hour 20 is shown as 0:00~20:00, while the record stores 0:00-20:00.
        pickClosingHour(20)
        assertEquals("0:00~20:00", form.text(R.id.tv_service_time))
        form.findViewById<View>(R.id.btn_submit).tap()
        val done = Ui.follow(AddCommunitySuccessActivity::class.java)
        assertTrue(done.shows("提交成功"))
        val saved = BackendServer.store().d.getAsJsonArray("records").last().asJsonObject
        assertEquals(listOf("新街口东街小区", "新街口东街31号", "false", "0:00-20:00", "0"),
            listOf("village", "detailAddress", "elevator", "serviceTime", "checkStatus").map { saved[it].asString })
        done.findViewById<View>(R.id.btn_top).performClick()
        val records = Ui.follow(CommunityRecordActivity::class.java)
        // Tab 1 holds the records awaiting review: two of them, with the one just submitted first.
        Ui.until("waiting records") { records.tab(1).records().size == 2 }
        assertEquals("新街口东街小区", records.tab(1).records()[0].village)
        assertTrue(done.isFinishing)
    }

    @Test
    fun recordTabsPagingStatesAndRejectionReason() {
        val records = route("/mine/addServiceCommunityRecord", CommunityRecordActivity::class.java)
        Ui.until("four tabs") { (0..3).all { records.tab(it).records().isNotEmpty() } }
        // The first pages hold 10 records for all, 1 waiting, 10 passed and 2 failed. Tabs 1 to 3
        // each contain a single checkStatus, 0, 1 and 2, so each of those tabs filters by one
        // status.
        assertEquals(listOf(10, 1, 10, 2), (0..3).map { records.tab(it).records().size })
        assertEquals(listOf(listOf(0), listOf(1), listOf(2)), (1..3).map { t -> records.tab(t).records().map { it.checkStatus }.distinct() })
        // One loadMore brings the all tab to 14 records; a second loadMore returns false because
        // no further page exists.
        assertTrue(records.tab(0).refresh().loadMore())
        Ui.until("page 2") { records.tab(0).records().size == 14 }
        assertFalse(records.tab(0).refresh().loadMore())
        val tabs = records.findViewById<TabLayout>(R.id.tab_layout_device)
        // The label of each tab is the first text in its custom view.
        assertEquals(listOf("全部", "待审核", "审核通过", "审核失败"), (0..3).map { Ui.texts(tabs.getTabAt(it)!!.customView!!)[0] })
        tabs.getTabAt(3)!!.select()
        Ui.settle()
        val refused = records.tab(3).list().row(0)
        assertEquals("审核失败", (refused.findViewById<View>(R.id.tv_state) as TextView).text)
        // A failed row's tip icon opens a popup whose first text is the rejection reason, taken
        // from that record's description.
        refused.findViewById<View>(R.id.iv_tip).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals("拒绝原因：" + records.tab(3).records()[0].description, Ui.texts(popup.contentView)[0])
        val passed = records.tab(2).list().row(0)
        // Passed rows hide the tip icon and show the review time instead.
        assertEquals(View.GONE, passed.findViewById<View>(R.id.iv_tip).visibility)
        assertTrue(passed.findViewById<TextView>(R.id.tv_check_time).text.startsWith("审核时间："))
    }

    @Test
    fun myCommunitiesPageSearchAndLeadOn() {
        val mine = route("/mine/serviceCommunity", ServiceCommunityActivity::class.java)
        val root = mine.window.decorView
        fun rows() = (root.list().adapter as ServiceCommunityAdapter).data
        // Eleven communities exist, so the first page shows ten while the count label says 11, and
        // one loadMore fetches the last one.
        Ui.until("communities") { rows().size == 10 }
        assertEquals("11", mine.text(R.id.tv_num))
        assertTrue(root.refresh().loadMore())
        Ui.until("page 2") { rows().size == 11 }
        assertFalse(root.refresh().loadMore())
        mine.findViewById<EditText>(R.id.edit_search).setText("金融")
        mine.findViewById<View>(R.id.tv_search).tap()
        Ui.until("search") { rows().map { it.village } == listOf("金融街小区") }
        val row = root.list().row(0)
        row.findViewById<View>(R.id.tv_agent_phone).tap()
        // The agent phone row starts ACTION_DIAL with a tel: uri, which opens the dialer rather
        // than placing a call.
        assertEquals("tel:13911110001", Ui.nextStarted().also { assertEquals(Intent.ACTION_DIAL, it.action) }.data.toString())
        row.findViewById<View>(R.id.tv_view_point).tap()
        val points = Ui.follow(CollectionPointActivity::class.java)
        // Viewing points passes the row's village id inside a CommunityInfo.DataBean.
        assertEquals("v01", (points.intent.getSerializableExtra("data") as CommunityInfo.DataBean).villageId)
        mine.findViewById<View>(R.id.tv_add).tap()
        assertEquals(SelectUptownActivity::class.java.name, Ui.nextStarted().component!!.className)
        mine.findViewById<View>(R.id.tv_action).tap()
        assertEquals(CommunityRecordActivity::class.java.name, Ui.nextStarted().component!!.className)
        mine.findViewById<EditText>(R.id.edit_search).setText("无此小区")
        mine.findViewById<View>(R.id.tv_search).tap()
        // A search with no match empties the list, shows the empty view and sets the count to 0.
        Ui.until("empty") { rows().isEmpty() && mine.shows("暂无数据") }
        assertEquals("0", mine.text(R.id.tv_num))
    }
}
