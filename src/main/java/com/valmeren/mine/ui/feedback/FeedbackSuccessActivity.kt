/*
 * Confirmation page opened by FeedbackActivity after a successful post; it sets its title and,
 * when the confirm button is tapped, simply finishes, returning to the screen beneath.
 */
package com.valmeren.mine.ui.feedback

import android.os.Bundle
import android.widget.TextView
import app.config.LayoutConfig
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R

/**
 * 反馈提交成功
 */
class FeedbackSuccessActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_feedback_success, title = baseContext.resources.getString(com.valmeren.base.R.string.feedback_success))

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener { finish() }
    }
}
