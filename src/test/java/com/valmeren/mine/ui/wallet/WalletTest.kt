/*
 * Robolectric tests of the wallet and withdraw screens against the reseeded backend, with the
 * user's pay password set to 246810. One test reads the wallet tips, withdraws 100 through the
 * password keyboard and checks both the backend balance and the refreshed wallet; the other checks
 * the amount rules, a wrong password, and that the password dialog survives recreation. keyboard
 * waits for the dialog, and press and dots drive and read it.
 */
package com.valmeren.mine.ui.wallet

import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.valmeren.mine.R
import com.valmeren.mine.ui.withdraw.WithdrawActivity
import com.valmeren.mine.ui.withdraw.WithdrawSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import support.Ui
import support.Ui.shows
import support.dots
import support.press
import support.tap

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Before
    fun setUp() {
        Ui.backend()
        BackendServer.store().d.getAsJsonObject("user").addProperty("payCode", "246810")
    }

    /**
     * Balance as the backend holds it, to check that a withdrawal really changed stored money.
     */
    private fun money() = BackendServer.store().d.getAsJsonObject("wallet")["money"].asDouble

    private fun keyboard(): View {
        // Waits until the password dialog shows and returns its window's root view for press and
        // dots.
        Ui.until("password dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun walletTipsThenWithdrawWithThePayPassword() {
        ARouter.getInstance().build("/mine/wallet").navigation()
        val screen = Ui.started(WalletActivity::class.java)
        val wallet = screen.get()
        Ui.until("balance") { wallet.shows("1288.50") }
        // Each tip icon opens a popup added to the window manager, so the last added view is read
        // and must hold text starting with that tip.
        listOf(R.id.iv_tip to "钱包余额为", R.id.iv_tip_left to "累计已结算为", R.id.iv_tip_right to "待确认结算为").forEach { (id, tip) ->
            wallet.findViewById<View>(id).performClick()
            Ui.settle()
            val popup = Shadow.extract<ShadowWindowManagerImpl>(wallet.windowManager).views.last()
            assertTrue(tip, Ui.texts(popup).any { it.startsWith(tip) })
        }
        wallet.findViewById<View>(R.id.btn_submit).tap()
        val withdraw = Ui.follow(WithdrawActivity::class.java)
        Ui.until("account") { withdraw.shows("李明 liming@example.com") }
        withdraw.findViewById<EditText>(R.id.edit_price).setText("100")
        withdraw.findViewById<View>(R.id.btn_submit).tap()
        val pad = keyboard()
        // The keyboard repeats amount and fee: 0.6% of 100 is ￥0.60.
        assertTrue(Ui.texts(pad).containsAll(listOf("100.0", "0.6%", "￥0.60")))
        // Keys 1, backspace, backspace, 2, 4 leave 24, two dots, since the second backspace on
        // empty input changes nothing; 6810 then completes 246810.
        pad.press("1<<24")
        assertEquals(2, pad.dots())
        pad.press("6810")
        val success = Ui.follow(WithdrawSuccessActivity::class.java)
        assertTrue(success.shows("￥100.00"))
        // Only the amount leaves the balance: 1288.50 − 100 = 1188.50.
        assertEquals(1188.5, money(), 0.001)
        // Bringing the wallet back to the foreground must show the lowered balance.
        screen.pause().stop().restart().start().resume()
        Ui.until("lowered balance") { wallet.shows("1188.50") }
    }

    @Test
    fun withdrawChecksTheAmountAndThePassword() {
        ARouter.getInstance().build("/mine/withdraw").navigation()
        val screen = Ui.started(WithdrawActivity::class.java)
        val withdraw = screen.get()
        Ui.until("balance") { withdraw.shows("1288.50") }
        val price = withdraw.findViewById<EditText>(R.id.edit_price)
        val short = withdraw.findViewById<View>(R.id.tv_insufficient_balance)
        // Robolectric keeps the previous toast when none is shown, so each expected message below
        // must differ from the one before it.
        fun submit(amount: String): String? {
            price.setText(amount)
            withdraw.findViewById<View>(R.id.btn_submit).tap()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("请输入提现金额", submit(""))
        assertEquals("余额不足", submit("1300"))
        assertEquals(View.VISIBLE, short.visibility)
        // 5 is under the minimum of 10; the insufficient-balance label set by 1300 hides again.
        assertEquals("最低提现金额10.0元", submit("5"))
        assertEquals(View.GONE, short.visibility)
        withdraw.findViewById<View>(R.id.tv_withdraw_all).tap()
        assertEquals("1288.50", price.text.toString())
        withdraw.findViewById<View>(R.id.btn_submit).tap()
        // A wrong password is refused: the screen stays open and the balance is untouched.
        keyboard().press("111111")
        Ui.until("refusal") { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
        assertFalse(withdraw.isFinishing)
        assertEquals(1288.5, money(), 0.001)
        withdraw.findViewById<View>(R.id.btn_submit).tap()
        keyboard()
        // Recreating while the dialog is open restores it under the tag password with the same
        // amount, shown here as 1288.5, and fee rate.
        val restored = screen.recreate().get().supportFragmentManager.findFragmentByTag("password")!!
        assertTrue(Ui.texts(restored.requireView()).containsAll(listOf("1288.5", "0.6%")))
    }
}
