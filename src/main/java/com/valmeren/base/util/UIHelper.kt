/*
 * Shared UI helpers, built around state kept in app-wide singletons. One loading dialog field is
 * shared by every request that uses RxRequest's loading flag, and the recent-city list lives as
 * JSON in its own preferences file. checkVersion posts a JSON body with device and version data.
 * When the response reports an update, it opens an update dialog on the top activity; on a manual
 * check with no update, it toasts that the app is current.
 */
package com.valmeren.base.util

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.bean.UpdateVersionBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RequestBodyBuilder
import com.valmeren.base.net.RxRequest
import java.text.DecimalFormat
import util.ToastUtil
import util.ViewUtil

object UIHelper {

    private const val PREFS_RECENT = "recent_city"
    private const val KEY_RECENT = "cities"
    private const val RECENT_MAX = 6

    private var loadingDialog: Dialog? = null

    /**
     * Throws through the !! when activity is null. The returned dialog is already showing.
     */
    @JvmStatic
    fun showDialog(activity: Activity?): AlertDialog =
        showLayoutDialog(activity!!, R.layout.layout_dialog_common)

    @JvmStatic
    fun createTipDialog(activity: Activity): AlertDialog =
        showLayoutDialog(activity, R.layout.layout_adialog)

    /**
     * Inflates the layout with no parent and shows the dialog at once, so callers fill its views
     * through the window's decor view after this returns.
     */
    private fun showLayoutDialog(activity: Activity, layoutId: Int): AlertDialog {
        val dialog = AlertDialog.Builder(activity)
            .setView(LayoutInflater.from(activity).inflate(layoutId, null))
            .create()
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showLoading() {
        // Does nothing without a top activity or while the dialog is showing, so overlapping
        // requests share one dialog; the first hideLoading closes it for all of them.
        val activity = ActivityUtils.getTopActivity() ?: return
        if (loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(activity, R.style.LoadingCustomDialog).apply {
            setContentView(R.layout.ntf_dialog_loading)
            // Not cancelable, so only hideLoading removes it.
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        // Clearing the field lets the next showLoading build a new dialog on whatever activity is
        // then on top.
        loadingDialog = null
    }

    @JvmStatic
    @JvmOverloads
    fun showEmptyView(adapter: BaseQuickAdapter<*, *>, hint: String? = null) {
        // Inflated with the application context and no parent; hint replaces the layout's default
        // text only when given.
        val emptyView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_empty, null)
        if (hint != null) {
            emptyView.findViewById<TextView>(R.id.tv_content).text = hint
        }
        adapter.setEmptyView(emptyView)
    }

    @JvmStatic
    fun formatPrice(price: Double): String = DecimalFormat("0.00").format(price)

    @JvmStatic
    fun formatDistance(distance: Double): String = DecimalFormat("0.##").format(distance)

    @JvmStatic
    fun copy(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    @JvmStatic
    fun dial(activity: Activity, phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    @JvmStatic
    fun readAssetText(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }

    @JvmStatic
    fun getRecentCities(): MutableList<KeyCityBean.Area> {
        // Each call returns a new mutable list, which is empty when nothing has been stored.
        val json = recentPrefs().getString(KEY_RECENT, null) ?: return ArrayList()
        return Gson().fromJson(json, object : TypeToken<MutableList<KeyCityBean.Area>>() {}.type)
    }

    @JvmStatic
    fun saveRecentCity(province: String, city: String) {
        val cities = getRecentCities()
        // Moves the city to the front by first removing any entry with the same name and province.
        // Only the first six are saved, so with six stored a new city drops the oldest one.
        cities.removeAll { it.name == city && it.province == province }
        cities.add(0, KeyCityBean.Area().apply {
            this.name = city
            this.province = province
        })
        recentPrefs().edit().putString(KEY_RECENT, Gson().toJson(cities.take(RECENT_MAX))).apply()
    }

    private fun recentPrefs() =
        AppContext.getContext()!!.getSharedPreferences(PREFS_RECENT, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun checkVersion(context: Context, lifecycleProvider: LifecycleProvider<*>, manualClick: Boolean = false) {
        val body = RequestBodyBuilder.getInstance().putString("mac", AppContext.getPhoneMac())
            .putNumber("terminalType", 1)
            .putNumber("versionCode", AppUtils.getAppVersionCode())
            .build()
        RxRequest.request(ApiManager.createService(BaseApi::class.java).verifyNewVersion(body), lifecycleProvider, manualClick)
            .subscribe(object : HttpObserver<UpdateVersionBean>(manualClick) {
                override fun onSuccess(response: BaseResponse<UpdateVersionBean>?) {
                    val bean = response?.resultObj
                    // A null result, or inUpdate set to false, counts as no update.
                    if (bean != null && bean.inUpdate) {
                        showUpdateDialog(bean)
                    } else if (manualClick) {
                        ToastUtil.show(context.resources.getString(R.string.hint_latest_version))
                    }
                }
            })
    }

    private fun showUpdateDialog(bean: UpdateVersionBean) {
        // Shows on whatever activity is on top when the response arrives, which may differ from
        // the context given to checkVersion. Nothing shows when there is no top activity.
        val activity = ActivityUtils.getTopActivity() ?: return
        val dialog = showDialog(activity)
        dialog.window?.decorView?.apply {
            findViewById<TextView>(R.id.tvTitle).text =
                activity.resources.getString(R.string.hint_new_version, bean.versionName ?: "")
            findViewById<TextView>(R.id.tvContent).text = bean.content
            findViewById<TextView>(R.id.btnCancel).run {
                ViewUtil.visible(this)
                text = activity.resources.getString(R.string.cancel)
                setOnClickListener { dialog.dismiss() }
            }
            findViewById<TextView>(R.id.btnOk).run {
                ViewUtil.visible(this)
                text = activity.resources.getString(R.string.update_now)
                // Both buttons dismiss the dialog; update also opens the url in a viewer, and that
                // step is skipped when the url is null or empty.
                setOnClickListener {
                    dialog.dismiss()
                    if (!bean.url.isNullOrEmpty()) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)))
                    }
                }
            }
        }
    }

    @JvmStatic
    fun setupActivity(activity: Activity, lifecycleProvider: LifecycleProvider<*>) {
        checkVersion(activity, lifecycleProvider)
    }
}
