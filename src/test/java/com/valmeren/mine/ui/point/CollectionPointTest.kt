/*
 * Tests the collection point list for a village and the form that adds a point. The list is opened
 * through the router with a CommunityInfo.DataBean carrying the village id. Its adapter data is
 * compared with the count label, and a pull refresh must succeed. The form takes a name, a type
 * picked from a popup window, closing hours from a picker, an uploaded picture and an address. The
 * saved point is read from the points array in the backend store. The list must show the new point
 * after the activity is cycled back to resumed. For an empty village the no-data view shows, and a
 * form whose GIF was refused keeps confirm disabled.
 */
package com.valmeren.mine.ui.point

import android.app.Activity
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valmeren.mine.R
import com.valmeren.mine.entity.CommunityInfo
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
class CollectionPointTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Ui.backend()

    // Returns the activity controller rather than the activity, so a test can later drive the list
    // through its lifecycle.
    private fun open(villageId: String) = ARouter.getInstance().build("/mine/collectionPoint")
        .withSerializable("data", CommunityInfo.DataBean().apply { this.villageId = villageId }).navigation()
        .let { Ui.started(CollectionPointActivity::class.java) }

    private fun Activity.points() = (findViewById<RecyclerView>(R.id.recycler_view_list).adapter as PointAdapter).data

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    // Opens the type popup and taps one of its entries; the popup is found as the application's
    // latest popup window.
    private fun AddCollectionPointActivity.type(id: Int) {
        findViewById<View>(R.id.layout_type).tap()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).tap()
    }

    @Test
    fun listPointsThenAddOne() {
        val screen = open("v01")
        val list = screen.get()
        Ui.until("points") { list.shows("代收点类型：驿站") && list.shows("代收点类型：快递柜") }
        assertEquals(listOf(2, 2), listOf(list.points().size, list.text(R.id.tv_num).toInt()))
        assertTrue(list.findViewById<SmartRefreshLayout>(R.id.refresh_layout).pullRefresh())
        list.findViewById<View>(R.id.tv_add).performClick()
        val form = Ui.follow(AddCollectionPointActivity::class.java)
        form.findViewById<EditText>(R.id.edit_point_name).setText("西门驿站")
        form.type(R.id.tv_cabinet)
        form.findViewById<View>(R.id.tv_business_hours).tap()
        // Closing hour 18 is shown as 0:00~18:00, while the saved serviceTime uses a hyphen,
        // 0:00-18:00.
        pickClosingHour(18)
        assertEquals("0:00~18:00", form.text(R.id.tv_business_hours))
        // The upload count is taken before the picture is chosen, so the wait can tell when this
        // upload has reached the backend.
        val before = uploads()
        form.findViewById<View>(R.id.iv_picture).tap()
        form.pick(picture("point.png"))
        Ui.until("upload") { uploads() > before }
        form.findViewById<EditText>(R.id.edit_point_address).setText("西门口")
        form.findViewById<View>(R.id.btn_confirm).tap()
        val done = Ui.follow(AddPointSuccessActivity::class.java)
        assertTrue(done.shows("添加成功"))
        val saved = BackendServer.store().d.getAsJsonArray("points").last().asJsonObject
        // Choosing tv_cabinet is stored as type "1".
        assertEquals(listOf("v01", "西门驿站", "1", "0:00-18:00", "西门口"),
            listOf("villageId", "transferName", "type", "serviceTime", "detailAddress").map { saved[it].asString })
        assertTrue(saved["pictureUrl"].asString.endsWith(".png"))
        done.findViewById<View>(R.id.btn_top).performClick()
        assertTrue(done.isFinishing)
        // Stepping the list from pause back to resume makes it reload, so the third point appears
        // without reopening the screen.
        screen.pause().stop().restart().start().resume()
        Ui.until("new point") { list.points().size == 3 }
    }

    @Test
    fun emptyVillageShowsNoDataAndFormWantsEveryField() {
        val list = open("v03").get()
        // Village v03 has no points in the backend data, so the empty view shows.
        Ui.until("empty view") { list.shows("暂无数据") && list.points().isEmpty() }
        list.findViewById<View>(R.id.tv_add).performClick()
        val form = Ui.follow(AddCollectionPointActivity::class.java)
        form.findViewById<EditText>(R.id.edit_point_name).setText("东门驿站")
        form.findViewById<EditText>(R.id.edit_point_address).setText("东门口")
        form.type(R.id.tv_post_station)
        assertEquals("驿站", form.text(R.id.tv_type))
        form.findViewById<View>(R.id.iv_picture).tap()
        form.pick(picture("a.gif"))
        assertEquals("文件不可用，请重新选择", ShadowToast.getTextOfLatestToast())
        // Confirm stays disabled because the picture, refused as a GIF, is the one field still
        // missing.
        assertFalse(form.findViewById<View>(R.id.btn_confirm).isEnabled)
    }
}
