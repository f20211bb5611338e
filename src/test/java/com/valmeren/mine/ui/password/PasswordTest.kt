/*
 * Covers the two password screens. The payment password screen opens with a keyboard dialog.
 * press() feeds it key strings in which '<' deletes a digit, and the count of filled dots shows
 * how many digits are held. Confirm is enabled only at six digits. The login password screen is
 * opened after the main activity's mine tab has loaded the user, so its phone field is prefilled.
 * It requests an SMS code, checks the missing-code and mismatch toasts and resets the password.
 * Both results are read from the user object in the backend store.
 */
package com.valmeren.mine.ui.password

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.valmeren.allloveserver.ui.main.MainActivity
import com.valmeren.mine.R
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
import support.dots
import support.press
import support.route
import support.tap

@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    @Before
    fun setUp() = Ui.backend()

    private fun user() = BackendServer.store().d.getAsJsonObject("user")

    @Test
    fun paymentPasswordTakesSixDigitsWithBackspace() {
        val screen = route("/mine/payPasswordActivity", PaymentPasswordActivity::class.java)
        Ui.until("keyboard") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val keyboard = ShadowDialog.getLatestDialog().window!!.decorView
        val confirm = screen.findViewById<TextView>(R.id.text_confirm)
        fun dots() = screen.window.decorView.dots()
        // A backspace on empty input changes nothing, so '<12' leaves exactly two digits.
        keyboard.press("<12")
        assertEquals(2, dots())
        // Six more digits on top of two are eight key presses, yet only six dots fill: input stops
        // at 123456.
        keyboard.press("345678")
        assertEquals(6, dots())
        assertTrue(confirm.isEnabled)
        // Two backspaces drop 5 and 6, leaving 1234, and confirm is disabled again.
        keyboard.press("<<")
        assertEquals(4, dots())
        assertFalse(confirm.isEnabled)
        // Dismissing the keyboard and tapping the edit area reopens it with 1234 kept, so typing
        // 90 completes 123490, the value saved below.
        ShadowDialog.getLatestDialog().dismiss()
        screen.findViewById<View>(R.id.layout_edit).tap()
        Ui.until("keyboard again") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().window!!.decorView.press("90")
        confirm.tap()
        Ui.until("saved") { screen.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals("123490", user()["payCode"].asString)
    }

    @Test
    fun loginPasswordIsResetWithTheSmsCode() {
        // Opening the mine tab loads the user info, which the login password screen then uses to
        // prefill the phone number.
        val main = Ui.launch(MainActivity::class.java)
        main.findViewById<View>(com.valmeren.allloveserver.R.id.tv_navi_mine).performClick()
        Ui.until("user info") { main.shows("13800138000") }
        val screen = route("/mine/loginPasswordActivity", LoginPasswordActivity::class.java)
        fun edit(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)
        assertEquals("13800138000", screen.findViewById<EditText>(R.id.edit_phone).text.toString())
        screen.findViewById<View>(R.id.btn_code).tap()
        Ui.until("sms sent") { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        val confirm = screen.findViewById<View>(R.id.btn_confirm)
        confirm.tap()
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        // The code is taken from the backend store for that phone, so the test enters whatever
        // code the send request produced.
        edit(R.id.edit_check_code, BackendServer.store().smsCode("13800138000"))
        edit(R.id.edit_password_forget, "b654321")
        edit(R.id.edit_password_again, "b654320")
        confirm.tap()
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        edit(R.id.edit_password_again, "b654321")
        confirm.tap()
        Ui.until("reset") { screen.isFinishing }
        assertEquals("b654321", user()["password"].asString)
    }
}
