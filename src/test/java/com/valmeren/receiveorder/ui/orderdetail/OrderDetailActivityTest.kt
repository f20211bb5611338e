/*
 * Checks the scan button's camera permission path on the order detail screen: a denied request
 * shows a toast and nothing starts, a granted one starts the zxing CaptureActivity, and the code
 * returned under codedContent appears in tv_scan_code. No backend is started here.
 */
package com.valmeren.receiveorder.ui.orderdetail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valmeren.base.R
import com.yzq.zxinglibrary.android.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.Ui
import support.answerPermissions

@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {
    @Test
    fun scanAsksForTheCameraThenShowsTheCode() {
        val detail = Ui.launch(OrderDetailActivity::class.java)
        val scan = detail.findViewById<View>(R.id.btn_scan)
        scan.performClick()
        detail.answerPermissions(false)
        assertEquals("需要相机权限才能扫码，请前往设置开启", ShadowToast.getTextOfLatestToast())
        scan.performClick()
        detail.answerPermissions(true)
        val scanner = Ui.nextStarted()
        assertEquals(CaptureActivity::class.java.name, scanner.component?.className)
        // Robolectric runs no CaptureActivity, so the scan result is handed back by hand.
        shadowOf(detail).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("codedContent", "EQ1001"))
        assertEquals("EQ1001", detail.findViewById<TextView>(R.id.tv_scan_code).text.toString())
    }
}
