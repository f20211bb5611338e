/*
 * Sets the login password after SMS verification. The activity acts as the SmsView for
 * SmsPresenter: the presenter pulls phone, code and password through the getters and calls
 * setSuccess when it is done. The phone field is prefilled from DataManager. The code button
 * requires a non-empty phone, and confirm checks the code, the password and the repeated password
 * before asking the presenter to submit.
 */
package com.valmeren.mine.ui.password

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.DataManager
import com.valmeren.mine.R
import login.sms.SmsPresenter
import login.sms.SmsView
import util.ToastUtil

/**
 * 设置登录密码：短信验证码校验后提交新密码
 */
@Route(path = "/mine/loginPasswordActivity")
class LoginPasswordActivity : BaseActivity(), SmsView {

    /**
     * Created with this activity as its view, so the presenter reads every input from the fields
     * at the moment it calls the getters.
     */
    private val presenter = SmsPresenter(this)

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_login_password, title = baseContext.resources.getString(R.string.set_login_password))

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.edit_phone)?.setText(DataManager.getUserPhone())

        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.btn_code)) {
            if (getPhone().isEmpty()) {
                ToastUtil.show(baseContext.resources.getString(com.valmeren.base.R.string.hint_input_phone))
            } else {
                presenter.sendSmsCode()
            }
        }

        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.btn_confirm)) {
            submit()
        }
    }

    private fun submit() {
        val password = getPassword()
        // The checks run in order and only the first failure shows its toast: missing code, then
        // missing password, then mismatch.
        when {
            getCode().isEmpty() ->
                ToastUtil.show(baseContext.resources.getString(com.valmeren.base.R.string.hint_input_check_code))
            password.isEmpty() ->
                ToastUtil.show(baseContext.resources.getString(com.valmeren.base.R.string.hint_input_password))
            // Both sides are trimmed by textOf, so "abc " and "abc" count as matching.
            password != textOf(R.id.edit_password_again) ->
                ToastUtil.show(baseContext.resources.getString(com.valmeren.base.R.string.hint_password_does_not_match))
            else -> presenter.submit()
        }
    }

    /**
     * Returns the trimmed text, or an empty string when the view or its text is missing.
     */
    private fun textOf(id: Int): String = findViewById<EditText>(id)?.text?.toString()?.trim() ?: ""

    override fun setSuccess() {
        ToastUtil.show(baseContext.resources.getString(R.string.hint_set_success))
        finish()
    }

    override fun getViewContext(): Context = baseContext

    override fun getPhone(): String = textOf(R.id.edit_phone)

    /**
     * SmsPresenter sends this as the verification code.
     */
    override fun getCode(): String = textOf(R.id.edit_check_code)

    /**
     * SmsPresenter sends this as the new password.
     */
    override fun getPassword(): String = textOf(R.id.edit_password_forget)
}
