/*
 * Builds the rows of the city picker and fills in the device's current location. loadData appends
 * a location row, a recent row, a recommended row and then every city read from the asset JSON,
 * starts the permission check, and passes the list to the view. checkLocation shows an explanation
 * dialog when location permission is missing, then goes through requestPermission, which starts a
 * single AMap fix once every requested permission is granted. Results are written back through the
 * view's adapter, which must hold the location row at index 0 and the recent row at index 1, in
 * loadData's order.
 */
package city.select

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.city.SelectCityFragment
import com.valmeren.base.city.SelectCityMainAdapter.ItemType
import com.valmeren.base.util.UIHelper
import java.lang.reflect.Type
import util.ViewUtil

class CityPresenter(private val view: CityView) : LocationChecker {
    /**
     * Rows handed to the view; loadData appends to it without clearing, so each call adds another
     * full set of rows.
     */
    private val displayList: MutableList<KeyCityBean> = ArrayList<KeyCityBean>()
    /**
     * Lazily filled cache of the asset cities; while it is empty, getAllCities reads the JSON
     * again.
     */
    private var allCityList: List<KeyCityBean> = ArrayList<KeyCityBean>()

    /**
     * 定位结果的监听
     */
    private fun onLocationResult(location: AMapLocation) {
        // Hidden on every result, including when startLocating ran without showing it.
        UIHelper.hideLoading()
        // A zero errorCode is treated as a fix; any other value shows the failure text.
        if (location.errorCode == 0) {
            LogUtils.i("定位结果：$location")
            // The three parts are joined with no separator, for example "广东省" + "深圳市" + the
            // district name.
            showLocation(location.province + location.city + location.district)
            val locationProvince: String = location.province
            val locationCity: String = location.city
            // Only province and city feed the recent row; the district appears only in the
            // location text.
            updateLocationArea(locationProvince, locationCity)
        } else {
            showLocation("定位失败")
        }
    }

    /**
     * Refusing in the explanation dialog skips the system request entirely and marks the row as
     * lacking permission.
     */
    private fun onDenyClick(dialog: AlertDialog, v: View) {
        showLocation("无定位权限")
        dialog.dismiss()
    }

    /**
     * Passes the original showLoading choice on, so the loading indicator behaves the same as on
     * the direct path.
     */
    private fun onAllowClick(dialog: AlertDialog, showLoading: Boolean, v: View) {
        dialog.dismiss()
        requestPermission(showLoading)
    }

    /**
     * 检查权限
     */
    override fun checkLocation(showLoading: Boolean) {
        // May be null; it is passed unchanged to both XXPermissions and UIHelper.
        val activity: Activity? = view.getActivity()
        // Both coarse and fine location must already be granted to skip the dialog; if either one
        // is missing, the dialog is shown.
        if (!XXPermissions.isGranted(
                activity,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
        ) {
            val dialog = UIHelper.showDialog(activity)
            // Title, content and both buttons are located by the base layout's ids, and the
            // buttons are made visible before their labels and listeners are set.
            dialog.window?.decorView?.apply {
                val tvTitle = findViewById<TextView>(com.valmeren.base.R.id.tvTitle)
                tvTitle.text = "获取权限"
                val tvContent = findViewById<TextView>(com.valmeren.base.R.id.tvContent)
                tvContent.text = "授予位置信息权限为您查询附近的地点。"
                val btnCancel = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
                ViewUtil.visible(btnCancel)
                btnCancel.text = "拒绝"
                btnCancel.setOnClickListener { onDenyClick(dialog, it) }
                val btnOk = findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
                ViewUtil.visible(btnOk)
                btnOk.text = "确定"
                btnOk.setOnClickListener { onAllowClick(dialog, showLoading, it) }
            }
        } else {
            requestPermission(showLoading)
        }
    }

    override fun loadData() {
        // 定位
        val currLocBean = KeyCityBean()
        currLocBean.type = ItemType.CURRENT_LOCATION.value
        currLocBean.key = "定位"
        // Placeholder shown until showLocation replaces it with an address or a failure text.
        currLocBean.currLocation = "正在定位..."
        displayList.add(currLocBean)
        // 最近
        val recentBean = KeyCityBean()
        recentBean.type = ItemType.RECENT.value
        recentBean.key = "最近"
        // This list later receives the located city at index 0, so updateLocationArea edits it in
        // place.
        recentBean.areas = UIHelper.getRecentCities()
        displayList.add(recentBean)
        // 推荐
        val recommendArea = ArrayList<KeyCityBean.Area>()
        // Municipalities are given an empty province; the other cities carry their province name.
        recommendArea.add(KeyCityBean.Area().apply {
            name = "北京市"
            province = ""
        })
        recommendArea.add(KeyCityBean.Area().apply {
            name = "上海市"
            province = ""
        })
        recommendArea.add(KeyCityBean.Area().apply {
            name = "深圳市"
            province = "广东省"
        })
        recommendArea.add(KeyCityBean.Area().apply {
            name = "广州市"
            province = "广东省"
        })
        recommendArea.add(KeyCityBean.Area().apply {
            name = "武汉市"
            province = "湖北省"
        })
        recommendArea.add(KeyCityBean.Area().apply {
            name = "杭州市"
            province = "浙江省"
        })
        val recommendBean = KeyCityBean()
        recommendBean.type = ItemType.RECOMMEND.value
        recommendBean.key = "推荐"
        recommendBean.areas = recommendArea
        displayList.add(recommendBean)
        // 全部城市
        getAllCities().forEach {
            // This changes the cached beans themselves, so allCityList also holds the NORMAL type
            // afterwards.
            it.type = ItemType.NORMAL.value
            displayList.add(it)
        }
        // 定位
        checkLocation()
        // 加载列表
        view.showCities(displayList)
    }

    /**
     * Sets up one high-accuracy, address-returning fix; the listener frees the client once the
     * result has been handled.
     */
    private fun startLocating(showLoading: Boolean) {
        // The privacy consent flags are set before the client is constructed.
        AMapLocationClient.updatePrivacyAgree(Utils.getApp(), true)
        AMapLocationClient.updatePrivacyShow(Utils.getApp(), true, true)
        if (showLoading) {
            UIHelper.showLoading()
        }
        val locationClient = AMapLocationClient(Utils.getApp())
        val option = AMapLocationClientOption()
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        option.setOnceLocationLatest(true)
        // Together with the previous option, this requests a single fix that uses the latest
        // available result.
        option.setOnceLocation(true)
        // Rejects mock locations.
        option.setMockEnable(false)
        // Address data is required for onLocationResult to read province, city and district.
        option.setNeedAddress(true)
        locationClient.setLocationOption(option)
        // Each result is routed to onLocationResult, then the one-time client is released.
        locationClient.setLocationListener {
            onLocationResult(it)
            locationClient.onDestroy()
        }
        locationClient.startLocation()
    }

    /**
     * Parses the JSON only on the first call; the view must be a SelectCityFragment for the cast
     * to its context to succeed.
     */
    private fun getAllCities(): List<KeyCityBean> {
        if (allCityList.isEmpty()) {
            val keyCityJson: String =
                UIHelper.readAssetText((view as SelectCityFragment).requireContext(), "keyCityData.json")
            val listType: Type = CityListType().type
            allCityList = Gson().fromJson(keyCityJson, listType)
        }
        return allCityList
    }

    private fun showLocation(address: String) {
        view.getAdapter().getItem(0).currLocation = address
        view.getAdapter().notifyItemChanged(0)
    }

    /**
     * Keeps at most one located entry at the front. Example: [located A, B] becomes [new, B],
     * while [B] becomes [new, B].
     */
    private fun updateLocationArea(locationProvince: String, locationCity: String) {
        val recentBean: KeyCityBean = view.getAdapter().getItem(1)
        if (recentBean.areas.firstOrNull()?.isLocationCity == true) {
            recentBean.areas.removeAt(0)
        }
        recentBean.areas.add(0, KeyCityBean.Area().apply {
            isLocationCity = true
            name = locationCity
            province = locationProvince
        })
        view.getAdapter().notifyItemChanged(1)
    }

    private fun requestPermission(showLoading: Boolean) {
        val activity: Activity? = view.getActivity()
        XXPermissions.with(activity).permission(
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION
        ).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant starts no fix and shows no message, so the row keeps its current
                // text.
                if (all) {
                    startLocating(showLoading)
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                showLocation("无定位权限")
            }
        })
    }
}
