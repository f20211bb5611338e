/*
 * Robolectric tests of the city picker. A shadow Geocoder returns a fixed province, city and
 * district for any coordinates, location fixes are simulated through the shadow LocationManager,
 * and the picker is opened through ARouter with 北京市 as the current province and city. The tests
 * walk the list rows (location, recent, recommended, then letter groups), the side letter bar,
 * search, picking a city and then a district, the returned extras, and how locating and picking
 * fill the recent row. PlaceGeocoder.place is shared static state, so a test that depends on its
 * value sets it first.
 */
package com.valmeren.base.city

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.valmeren.base.R
import com.valmeren.base.util.UIHelper
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import support.Ui
import support.Ui.shows
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SelectCityActivityTest.PlaceGeocoder::class])
class SelectCityActivityTest {
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply { adminArea = place[0]; locality = place[1]; subLocality = place[2] })

        companion object {
            // Mutable across tests: locatingFillsTheLocationAndRecentRows changes it, so a test
            // that needs the default must reset it.
            var place = listOf("浙江省", "杭州市", "西湖区")
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Ui.backend()

    /**
     * Navigates by route with province and city extras, then returns the SelectCityActivity that
     * the navigation started, through Ui.follow.
     */
    private fun open(): SelectCityActivity {
        ARouter.getInstance().build("/base/selectCityActivity").withString("province", "北京市").withString("city", "北京市").navigation()
        return Ui.follow(SelectCityActivity::class.java)
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the label exactly; isShown
     * also requires every ancestor to be visible, so labels on hidden tabs or pages are skipped.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * Waits until the label is on screen, clicks it, then calls Ui.settle before returning, so
     * callers check the state after the click.
     */
    private fun Activity.tap(text: String) {
        Ui.until(text) { find(window.decorView, text) != null }
        find(window.decorView, text)!!.performClick()
        Ui.settle()
    }

    /**
     * Texts of the i-th child attached to the RecyclerView, meaning the i-th row on screen; after
     * a scroll this is no longer adapter position i.
     */
    private fun SelectCityActivity.row(i: Int) = Ui.texts(findViewById<RecyclerView>(R.id.rvCity).getChildAt(i))

    /**
     * Clicks a view in the most recently shown dialog; an id that is absent makes performClick
     * throw.
     */
    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Accepts the location rationale dialog, then grants whatever the activity asked for and
     * delivers an all-granted result, since Robolectric shows no system prompt.
     */
    private fun SelectCityActivity.grantLocation() {
        dialogButton(R.id.btnOk)
        val request = shadowOf(this).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /**
     * The coordinates only need to exist: the shadow Geocoder ignores them, so place alone decides
     * the address shown.
     */
    private fun simulateLocation() = shadowOf(app.getSystemService(LocationManager::class.java))
        .simulateLocation(Location("gps").apply { latitude = 30.26; longitude = 120.13; time = System.currentTimeMillis() })

    @Test
    fun pickCityThenDistrictReturnsTheArea() {
        val city = open()
        // With 北京市 preselected the district tab for that city opens, and the location rationale
        // dialog appears at once.
        assertTrue(city.shows("北京市区县"))
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("授予位置信息权限为您查询附近的地点。"))
        // Declining leaves the location row showing the no-permission text, and the recent row
        // holds only its label because nothing has been picked yet.
        dialogButton(R.id.btnCancel)
        Ui.until("deny text") { city.row(0).contains("无定位权限") }
        assertEquals(listOf("最近"), city.row(1))
        // Row 2 is the fixed recommended list and row 3 is the first letter group, A.
        assertEquals(listOf("推荐", "北京市", "上海市", "深圳市", "广州市", "武汉市", "杭州市"), city.row(2))
        assertEquals(listOf("A", "安庆市", "鞍山市"), city.row(3))
        val bar = city.findViewById<SideBar>(R.id.sideBar)
        // y at 14.5/15 of the bar's height is the middle of the last of fifteen equal slots, so
        // this expects the picker to give the bar fifteen entries ending in Z.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, bar.height * 14.5f / 15, 0))
        assertEquals("Z", city.findViewById<TextView>(R.id.tvOverlay).text)
        val list = city.findViewById<RecyclerView>(R.id.rvCity)
        // Sixty 16 ms frames, about one second, let the scroll to the Z group run.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        Ui.until("Z group") { city.shows("郑州市") }
        // The Z group is expected at adapter position 14, so after the jump it must be the last
        // visible row.
        assertTrue((list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 14)
        val search = city.findViewById<EditText>(R.id.etSearch)
        // An unknown name shows the empty-search text; a partial name then filters the list to
        // matching cities.
        search.setText("纽约")
        Ui.until("no city") { city.shows("未搜索到城市") }
        search.setText("杭")
        city.tap("杭州市")
        Ui.until("district tab") { city.shows("杭州市区县") && city.shows("西湖区") }
        city.tap("西湖区")
        val result = shadowOf(city).resultIntent
        // The result carries the province of the chosen city, even though the picker opened with
        // another one; the district extra is keyed distract.
        assertEquals(listOf("浙江省", "杭州市", "西湖区"), listOf("province", "city", "distract").map { result.getStringExtra(it) })
        assertTrue(city.isFinishing)
        // Reopening the picker shows the picked city in the recent row, so picks outlive the
        // activity.
        val again = open()
        dialogButton(R.id.btnCancel)
        Ui.until("recent city") { again.row(1) == listOf("最近", "杭州市") }
    }

    @Test
    fun locatingFillsTheLocationAndRecentRows() {
        // Seeds the recent list, so the test can see located cities being put in front of it.
        UIHelper.saveRecentCity("北京市", "北京市")
        val locations = app.getSystemService(LocationManager::class.java)
        val manager = shadowOf(locations)
        // Simulated before opening, so a location already exists by the time permission is
        // granted.
        simulateLocation()
        val city = open()
        city.grantLocation()
        Ui.until("location") { city.row(0).contains("浙江省杭州市西湖区") }
        // The located city goes to the front of the recent row, ahead of the seeded entry.
        assertEquals(listOf("最近", "杭州市", "北京市"), city.row(1))
        // Changing the geocoder's answer makes relocation produce a different address for the same
        // fix.
        PlaceGeocoder.place = listOf("广东省", "广州市", "天河区")
        city.tap("重新定位")
        Ui.until("new location") { city.row(0).contains("广东省广州市天河区") }
        // The new located city replaces the previous located one rather than adding a third entry.
        assertEquals(listOf("最近", "广州市", "北京市"), city.row(1))
        // Clearing every provider's last known location makes the next relocation fail, and a
        // failure leaves the recent row unchanged.
        locations.allProviders.forEach { manager.setLastKnownLocation(it, null) }
        city.tap("重新定位")
        Ui.until("failure") { city.row(0).contains("定位失败") }
        assertEquals(listOf("最近", "广州市", "北京市"), city.row(1))
        // Adapter item 2 is the recommended row; its 杭州市 entry must carry a province, so picking
        // it returns a full address.
        val recommended = city.supportFragmentManager.fragments.filterIsInstance<SelectCityFragment>()[0].getAdapter().getItem(2)
        assertEquals("浙江省", recommended.areas.first { it.name == "杭州市" }.province)
    }

    @Test
    fun locatingOnFirstUseStartsTheEmptyRecentRow() {
        // Resets the shared place, since another test may have changed it.
        PlaceGeocoder.place = listOf("浙江省", "杭州市", "西湖区")
        simulateLocation()
        val city = open()
        city.grantLocation()
        // With no saved recent cities, the located city alone fills the recent row.
        Ui.until("location") { city.row(1) == listOf("最近", "杭州市") }
    }

    @Test
    fun sideBarMapsTouchesToLetters() {
        // A bare SideBar with its default letters, laid out 270 px tall; the expected callbacks
        // imply 27 entries, A through Z plus #, each 10 px high, so y 5 is slot 0 and y 265 is
        // slot 26.
        val bar = SideBar(app)
        val overlay = TextView(app)
        val got = ArrayList<String>()
        bar.setTextView(overlay)
        bar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onLetterChanged(s: String, position: Int) { got.add("$s$position") }
        })
        bar.layout(0, 0, 20, 270)
        // x 5 lies inside the 20 px width; only y selects the letter.
        val touch = { action: Int, y: Float -> bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, y, 0)) }
        touch(MotionEvent.ACTION_DOWN, 5f)
        // y 9 is still in slot 0, so no callback: only changes of letter are reported.
        touch(MotionEvent.ACTION_MOVE, 9f)
        touch(MotionEvent.ACTION_MOVE, 265f)
        // y 275 is past the 270 px bottom and adds no callback, so out-of-range positions are
        // ignored.
        touch(MotionEvent.ACTION_MOVE, 275f)
        assertEquals(listOf("A0", "#26"), got)
        assertEquals("#" to View.VISIBLE, overlay.text.toString() to overlay.visibility)
        // Lifting the finger hides the overlay again.
        touch(MotionEvent.ACTION_UP, 265f)
        assertEquals(View.INVISIBLE, overlay.visibility)
        // A fresh press reports its letter even though it matches the last one, which is why #
        // appears twice.
        touch(MotionEvent.ACTION_DOWN, 265f)
        // With three entries each slot is 90 px, so y 100 falls in slot 1, which is A.
        bar.setListData(mutableListOf("定位", "A", "B"))
        touch(MotionEvent.ACTION_MOVE, 100f)
        assertEquals(listOf("A0", "#26", "#26", "A1"), got)
    }
}
