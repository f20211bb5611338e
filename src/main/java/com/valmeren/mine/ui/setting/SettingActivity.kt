/*
 * A settings screen whose rows share one debounced onClick that dispatches by view identity. Most
 * rows route to other screens, and the clear row deletes the cache directories and refreshes the
 * size label. refreshUserInfo runs when the screen is created and again on every onRestart. Each
 * run reloads the avatar and the certification label, then sends an update check whose reply shows
 * or hides layout_tip.
 */
package com.valmeren.mine.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.UpdateVersionBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RequestBodyBuilder
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.FileSizeUtil
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R
import com.valmeren.mine.ui.feedback.FeedbackActivity
import app.config.LayoutConfig
import kotlinx.android.synthetic.main.activity_setting.*
import image.ImageLoader
import util.ToastUtil
import java.io.File

@Route(path = "/mine/setting")
class SettingActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_setting, title = baseContext.resources.getString(R.string.setting))

    /**
     * Every row gets this activity as its listener, and onClick tells them apart by comparing the
     * clicked view.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ClickUtils.applySingleDebouncing(layout_account_security, this)
        ClickUtils.applySingleDebouncing(layout_service_community, this)
        ClickUtils.applySingleDebouncing(layout_clear, this)
        ClickUtils.applySingleDebouncing(layout_auth, this)
        ClickUtils.applySingleDebouncing(layout_about, this)
        ClickUtils.applySingleDebouncing(layout_feedback, this)
        tv_cache?.text = getCacheSize()

        refreshUserInfo()
    }

    /**
     * Measures only the internal cache directory, formatting its size through
     * FileSizeUtil.getSize.
     */
    fun getCacheSize(): String {
        val cacheDir = baseContext.cacheDir.absolutePath
        return FileSizeUtil.getSize(cacheDir)
    }

    override fun onClick(v: View?) {
        if (v == layout_account_security) {
            ARouter.getInstance().build("/mine/accountSecurity").navigation()
        } else if (v == layout_service_community) {
            RouteUtil.navigate("/mine/serviceCommunity")
        } else if (v == layout_clear) {
            // The label is recomputed after deletion, so it shows whatever is left in the internal
            // cache directory.
            clearCache(baseContext)
            ToastUtil.show(baseContext.resources.getString(R.string.clear_success))
            tv_cache?.text = getCacheSize()
        } else if (v == layout_auth) {
            // Status 1 means certified and opens the certification details; any other value,
            // including an unset one, opens the certification flow.
            val status = DataManager.getUserAuthStatus()
            if (status == 1) {//已认证
                RouteUtil.navigate("/mine/certificationInfo")
            } else {
                RouteUtil.navigate("/auth/certification")
            }
        } else if (v == layout_about) {
            RouteUtil.navigate("/mine/aboutUs")
        } else if (v == layout_feedback) {
            startActivity(Intent(baseContext, FeedbackActivity::class.java))
        }
    }

    /**
     * Coming back to this activity from another screen re-reads the avatar and certification
     * status and checks for updates again.
     */
    override fun onRestart() {
        super.onRestart()
        refreshUserInfo()
    }

    /**
     * 清除缓存
     */
    fun clearCache(context: Context) {
        // The internal cache is always attempted; the external cache is deleted only while
        // external storage is mounted.
        deleteRecursive(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteRecursive(context.externalCacheDir)
        }
    }

    /**
     * 递归删除 文件/文件夹
     */
    fun deleteRecursive(fileOrDirectory: File?): Boolean {
        // Children go first, depth first, because File.delete fails on a non-empty directory. The
        // walk stops at the first failed child and returns false without touching the siblings or
        // the parent. The directory passed in is deleted too, not just its contents.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.list()) {
                val deleted = deleteRecursive(File(fileOrDirectory, child))
                if (!deleted) {
                    return false
                }
            }
        }
        return fileOrDirectory!!.delete()
    }

    /**
     * Sends the device MAC, terminal type 1 and the installed version code to verifyNewVersion.
     */
    fun checkUpdate() {
        RxRequest
            .request(ApiManager.createService(BaseApi::class.java).verifyNewVersion(
                RequestBodyBuilder.getInstance().putString("mac", AppContext.getPhoneMac())
                    .putNumber("terminalType", 1)
                    .putNumber("versionCode", AppUtils.getAppVersionCode()).build()
            ), this)
            .subscribe(object : HttpObserver<UpdateVersionBean>(false) {
                override fun onSuccess(response: BaseResponse<UpdateVersionBean>?) {
                    // A null response or result leaves layout_tip as it was; otherwise inUpdate
                    // alone decides whether the tip is visible.
                    val bean = response?.resultObj
                    if (bean != null) {
                        layout_tip?.visibility = if (bean.inUpdate) View.VISIBLE else View.GONE
                    }
                }
            })
    }

    /**
     * Loads the stored avatar into iv_avatar, falling back to a placeholder image from the message
     * module.
     */
    fun refreshUserInfo() {
        iv_avatar?.let {
            //加载头像
            ImageLoader.load(
                it,
                DataManager.getUserAvatar(),
                com.valmeren.message.R.mipmap.ic_avatar_delivery
            )
        }
        val status = DataManager.getUserAuthStatus()
        if (status == 1) {//已认证
            text_certified_state?.text = baseContext.resources.getString(R.string.certified)
        } else {
            text_certified_state?.text = baseContext.resources.getString(R.string.not_auth)
        }
        // Each refresh also sends a network update check, so one goes out on creation and again on
        // every restart.
        checkUpdate()
    }
}
