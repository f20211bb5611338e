/*
 * Hosts a two-page pager for the hall and mine fragments, with a bottom navigation bar, a scan
 * button and a press-back-twice exit. initView builds the fragment list and adapter, links page
 * changes to updateNaviState and makes this activity the click listener for the nav bar and the
 * scan button. currentPage is the state that the pager and the nav bar share. Scanning runs from
 * the explanation dialog to the permission request, then CaptureActivity, then onActivityResult
 * and finally submitScanResult, which sends the scanned text to the server. initView also posts a
 * version report through checkAppVersion.
 */
package com.valmeren.allloveserver.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.allloveserver.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.AuthRequestResult
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.UIHelper
import com.valmeren.base.widget.MyViewPager
import com.valmeren.mine.ui.mine.MineFragment
import com.valmeren.receiveorder.ui.hall.HallFragment
import com.yzq.zxinglibrary.android.CaptureActivity

import app.config.LayoutConfig

import util.ToastUtil
import util.ViewUtil

@Route(path = "/app/app_main")
class MainActivity : BaseActivity(), View.OnClickListener {
    /**
     * Index of the selected page; updateNaviState treats 0 as hall and any other value as mine.
     */
    private var currentPage: Int = 0
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Time in ms of the last back press that showed the exit toast; because it starts at 0, the
     * first press always shows the toast.
     */
    private var lastBackPressTime: Long = 0L
    /**
     * Views keyed by resource id and filled by findViewCached; only non-null lookups are stored.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * The order matters: index 0 is hall and index 1 is mine, matching the setCurrentItem calls in
     * onClick.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val hallFragment by lazy { HallFragment.newInstance() }
    private val mineFragment by lazy { MineFragment.newInstance() }
    /**
     * Request code passed to startActivityForResult for CaptureActivity and matched again in
     * onActivityResult.
     */
    private val scanRequestCode = 0x001

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_main, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before any page change, so with currentPage at 0 the home tab starts out selected.
        updateNaviState()
        fragments.add(hallFragment)
        fragments.add(mineFragment)
        pagerAdapter = PagerAdapter(supportFragmentManager, fragments)
        (findViewCached(R.id.view_pager_main) as MyViewPager?)?.setAdapter(pagerAdapter)
        (findViewCached(R.id.view_pager_main) as MyViewPager?)?.setOffscreenPageLimit(fragments.size)
        (findViewCached(R.id.view_pager_main) as MyViewPager?)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                updateNaviState()
            }
        })
        findViewCached(R.id.iv_navi_home)?.setOnClickListener(this)
        findViewCached(R.id.tv_navi_home)?.setOnClickListener(this)
        findViewCached(R.id.iv_navi_mine)?.setOnClickListener(this)
        findViewCached(R.id.tv_navi_mine)?.setOnClickListener(this)
        findViewCached(R.id.iv_scan)?.setOnClickListener(this)
        UIHelper.setupActivity(this, this)
        checkAppVersion()
    }

    /** Looks up a view by id, caching found views. */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            // Null results are not cached, so a view that was missing can still be found on a
            // later call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Selects the icon and label of the current tab and clears the other tab.
     */
    private fun updateNaviState() {
        if (currentPage == 0) {
            findViewCached(R.id.iv_navi_home)?.setSelected(true)
            findViewCached(R.id.tv_navi_home)?.setSelected(true)
            findViewCached(R.id.iv_navi_mine)?.setSelected(false)
            findViewCached(R.id.tv_navi_mine)?.setSelected(false)
        } else {
            findViewCached(R.id.iv_navi_home)?.setSelected(false)
            findViewCached(R.id.tv_navi_home)?.setSelected(false)
            findViewCached(R.id.iv_navi_mine)?.setSelected(true)
            findViewCached(R.id.tv_navi_mine)?.setSelected(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.i("Main onActivityResult: requestCode:$requestCode  resultCode:$resultCode")
        // Only a successful result that carries data from the scanner is handled; a missing or
        // empty "codedContent" extra is dropped.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val content: String? = data.getStringExtra("codedContent")
            LogUtils.i("扫描结果为：$content")
            if (!content.isNullOrEmpty()) {
                submitScanResult(content)
            }
        }
        // Every fragment attached to the support fragment manager also receives each result,
        // whatever its request code.
        if (!supportFragmentManager.getFragments().isNullOrEmpty()) {
            for (fragment in supportFragmentManager.getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Sends the scanned string to checkGrantOnService through RxRequest, which is tied to this
     * activity.
     */
    private fun submitScanResult(content: String) {
        RxRequest.request(ApiManager.createService(BaseApi::class.java)
                .checkGrantOnService(content), this).execute(object : BaseObserver<AuthRequestResult>() {
            override fun onSuccess(result: AuthRequestResult?) {
            }
        }
        )
    }

    override fun onBackPressed() {
        // Example: a press at t=10000 shows the toast and stores 10000; a press at 11500 (a gap of
        // 1500) exits, while one at 12500 (a gap of 2500) shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show(baseContext.resources.getString(R.string.counting_to_exit))
            lastBackPressTime = System.currentTimeMillis()
        } else {
            AppUtils.exitApp()
        }
    }

    /**
     * Matches the clicked view by equality against the cached views, so the icon and the label of
     * a tab share one branch; passing false to setCurrentItem switches pages without animation.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewCached(R.id.iv_navi_home), findViewCached(R.id.tv_navi_home) -> {
                (findViewCached(R.id.view_pager_main) as MyViewPager?)?.setCurrentItem(0, false)
            }
            findViewCached(R.id.iv_navi_mine), findViewCached(R.id.tv_navi_mine) -> {
                (findViewCached(R.id.view_pager_main) as MyViewPager?)?.setCurrentItem(1, false)
            }
            findViewCached(R.id.iv_scan) -> {
                showCameraPermissionDialog()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent to this activity finishes all other activities, leaving this one.
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
    }

    private fun showCameraPermissionDialog() {
        // If camera permission is already granted, the scanner opens at once; otherwise the
        // explanation dialog appears, and only its right button goes on to openScanner.
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            openScanner()
        } else {
            val dialog: AlertDialog = UIHelper.createTipDialog(this)
            val view = dialog.getWindow()?.getDecorView()
            view?.apply {
                (findViewById(R.id.tv_title) as TextView).setText("获取权限")
                (findViewById(R.id.tv_msg) as TextView).setText("我们将获取相机权限以扫描设备二维码获取设备信息")
                (findViewById(R.id.btn_left) as AppCompatButton).apply {
                    ViewUtil.show(this)
                    setText("拒绝")
                    setOnClickListener { dialog.dismiss() }
                }
                (findViewById(R.id.btn_right) as AppCompatButton).apply {
                    ViewUtil.show(this)
                    setText("确定")
                    setOnClickListener {
                        dialog.dismiss()
                        openScanner()
                    }
                }
            }
        }
    }

    private fun openScanner() {
        // Asks for camera plus storage read and write; the scanner starts only when all three are
        // granted, and a toast appears only when a denial is permanent.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            startActivityForResult(Intent(baseContext, CaptureActivity::class.java), scanRequestCode)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            ToastUtil.show(baseContext.resources.getString(R.string.camera_proning))
                        }
                    }
                })
    }

    private fun checkAppVersion() {
        // Sends the app version name and the phone MAC from AppContext to addUsersVersion.
        val map = HashMap<String, Any>()
        map["version"] = AppUtils.getAppVersionName()
        map["phoneMac"] = AppContext.getPhoneMac()
        RxRequest.request(ApiManager.createService(BaseApi::class.java)
                .addUsersVersion(map), this)
                .execute(object : BaseObserver<AuthRequestResult>() {
                    override fun onSuccess(result: AuthRequestResult?) {
                    }

                })
    }

}
