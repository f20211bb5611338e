/*
 * Shows the screen that follows adding a collection point, using the shared operation-result
 * layout. initView sets the title and the two button labels. The top button only closes this
 * screen, and the bottom button asks RouteUtil to open the main app route and then closes it.
 */
package com.valmeren.mine.ui.point

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.config.LayoutConfig
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R

class AddPointSuccessActivity : BaseActivity() {
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(
            layoutId = R.layout.activity_operation_result,
            title = baseContext.resources.getString(R.string.add_success)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_result_title)
            ?.text = baseContext.resources.getString(R.string.add_success)
        findViewById<AppCompatButton>(R.id.btn_top)
            ?.text = baseContext.resources.getString(R.string.view_collection_point)
        findViewById<AppCompatButton>(R.id.btn_bottom)
            ?.text = baseContext.resources.getString(com.valmeren.base.R.string.back_to_home)

        findViewById<AppCompatButton>(R.id.btn_top)?.setOnClickListener {
            closeActivity(it)
        }

        findViewById<AppCompatButton>(R.id.btn_bottom)?.setOnClickListener {
            goHome(it)
        }
    }

    private fun closeActivity(view: View) {
        finish()
    }

    private fun goHome(view: View) {
        // finish() runs right after the navigation request, so this result screen leaves the back
        // stack and Back from the main screen does not return here.
        RouteUtil.navigate("/app/app_main")
        finish()
    }
}
