/*
 * Shows the confirmation after a service community is submitted. It uses the same operation-result
 * layout as the add-point success screen, plus a content line. The top button asks RouteUtil to
 * open the application-record route, and the bottom one opens the main app route. Each finishes
 * this screen right after requesting navigation, so Back cannot return to it.
 */
package com.valmeren.mine.ui.servicecommunity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.config.LayoutConfig
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R

class AddCommunitySuccessActivity : BaseActivity() {
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(
            layoutId = R.layout.activity_operation_result,
            title = baseContext.resources.getString(R.string.submit_success)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_result_title)
            ?.text = baseContext.resources.getString(R.string.submit_success)
        // Only this screen fills tv_result_content. The add-point result screen leaves it as the
        // layout defines it.
        findViewById<TextView>(R.id.tv_result_content)
            ?.text = baseContext.resources.getString(R.string.hint_add_community_submit_success)
        findViewById<AppCompatButton>(R.id.btn_top)
            ?.text = baseContext.resources.getString(R.string.view_apply)
        findViewById<AppCompatButton>(R.id.btn_bottom)
            ?.text = baseContext.resources.getString(com.valmeren.base.R.string.back_to_home)

        findViewById<AppCompatButton>(R.id.btn_top)?.setOnClickListener {
            openApplyRecord(it)
        }

        findViewById<AppCompatButton>(R.id.btn_bottom)?.setOnClickListener {
            goHome(it)
        }
    }

    private fun openApplyRecord(view: View) {
        RouteUtil.navigate("/mine/addServiceCommunityRecord")
        finish()
    }

    private fun goHome(view: View) {
        RouteUtil.navigate("/app/app_main")
        finish()
    }
}
