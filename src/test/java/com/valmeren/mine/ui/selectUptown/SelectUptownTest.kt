/*
 * Tests the screen for finding villages to join. Opened through the router, it first asks for
 * location permission. Refusing leads to a search of a default area. Granting, with a stubbed last
 * known fix and a shadowed Geocoder, lists nearby villages sorted by distance. Tapping a village's
 * bind button checks the user's certification, saved through DataManager, and then the backend's
 * answer for that village. Each case leads to its own dialog fragment, a toast or the add
 * community form. Pending applications are counted in the records array of the backend store, and
 * a search with no result offers a customer service chat.
 */
package com.valmeren.mine.ui.selectUptown

import android.Manifest
import android.app.Activity
import android.content.*
import android.location.*
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.util.DataManager
import com.valmeren.message.ui.chat.ChatActivity
import com.valmeren.mine.R
import com.valmeren.mine.entity.UptownBean
import com.valmeren.mine.ui.servicecommunity.AddCommunityActivity
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.annotation.*
import support.Ui
import support.Ui.shows
import support.*
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SelectUptownTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Ui.backend()

    /**
     * Saves a user with authStatus 1, which the screen treats as certified when a bind button is
     * tapped.
     */
    private fun certified() = DataManager.saveUserInfo(UserInfoBean().apply { authStatus = 1 })

    /** Refusing location searches the default area, 北京市西城区. */
    private fun openRefusingLocation(): SelectUptownActivity {
        val screen = route("/mine/selectUptownActivity", SelectUptownActivity::class.java)
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("获取权限", ask.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Cancelling the permission dialog skips location, and the nine villages of the default
        // area load.
        ask.findViewById<View>(R.id.btnCancel).performClick()
        Ui.until("villages") { screen.villages().size == 9 }
        return screen
    }

    private fun Activity.villages() = (findViewById<RecyclerView>(R.id.rvUptown).adapter as SelectUptownActivity.UptownAdapter).data

    /**
     * Finds the village's position by name in the adapter data, gets that row's view through row()
     * and taps its bind button.
     */
    private fun SelectUptownActivity.add(name: String) =
        findViewById<RecyclerView>(R.id.rvUptown).row(villages().indexOfFirst { it.village == name }).findViewById<View>(R.id.btnBind).tap()

    /**
     * Waits until the dialog fragment with this tag has a view, then joins all of its texts into
     * one string for contains checks.
     */
    private fun SelectUptownActivity.dialogText(tag: String) =
        Ui.until(tag) { supportFragmentManager.findFragmentByTag(tag)?.view != null }.let { Ui.texts(supportFragmentManager.findFragmentByTag(tag)!!.requireView()).joinToString() }

    /**
     * Counts the records for a village that are still awaiting review, which checkStatus 0 marks.
     */
    private fun waiting(villageId: String) = BackendServer.store().d.getAsJsonArray("records")
        .count { it.asJsonObject["villageId"]?.asString == villageId && it.asJsonObject["checkStatus"].asInt == 0 }

    @Test
    fun searchAndApplyToJoinACommunity() {
        certified()
        val screen = openRefusingLocation()
        screen.findViewById<EditText>(R.id.etSearch).setText("白纸坊")
        screen.findViewById<View>(R.id.tvSearch).tap()
        Ui.until("search") { screen.villages().map { it.village } == listOf("白纸坊小区") }
        screen.add("白纸坊小区")
        assertTrue(screen.dialogText("applySubmitted").contains("申请已提交"))
        assertEquals(1, waiting("v07"))
    }

    @Test
    fun theFourAnswersOfTheExistsCheckAndTheUncertifiedDialog() {
        val screen = openRefusingLocation()
        screen.add("白纸坊小区")
        // Without certification the hint dialog shows and no application is recorded, as the zero
        // count confirms.
        assertTrue(screen.dialogText("showRealAuthHint").contains("尚未认证"))
        assertEquals(0, waiting("v07"))
        certified()
        // The first village is already served, so its button shows the added label and is
        // disabled.
        val served = screen.findViewById<RecyclerView>(R.id.rvUptown).row(0).findViewById<TextView>(R.id.btnBind)
        assertTrue(screen.villages()[0].village == "金融街小区" && served.text == "已添加" && !served.isEnabled)
        // These three villages cover the remaining answers of the backend check. One is full. One
        // has already been applied for and is under review. The last is free, so it opens the add
        // form with the village passed as data and finishes this screen.
        screen.add("广安门北小区")
        assertTrue(screen.dialogText("peopleLimit").contains("人数已满"))
        screen.add("阜成门北小区")
        Ui.until("toast") { ShadowToast.getTextOfLatestToast() == "该小区已申请添加，正在审核中" }
        screen.add("新街口东街小区")
        val form = Ui.follow(AddCommunityActivity::class.java)
        assertEquals("新街口东街小区", (form.intent.getSerializableExtra("data") as UptownBean).village)
        assertTrue(screen.isFinishing)
    }

    /**
     * Robolectric shadow that makes every Geocoder lookup return a single Beijing Xicheng address,
     * so the located city and district are fixed for the test below.
     */
    @Implements(Geocoder::class)
    class XichengGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int) =
            listOf(Address(Locale.CHINA).apply { adminArea = "北京市"; locality = "北京市"; subLocality = "西城区" })
    }

    @Test
    @Config(shadows = [XichengGeocoder::class])
    fun locatesOrPicksACityAndCallsCustomerServiceWhenNothingIsFound() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fix lies next to the first village, so that village is listed first with a distance
        // of 0km.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { longitude = 116.359; latitude = 39.9155; time = 1 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val screen = route("/mine/selectUptownActivity", SelectUptownActivity::class.java)
        Ui.until("nearby villages") { screen.villages().size == 9 }
        assertEquals("金融街小区", screen.villages()[0].village)
        assertTrue(screen.shows("距离0km"))
        screen.findViewById<View>(R.id.tvCity).tap()
        val picker = Ui.nextStarted()
        // Answers the city picker as if a Shanghai district had been chosen; the district extra is
        // keyed "distract", which is the key the screen reads.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("province", "上海市").putExtra("city", "上海市").putExtra("distract", "浦东新区"))
        Ui.until("shanghai") { screen.villages().map { it.village }.toSet() == setOf("世纪公园小区", "陆家嘴花园") }
        screen.findViewById<EditText>(R.id.etSearch).setText("无此小区")
        screen.findViewById<View>(R.id.tvSearch).tap()
        // An empty result shows the customer service prompt, and tapping tv2 opens a chat whose
        // intent carries a conversation extra.
        Ui.until("nothing found") { screen.villages().isEmpty() && screen.shows("在线客服") }
        screen.findViewById<View>(R.id.tv2).tap()
        assertNotNull(Ui.follow(ChatActivity::class.java).intent.getSerializableExtra("conversation"))
    }
}
