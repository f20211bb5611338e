/*
 * Collects the details for submitting a new service community. The community comes from the "data"
 * extra, and the screen adds an elevator choice and a business-hours range picked in
 * BusinessHoursDialog. The click handlers write these into fields that submitCommunity later
 * reads. A successful save opens AddCommunitySuccessActivity and closes this form.
 */
package com.valmeren.mine.ui.servicecommunity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.R
import com.valmeren.mine.dialog.BusinessHoursDialog
import com.valmeren.mine.entity.UptownBean
import com.valmeren.mine.net.MineApi
import app.config.LayoutConfig

@Route(path = "/mine/addServiceCommunity")
class AddCommunityActivity : BaseActivity() {
    /**
     * Null when the intent has no "data" extra. In that case the name and address views stay unset
     * and all three location fields in the request body are null.
     */
    private var uptown: UptownBean? = null
    /**
     * Empty until a range is picked. Once updateSubmitButton has run, an empty start time keeps
     * submit disabled.
     */
    private var startTime: String = ""
    private var endTime: String = ""
    /**
     * Defaults to true. The last call in initView draws the icons to match this default.
     */
    private var hasElevator: Boolean = true

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(
            layoutId = R.layout.activity_add_community,
            title = baseContext.resources.getString(R.string.add_community)
        )
    }

    /**
     * Each handler is registered through ClickUtils.applySingleDebouncing, which ignores rapid
     * repeat taps. A double tap on submit therefore does not send two save requests.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getTitleBinding()?.layoutTitle?.setBackgroundColor(Color.WHITE)
        intent?.getSerializableExtra("data")?.run {
            uptown = this as UptownBean
            findViewById<TextView>(R.id.tvName)?.text = uptown?.village
            findViewById<TextView>(R.id.tvAddress)?.text = uptown?.detailAddress
        }
        // 选择时间
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_service_time)) { onServiceTimeClicked(it) }
        // 有电梯
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.layout_have)) { selectElevatorHave(it) }
        // 无电梯
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.layout_noting)) {
            selectElevatorNothing(it)
        }
        // 提交
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btn_submit)) { onSubmitClicked(it) }
        updateElevatorIcons()
    }

    private fun updateSubmitButton() {
        // Only startTime is checked, since the dialog callback sets endTime at the same moment.
        findViewById<AppCompatButton>(R.id.btn_submit)?.isEnabled = startTime.isNotEmpty()
    }

    private fun selectElevatorHave(view: View) {
        hasElevator = true
        updateElevatorIcons()
    }

    private fun selectElevatorNothing(view: View) {
        hasElevator = false
        updateElevatorIcons()
    }

    /**
     * The two icons work as a radio pair. Exactly one shows the checked image, chosen by
     * hasElevator.
     */
    private fun updateElevatorIcons() {
        if (hasElevator) {
            findViewById<ImageView>(R.id.iv_have)?.setImageResource(R.mipmap.ic_withdraw_checked)
            findViewById<ImageView>(R.id.iv_nothing)?.setImageResource(R.mipmap.ic_withdraw_normal)
        } else {
            findViewById<ImageView>(R.id.iv_have)?.setImageResource(R.mipmap.ic_withdraw_normal)
            findViewById<ImageView>(R.id.iv_nothing)?.setImageResource(R.mipmap.ic_withdraw_checked)
        }
    }

    private fun onServiceTimeClicked(view: View) {
        showTimePicker()
    }

    private fun showTimePicker() {
        val dialog = BusinessHoursDialog()
        dialog.show(supportFragmentManager, "timePicker")
        dialog.setOnClickListener(object : BusinessHoursDialog.TimeRangeListener {
            override fun onTimeRangeSelected(startTime: String, endTime: String) {
                // The screen joins the times with a tilde, while the request uses a hyphen. For
                // example, 09:00 and 18:00 show as 09:00~18:00 and are sent as 09:00-18:00.
                findViewById<TextView>(R.id.tv_service_time)?.text = "$startTime~$endTime"
                setStartTime(startTime)
                setEndTime(endTime)
                refreshSubmitButton()
            }
        })
    }

    private fun refreshSubmitButton() {
        updateSubmitButton()
    }

    private fun setEndTime(time: String) {
        endTime = time
    }

    private fun setStartTime(time: String) {
        startTime = time
    }

    private fun onSubmitClicked(view: View) {
        submitCommunity()
    }

    private fun submitCommunity() {
        val body = HashMap<String, Any?>()
        body["village"] = uptown?.village
        body["address"] = uptown?.address
        body["detailAddress"] = uptown?.detailAddress
        body["elevator"] = hasElevator
        body["serviceTime"] = "$startTime-$endTime"
        RxRequest.request(ApiManager.createService(MineApi::class.java).saveVillage(body), this)
            .subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                // Only success is handled here. On failure, HttpObserver's own onFailure runs and
                // the form stays open. finish() removes the form, so Back from the success screen
                // skips it.
                startActivity(Intent(baseContext, AddCommunitySuccessActivity::class.java))
                finish()
            }
        })
    }
}
