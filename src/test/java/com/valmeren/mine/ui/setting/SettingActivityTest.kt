/*
 * Tests the settings and personal info screens. The first test reaches settings through the menu
 * of the main activity's mine tab. It checks the uncertified label and the cache size of a 2048
 * byte file written to the cache directory, then clears the cache. It also checks which activity
 * each row starts. The second test builds both screens directly and then makes the saved user
 * certified and lowers the backend's versionCode. Both screens are cycled from pause back to
 * resume so they read the new state: the update tip hides, and the certification rows open the
 * certified info screen.
 */
package com.valmeren.mine.ui.setting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.valmelor.auth.ui.certification.CertificationActivity
import com.valmeren.allloveserver.ui.main.MainActivity
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.util.DataManager
import com.valmeren.mine.R
import com.valmeren.mine.ui.about.AboutActivity
import com.valmeren.mine.ui.accountsecurity.AccountSecurityActivity
import com.valmeren.mine.ui.mycertified.MyCertifiedInfoActivity
import com.valmeren.mine.ui.personalinfo.PersonalInfoActivity
import com.valmeren.mine.ui.servicecommunity.ServiceCommunityActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import support.Ui
import support.Ui.shows
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Before
    fun setUp() = Ui.backend()

    /**
     * Asserts that the next started activity is the given class, comparing class names taken from
     * the intent's component.
     */
    private fun opens(type: Class<*>) = assertEquals(type.name, Ui.nextStarted().component?.className)

    @Test
    fun settingAndPersonalInfoFromTheMineTab() {
        // A 2048 byte file makes the cache size show 2KB; clearing must delete the file and show
        // 0B.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "img.bin").apply { writeBytes(ByteArray(2048)) }
        val main = Ui.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.tv_navi_mine).performClick()
        val menu = main.findViewById<RecyclerView>(R.id.recycler_mine_bottom)
        Ui.until("user") { main.shows("13800138000") }
        // Scrolling to position 5 lays out the settings row, so it can be found among the menu's
        // visible children.
        menu.scrollToPosition(5)
        Ui.until("menu") { main.shows("设置") }
        (0 until menu.childCount).map(menu::getChildAt).first { "设置" in Ui.texts(it) }.performClick()
        val setting = Ui.follow(SettingActivity::class.java)
        // The tip shows because the backend's stored version is newer.
        Ui.until("update tip") { setting.findViewById<View>(R.id.layout_tip).isShown }
        assertTrue(setting.shows("未认证") && setting.shows("2KB"))
        setting.findViewById<View>(R.id.layout_clear).performClick()
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        assertEquals("0B", setting.findViewById<TextView>(R.id.tv_cache).text)
        assertFalse(cached.exists())
        mapOf(R.id.layout_auth to CertificationActivity::class.java, R.id.layout_about to AboutActivity::class.java,
            R.id.layout_account_security to AccountSecurityActivity::class.java).forEach { (id, type) ->
            setting.findViewById<View>(id).performClick()
            opens(type)
        }
        // The name row of the mine tab opens personal info.
        main.findViewById<View>(R.id.layout_name).performClick()
        val info = Ui.follow(PersonalInfoActivity::class.java)
        assertTrue(info.shows("个人信息") && info.shows("未认证"))
        info.findViewById<View>(R.id.layout_delivery_auth).performClick()
        opens(CertificationActivity::class.java)
        info.findViewById<View>(R.id.layout_service_community).performClick()
        opens(ServiceCommunityActivity::class.java)
    }

    @Test
    fun returningRefreshesCertifiedStateAndUpdateTip() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup()
        Ui.until("update tip") { setting.get().findViewById<View>(R.id.layout_tip).isShown }
        // Certification and versionCode 1 are set after both screens have started, so only the
        // lifecycle cycle below lets them pick up the change.
        DataManager.saveUserInfo(UserInfoBean().apply { authStatus = 1 })
        BackendServer.store().d.getAsJsonObject("version").addProperty("versionCode", 1)
        listOf(setting, info).forEach { it.pause().stop().restart().start().resume() }
        Ui.until("tip hidden") { !setting.get().findViewById<View>(R.id.layout_tip).isShown }
        assertTrue(setting.get().shows("已认证") && info.get().shows("已认证"))
        setting.get().findViewById<View>(R.id.layout_auth).performClick()
        // Once the user is certified, both certification rows open the certified info screen
        // instead of certification.
        opens(MyCertifiedInfoActivity::class.java)
        info.get().findViewById<View>(R.id.layout_delivery_auth).performClick()
        opens(MyCertifiedInfoActivity::class.java)
    }
}
