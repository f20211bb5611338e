/*
 * Shows the user's delivery-authentication state and routes taps to the authentication pages or
 * the service community page. The state comes from DataManager.getUserAuthStatus(), and both
 * onClick and refreshCertifiedState treat a value of 1 as certified. The label is refreshed in
 * initView and again in onRestart, so it reflects changes made on the pages opened from here.
 */
package com.valmeren.mine.ui.personalinfo

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R

@Route(path = "/mine/personalInfo")
class PersonalInfoActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(
            R.layout.activity_personal_info,
            title = baseContext.resources.getString(R.string.personal_information)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Both rows share this activity as their click listener, wrapped in single-click
        // debouncing.
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.layout_delivery_auth), this)
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.layout_service_community), this)

        refreshCertifiedState()
    }

    /**
     * Both click targets were registered in initView; the clicked view is matched by looking each
     * id up again.
     */
    override fun onClick(v: View?) {
        // Status 1 opens the existing certification info. Any other value, including unknown ones,
        // starts the certification flow.
        if (v == findViewById<ConstraintLayout>(R.id.layout_delivery_auth)) {

            //跳转配送认证页面
            if (DataManager.getUserAuthStatus() == 1) {
                RouteUtil.navigate(
                    "/mine/certificationInfo"
                )
            } else {
                RouteUtil.navigate(
                    "/auth/certification"
                )
            }


        } else if (v == findViewById<ConstraintLayout>(R.id.layout_service_community)) {

            //跳转服务群组页面
            RouteUtil.navigate("/mine/serviceCommunity")
        }
    }

    /**
     * Runs when the user returns to this stopped activity, for example after finishing
     * certification, so the status is read again.
     */
    override fun onRestart() {
        super.onRestart()

        refreshCertifiedState()
    }

    /**
     * 刷新认证状态
     */
    private fun refreshCertifiedState() {
        // Any status other than 1 shows the not_auth text.
        if (DataManager.getUserAuthStatus() == 1) {
            findViewById<TextView>(R.id.text_certified_state)?.text =
                baseContext.resources.getString(R.string.certified)
        } else {
            findViewById<TextView>(R.id.text_certified_state)?.text =
                baseContext.resources.getString(R.string.not_auth)
        }
    }

}
