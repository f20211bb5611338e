/*
 * Shows the About screen, which lists the app's version name and three tappable rows. BaseActivity
 * takes the layout and title from getLayoutConfig and then calls initView to wire up the views.
 * The privacy policy and user agreement rows pass a string resource to HtmlContent.openHtmlByType.
 * The version row starts an update check through UIHelper.
 */
package com.valmeren.mine.ui.about

import android.os.Bundle
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.HtmlContent
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R

import app.config.LayoutConfig

/**
 * Other modules open this screen through this ARouter path string, so renaming it breaks their
 * navigation.
 */
@Route(path = "/mine/aboutUs")
class AboutActivity : BaseActivity() {

    /**
     * The title is read through safe calls, so a null context gives a null title.
     */
    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.activity_about, title = baseContext?.resources?.getString(R.string.about_us))

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_version)?.text = AppUtils.getAppVersionName()

        // Single debouncing ignores repeat taps that come too quickly, so one burst of taps opens
        // the page only once.
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.layout_privacy_policy)) {
            HtmlContent.openHtmlByType(baseContext.resources.getString(com.valmeren.base.R.string.privacy_policy))
        }

        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.layout_user_agreement)) {
            HtmlContent.openHtmlByType(baseContext.resources.getString(com.valmeren.base.R.string.user_agreement))
        }

        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.layout_version)) {
            // Sets manualClick to true, which lets UIHelper tell that the user started this check.
            UIHelper.checkVersion(baseContext, this, manualClick = true)
        }
    }
}
