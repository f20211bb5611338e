/*
 * Exercises the screen that binds a payout account picture, reached by tapping a row on the
 * account security screen. The WeChat test taps add, grants permissions and picks a PNG. It waits
 * for the upload to enable confirm, saves, and checks that the stored image URL lies under the
 * backend's oss path and can be fetched. The Alipay test starts with an account already bound and
 * deletes its picture. It refuses and then grants permissions, has a GIF rejected, uploads a PNG,
 * edits the account and saves. Results are read back from the accounts object in the backend
 * store.
 */
package com.valmeren.mine.ui.bind

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.valmeren.mine.R
import com.valmeren.mine.ui.accountsecurity.AccountSecurityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.Ui
import support.Ui.shows
import support.answerPermissions
import support.pick
import support.picture
import support.route
import support.tap
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BindThirdAccountTest {
    @Before
    fun setUp() = Ui.backend()

    /**
     * Opens account security through the router, taps the given row and returns the bind activity
     * that the tap started; the row decides which account kind the page edits.
     */
    private fun open(row: Int): BindThirdAccountActivity {
        route("/mine/accountSecurity", AccountSecurityActivity::class.java).findViewById<View>(row).tap()
        return Ui.follow(BindThirdAccountActivity::class.java)
    }

    /**
     * Returns the stored JSON for one account kind, such as weixin or alipay, straight from the
     * backend store, so assertions see what the save request wrote.
     */
    private fun account(kind: String) = BackendServer.store().d.getAsJsonObject("accounts").getAsJsonObject(kind)

    private fun Activity.text(id: Int) = findViewById<TextView>(id)

    /** Taps add; without the permissions, confirms the explanation and answers the system's dialog. */
    private fun Activity.add(grant: Boolean? = null) {
        findViewById<View>(R.id.layout_add).tap()
        // A null grant is used once permissions have already been granted earlier in the test, so
        // the picker opens without the explanation dialog.
        if (grant == null) return
        ShadowDialog.getLatestDialog().findViewById<View>(com.valmeren.base.R.id.btnOk).performClick()
        answerPermissions(grant)
    }

    @Test
    fun bindWechatWithAnUploadedPicture() {
        val bind = open(R.id.layout_bind_wechat)
        assertTrue(bind.shows("绑定微信"))
        // Confirm stays disabled until a picture has been uploaded.
        assertFalse(bind.text(R.id.text_confirm).isEnabled)
        bind.add(true)
        bind.pick(picture("wechat-qr.png"))
        Ui.until("uploaded picture") { bind.text(R.id.text_confirm).isEnabled }
        // The add tile hides once the uploaded picture is in place.
        assertEquals(View.GONE, bind.findViewById<View>(R.id.layout_add).visibility)
        bind.text(R.id.text_confirm).tap()
        Ui.until("saved") { bind.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(account("weixin")["accountImg"].asString.startsWith(BackendServer.baseUrl() + "oss/delivery/"))
        // A 200 response shows that the backend holds a file at the stored URL, not just a name.
        assertEquals(200, (URL(account("weixin")["accountImg"].asString).openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun alipayShowsTheBoundAccountRefusesAGifAndSavesTheEdit() {
        val bind = open(R.id.layout_bind_alipay)
        // The page fills in the already bound account from the backend, so the test waits for the
        // field before acting.
        Ui.until("bound account") { bind.text(R.id.edit_alipay_account).text.toString() == "liming@example.com" }
        assertTrue(bind.shows("李明") && bind.text(R.id.text_confirm).isEnabled)
        // Deleting the picture row disables confirm again and brings back the add tile, as the
        // next two assertions check.
        bind.findViewById<RecyclerView>(R.id.recycler_view_img).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.img_del).performClick()
        assertFalse(bind.text(R.id.text_confirm).isEnabled)
        assertEquals(View.VISIBLE, bind.findViewById<View>(R.id.layout_add).visibility)

        // Refusing the permissions ends with the settings toast and no picker.
        bind.add(false)
        assertEquals("请前往设置打开相机权限以及文件读取权限！", ShadowToast.getTextOfLatestToast())

        bind.add(true)
        bind.pick(picture("anim.gif"))
        assertEquals("文件不可用，请重新选择", ShadowToast.getTextOfLatestToast())
        // Permissions were granted just above, so add() is called without answering any dialogs
        // this time.
        bind.add()
        bind.pick(picture("alipay-qr.png"))
        Ui.until("uploaded picture") { bind.text(R.id.text_confirm).isEnabled }
        bind.findViewById<EditText>(R.id.edit_alipay_account).setText("li.ming@example.com")
        bind.text(R.id.text_confirm).tap()
        Ui.until("saved") { bind.isFinishing }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertEquals("li.ming@example.com", account("alipay")["account"].asString)
        assertTrue(account("alipay")["accountImg"].asString.endsWith(".png"))
    }
}
