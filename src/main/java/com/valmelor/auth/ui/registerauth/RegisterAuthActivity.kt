/*
 * Declares the screen routed at /auth/register, with its layout and title taken from resources,
 * and keeps phone, verify code and password as public mutable strings that all start empty.
 */
package com.valmelor.auth.ui.registerauth

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.valmelor.qm_auth.R
import com.valmeren.base.base.BaseActivity

import app.config.LayoutConfig

@Route(path = "/auth/register")
class RegisterAuthActivity : BaseActivity(){

    private val stepOne = 1
    private val stepTwo = 2
    private val stepThree = 3

    var phone = ""

    var verifyCode = ""

    var password = ""

    /**
     * The title string is read from the base context's resources each time the layout config is
     * built.
     */
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_register_auth, title = baseContext.resources.getString(R.string.register_and_auth))
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
