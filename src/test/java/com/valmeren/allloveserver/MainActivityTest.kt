/*
 * Robolectric tests of the main screen against the local backend: the mine tab loads user info and
 * leads to the wallet; startup posts a version report and a double back press exits; and the scan
 * flow runs from the permission prompt through the capture screen to the backend's grant check.
 * Each test launches a fresh MainActivity after setUp prepares the backend, and it waits on
 * visible UI or backend state with Ui.until instead of fixed sleeps.
 */
package com.valmeren.allloveserver

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.valmeren.allloveserver.ui.main.MainActivity
import com.valmeren.base.util.DataManager
import com.valmeren.mine.ui.wallet.WalletActivity
import com.yzq.zxinglibrary.android.CaptureActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.Ui
import support.Ui.shows
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = Ui.backend()

    @Test
    fun mineTabLeadsToTheWallet() {
        val main = Ui.launch(MainActivity::class.java)
        main.findViewById<TextView>(R.id.tv_navi_mine).performClick()
        // User info arrives asynchronously; once the phone number appears, DataManager must also
        // hold the user id the backend returned.
        Ui.until("user info") { main.shows("13800138000") }
        assertEquals("10086", DataManager.getUserId())
        main.findViewById<android.view.View>(R.id.layout_wallet).performClick()
        val wallet = Ui.follow(WalletActivity::class.java)
        Ui.until("wallet balance") { wallet.shows("1288.50") }
        // Opening the wallet must leave the mine tab selected in the bottom navigation.
        assertTrue(main.findViewById<TextView>(R.id.tv_navi_mine).isSelected)
    }

    @Test
    fun startReportsTheVersionAndBackTwiceExits() {
        val main = Ui.launch(MainActivity::class.java)
        Ui.until("order tabs") { main.shows("待处理") && main.shows("已完成") }
        assertTrue(main.findViewById<TextView>(R.id.tv_navi_home).isSelected)
        // A lambda, so each call rereads the store; the array stays null until the app has posted
        // its report.
        val reports = { BackendServer.store().d.getAsJsonArray("versionReports") }
        Ui.until("version report") { reports() != null }
        assertEquals("1.0.0", reports()[0].asJsonObject["version"].asString)
        // The first back press only shows the press-again hint toast and keeps the activity open.
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // The second back press calls System.exit. This security manager allows every other check
        // but throws on exit, which turns the exit into a catchable exception carrying the status
        // and keeps the test JVM alive.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        val exited = runCatching { main.onBackPressed() }.exceptionOrNull()?.message
        // Removed before the assertions, so a failing assertion cannot leave exit blocked for
        // later tests.
        System.setSecurityManager(null)
        assertEquals("exit 0", exited)
        // The activity is already finishing even though exit threw, so finish must run before the
        // exit call.
        assertTrue(main.isFinishing)
    }

    @Test
    fun scannedCodeIsCheckedOnTheBackend() {
        val main = Ui.launch(MainActivity::class.java)
        main.findViewById<android.view.View>(R.id.iv_scan).performClick()
        // Tapping scan first shows a rationale dialog; its right button agrees and triggers the
        // permission request.
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(Ui.texts(tip.window!!.decorView).contains("我们将获取相机权限以扫描设备二维码获取设备信息"))
        tip.findViewById<Button>(R.id.btn_right).performClick()
        val request = shadowOf(main).lastRequestedPermission
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Camera and both storage permissions must be requested together, in this order.
        assertEquals(perms.toList(), request.requestedPermissions.toList())
        // Robolectric shows no system permission dialog, so the grant is set on the shadow
        // application and the all-granted result is delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*perms)
        main.onRequestPermissionsResult(request.requestCode, perms, IntArray(3) { PackageManager.PERMISSION_GRANTED })
        // started is the intent MainActivity issued for the scanner; it is used both to launch the
        // capture screen and to route its result back.
        val started = Ui.nextStarted()
        val scanner = Ui.launch(CaptureActivity::class.java, started)
        // The capture screen's content holds a form with an EditText first and a clickable view
        // second; entering a device code and clicking it returns a result in place of a camera
        // scan and finishes the scanner.
        val form = scanner.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("EQ2001")
        form.getChildAt(1).performClick()
        assertTrue(scanner.isFinishing)
        // receiveResult hands the scanner's result to MainActivity as the answer to the started
        // request, which sends the code to the backend; the expected toast is the grant check's
        // reply for this device.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        Ui.until("grant check") { ShadowToast.getTextOfLatestToast() == "您未服务该设备所在小区" }
    }
}
