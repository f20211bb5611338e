package com.valmeren.allloveserver

import android.widget.TextView
import com.valmeren.allloveserver.ui.main.MainActivity
import com.valmeren.mine.ui.wallet.WalletActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Ui
import support.Ui.shows

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = Ui.backend()

    @Test
    fun mineTabLeadsToTheWallet() {
        val main = Ui.launch(MainActivity::class.java)
        main.findViewById<TextView>(R.id.tv_navi_mine).performClick()
        Ui.until("user info") { main.shows("13800138000") }
        main.findViewById<android.view.View>(R.id.layout_wallet).performClick()
        val wallet = Ui.follow(WalletActivity::class.java)
        Ui.until("wallet balance") { wallet.shows("1288.50") }
        assertTrue(main.findViewById<TextView>(R.id.tv_navi_mine).isSelected)
    }
}
