/*
 * Drives the about screen, opened through the router, against the test backend. It checks the
 * shown version and opens both agreement pages, checking the HTML loaded into their web view. It
 * then triggers the version check. With the backend's stored version newer, an update dialog
 * appears and its confirm button starts a view intent for the APK link. After the stored
 * versionCode is lowered to 1, the same tap only shows a toast. Each test starts with Ui.backend()
 * from setUp.
 */
package com.valmeren.mine.ui.about

import android.content.Intent
import android.view.View
import android.webkit.WebView
import backend.BackendServer
import com.valmeren.base.base.AgreementWebActivity
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.Ui
import support.Ui.shows

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Before
    fun setUp() = Ui.backend()

    private fun open(): AboutActivity {
        RouteUtil.navigate("/mine/aboutUs")
        return Ui.follow(AboutActivity::class.java)
    }

    /**
     * Taps a row on the about screen and follows the agreement activity it started. It checks the
     * title and that the HTML passed to loadDataWithBaseURL contains the expected phrase.
     */
    private fun page(about: AboutActivity, id: Int, title: String, text: String) {
        about.findViewById<View>(id).performClick()
        val web = Ui.follow(AgreementWebActivity::class.java)
        assertTrue(web.shows(title))
        assertTrue(shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains(text))
    }

    @Test
    fun aboutShowsVersionAgreementsAndNewVersion() {
        val about = open()
        assertTrue(about.shows("关于我们") && about.shows("1.0.0"))
        page(about, R.id.layout_privacy_policy, "隐私政策", "不会向第三方出售")
        page(about, R.id.layout_user_agreement, "用户协议", "欢迎使用配送服务")
        about.findViewById<View>(R.id.layout_version).performClick()
        // Reads the texts of the newest dialog on every call and returns an empty list while no
        // dialog exists, so the wait below can poll until the update check answers.
        val texts = { ShadowDialog.getLatestDialog()?.let { Ui.texts(it.window!!.decorView) } ?: emptyList() }
        Ui.until("update dialog") { "发现新版本 1.1.0" in texts() }
        assertTrue("优化结算与钱包明细，修复已知问题" in texts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        val download = Ui.nextStarted()
        assertEquals(Intent.ACTION_VIEW to BackendServer.baseUrl() + "oss/apk/delivery-1.1.0.apk", download.action to download.dataString)
    }

    @Test
    fun manualCheckOnLatestVersionToasts() {
        // Lowering the stored versionCode to 1 makes the check end in the latest-version toast
        // asserted below, instead of the update dialog.
        BackendServer.store().d.getAsJsonObject("version").addProperty("versionCode", 1)
        val about = open()
        about.findViewById<View>(R.id.layout_version).performClick()
        Ui.until("toast") { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
