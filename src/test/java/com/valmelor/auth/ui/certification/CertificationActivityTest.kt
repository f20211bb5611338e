/*
 * Robolectric test of the identity certification screen against the local test backend. It opens
 * the screen by its route, shows that submit is refused while photos are missing, uploads the
 * three photos one at a time, and then checks the user record the backend stored.
 */
package com.valmelor.auth.ui.certification

import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.valmelor.qm_auth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import support.Ui
import support.Ui.shows
import support.pick
import support.picture
import support.route
import support.uploads

@RunWith(RobolectricTestRunner::class)
class CertificationActivityTest {
    @Before
    fun setUp() = Ui.backend()

    @Test
    fun certifyWithThreeUploadedPhotos() {
        val screen = route("/auth/certification", CertificationActivity::class.java)
        assertTrue(screen.shows("实名认证"))
        val submit = screen.findViewById<View>(R.id.btn_submit)
        screen.findViewById<EditText>(R.id.et_real_name).setText("李明")
        screen.findViewById<EditText>(R.id.et_id_card).setText("11010119900101123X")
        submit.performClick()
        // Name and ID number alone are not enough: with no photos the submit only raises this
        // validation toast.
        assertEquals("请填写姓名、身份证号并上传三张照片", ShadowToast.getTextOfLatestToast())
        // Upload count taken before picking; i starts at 0, so each pick must raise the count by
        // exactly one, reaching before + 3 after the third photo.
        val before = uploads()
        listOf(R.id.iv_card_forward, R.id.iv_card_backend, R.id.iv_card_with_face).forEachIndexed { i, id ->
            screen.findViewById<View>(id).performClick()
            screen.pick(picture("card-$i.png"))
            Ui.until("upload") { uploads() == before + i + 1 }
        }
        Ui.settle()
        submit.performClick()
        // A successful certification finishes the screen, so the test waits for isFinishing rather
        // than for a toast.
        Ui.until("certified") { screen.isFinishing }
        // The backend keeps the user as JSON: authStatus 1 and a face-photo URL under the
        // backend's image path show that the submission carried the uploaded files.
        val user = BackendServer.store().d.getAsJsonObject("user")
        assertEquals(1, user["authStatus"].asInt)
        assertEquals("11010119900101123X", user["idCard"].asString)
        assertTrue(user["cardWithFace"].asString.startsWith(BackendServer.baseUrl() + "oss/delivery/image/"))
    }
}
