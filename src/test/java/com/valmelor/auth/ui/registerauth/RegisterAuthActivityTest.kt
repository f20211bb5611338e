/*
 * Smoke test that the register-auth route opens its activity and shows the title text.
 */
package com.valmelor.auth.ui.registerauth

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Ui.shows
import support.route

@RunWith(RobolectricTestRunner::class)
class RegisterAuthActivityTest {
    @Test
    fun opensFromItsRoute() = assertTrue(route("/auth/register", RegisterAuthActivity::class.java).shows("注册认证"))
}
