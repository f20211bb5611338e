/*
 * Collects a six-digit payment code through a custom keyboard dialog and sends it, with a verify
 * hash taken from the launching intent, to the savePayCode endpoint. initView reads the hash,
 * gathers the dot views, wires the taps and opens the keyboard. Each key press or backspace edits
 * passwordBuffer, which is the only record of the entry. refreshPointViews then mirrors the buffer
 * length into the dots and enables the confirm text only at length 6. Submitting posts the buffer,
 * and on success the activity shows a toast and finishes.
 */
package com.valmeren.mine.ui.password

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.R
import com.valmeren.mine.dialog.PasswordKeyboardDialog
import com.valmeren.mine.net.MineApi
import com.valmeren.mine.widget.KeyboardView
import util.ToastUtil

@Route(path = "/mine/payPasswordActivity")
class PaymentPasswordActivity : BaseActivity() {

    /**
     * Dot views in entry order: the dot at index i is visible once the buffer holds more than i
     * characters.
     */
    private lateinit var pointViews: ArrayList<RelativeLayout>

    /**
     * Created lazily on first use and reused for every later open.
     */
    private var keyboardDialog: PasswordKeyboardDialog? = null

    /**
     * Holds the typed digits. onInput caps it at 6 and nothing here clears it, so reopening the
     * keyboard continues the same entry.
     */
    private var passwordBuffer = StringBuffer()

    /**
     * Stays empty when the intent has no extra under PARAM_VERIFY_HASH, and is sent unchanged.
     */
    private var verifyHash = ""


    override fun getLayoutConfig(): LayoutConfig {

        return LayoutConfig(
            R.layout.activity_payment_password,
            title = baseContext.resources.getString(R.string.set_payment_password)
        )

    }


    override fun initView(savedInstanceState: Bundle?) {
        intent?.run {
            getStringExtra(PARAM_VERIFY_HASH)?.let {

                verifyHash = it

            }
        }

        // The order of the adds must match the on-screen dot positions, because refreshPointViews
        // maps buffer length to list index.
        pointViews = ArrayList()

        pointViews.add(findViewById(R.id.rl_point_0))
        pointViews.add(findViewById(R.id.rl_point_1))
        pointViews.add(findViewById(R.id.rl_point_2))
        pointViews.add(findViewById(R.id.rl_point_3))
        pointViews.add(findViewById(R.id.rl_point_4))
        pointViews.add(findViewById(R.id.rl_point_5))

        // Label comes from the base module's shared string resources, not this module's.
        findViewById<TextView>(R.id.text_confirm)?.text =
            baseContext.resources.getString(com.valmeren.base.R.string.complete)


        ClickUtils.applySingleDebouncing(
            findViewById<LinearLayout>(R.id.layout_edit)
        ) {

            showKeyboardDialog()

        }


        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.text_confirm)) {

            submitPassword()

        }

        // Deferred with post so the keyboard opens after initView returns and the view hierarchy
        // is attached.
        findViewById<LinearLayout>(R.id.layout_edit)?.post {
            //打开输入框
            showKeyboardDialog()
        }

    }


    /**
     * 更新密码点
     */
    private fun refreshPointViews() {


        // Example: with buffer "123", dots 0–2 become VISIBLE and dots 3–5 become GONE.
        pointViews.forEachIndexed { index, view ->
            if (index < passwordBuffer.length) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }


        // Confirm stays disabled until exactly six digits are entered, which is also the cap in
        // onInput.
        findViewById<TextView>(R.id.text_confirm)?.isEnabled = passwordBuffer.length == 6


    }

    private fun submitPassword() {
        // payCode and verifyHash are the request fields for savePayCode.
        val params = HashMap<String, Any>()
        params["payCode"] = passwordBuffer.toString()
        params["verifyHash"] = verifyHash

        RxRequest.request(
            ApiManager.createService(MineApi::class.java)
                .savePayCode(params),
            this, true
        ).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {

                // Only the success callback is overridden here.
                showSetSuccessAndFinish()

            }
        })

    }

    private fun showSetSuccessAndFinish() {

        ToastUtil.show(baseContext.resources.getString(R.string.hint_set_success))
        finish()

    }

    /**
     * 打开键盘弹窗
     */
    private fun showKeyboardDialog() {

        if (keyboardDialog == null) {
            keyboardDialog = PasswordKeyboardDialog()
        }

        keyboardDialog?.show(
            supportFragmentManager, "input"
        )

        // Listeners are attached in the created callback because keyboardView is only available
        // after the dialog has built its view. They are set again on every show call.
        keyboardDialog?.setOnCreatedListener(object : PasswordKeyboardDialog.CreatedListener {
            override fun onCreated() {

                //填入等元素初始化完毕后进行事件监听
                keyboardDialog?.keyboardView?.setOnInputListener(object :
                    KeyboardView.OnInputListener {
                    override fun onInput(value: String) {

                        // Input beyond six characters is dropped, though the dots still refresh.
                        // Example: a seventh key on "123456" leaves the buffer unchanged.
                        if (passwordBuffer.length < 6) {
                            passwordBuffer.append(value)
                        }

                        refreshPointViews()
                    }
                })


                keyboardDialog?.keyboardView?.setOnBackspaceListener(object :
                    KeyboardView.OnBackspaceListener {
                    override fun onBackspace() {

                        // Backspace on an empty buffer does nothing except refresh.
                        if (passwordBuffer.isNotEmpty()) {
                            passwordBuffer.deleteCharAt(passwordBuffer.length - 1)
                        }

                        refreshPointViews()
                    }
                })

            }
        })


    }

    companion object{
        /**
         * Intent extra key read in initView; launchers must pass the hash under this exact key.
         */
        private const val PARAM_VERIFY_HASH="verifyHash"
    }

}
