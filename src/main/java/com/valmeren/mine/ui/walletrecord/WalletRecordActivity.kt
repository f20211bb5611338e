/*
 * Shows wallet records for one chosen month, with WalletRecordPresenterImpl loading pages and
 * calling back into this activity. A picker limited to year and month columns keeps selectedDate
 * up to date while the user scrolls it. Confirming the picker updates the month label and restarts
 * loading, and the presenter reads the month back through getSelectedMonth as yyyy-MM.
 * initTimePicker must run before the first load, because getSelectedMonth needs selectedDate to be
 * set. Pull-to-refresh, load-more and each return to the activity in onRestart also ask the
 * presenter for data.
 */
package com.valmeren.mine.ui.walletrecord

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.entity.WalletRecordInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.config.LayoutConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import wallet.WalletRecordPresenter
import wallet.WalletRecordPresenterImpl
import wallet.WalletRecordView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

/**
 * 钱包明细
 */
@Route(path = "/mine/withdrawRecord")
class WalletRecordActivity : BaseActivity(), WalletRecordView {
    /**
     * Created together with the activity, so it already exists when initView attaches it.
     */
    private val adapter = WalletRecordAdapter()
    private var presenter: WalletRecordPresenter = WalletRecordPresenterImpl(this)
    /**
     * Stays null until initTimePicker builds it, and the safe calls below do nothing before then.
     */
    private var pickerView: TimePickerView? = null//时间选择器

    /**
     * The picker builder calls this with its inflated custom layout, which links that layout's
     * confirm, cancel and close views to the handlers below.
     */
    private fun initPickerLayout(view: View) {
        val tvConfirm = view.findViewById<TextView>(R.id.text_confirm)
        val tvCancel = view.findViewById<TextView>(R.id.text_cancel)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        tvConfirm?.setOnClickListener { onConfirmClick(it) }
        tvCancel?.setOnClickListener { onCancelClick(it) }
        ivClose?.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Sets selectedDate to now and builds the picker. The range runs up to today's date, so later
     * months cannot be picked. The change listener writes each scrolled date into selectedDate,
     * which is where onConfirmClick reads the choice. The type array shows only the year and month
     * columns, and the labels are blank because formatYearMonth's text carries the units.
     */
    private fun initTimePicker() {
        // Has to happen before any presenter request, because getSelectedMonth unwraps this value.
        selectedDate = Date()
        findViewById<TextView>(R.id.tv_time)?.text = formatYearMonth(selectedDate!!)

        val selectedCalendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val currentDate = Calendar.getInstance()
        // 获取当前日期和时间
        val currentYear = currentDate.get(Calendar.YEAR)
        val currentMonth = currentDate.get(Calendar.MONTH)
        val currentDay = currentDate.get(Calendar.DATE)
        LogUtils.d("当前年份：$currentYear")
        LogUtils.d("当前月份：${currentMonth + 1}")
        LogUtils.d("当前日期：$currentDay")
        startDate[currentYear - 100, 1] = 1//设置开始时间,100年前

        val endDate = Calendar.getInstance()
        // Today's year, month and day form the upper bound of the picker.
        endDate[currentYear, currentMonth] = currentDay//设置终止时间，不能超过当前年月日

        //注意：系统月份计数从0开始
        pickerView = TimePickerBuilder(this) { date, v -> onTimeSelect(date, v) }
            .setTimeSelectChangeListener { date -> selectedDate = date }
            .setDate(selectedCalendar)// 默认选中系统时间
            .setRangDate(startDate, endDate)// 起始年月日，终止年月日
            .setLayoutRes(R.layout.layout_mine_date_picker_view) { v -> initPickerLayout(v) }
            .setTextColorOut(baseContext.resources.getColor(com.valmeren.base.R.color.text_66))
            .setTextColorCenter(baseContext.resources.getColor(com.valmeren.base.R.color.main_green))
            .setLineSpacingMultiplier(1.6f)
            .setDividerColor(0)
            .setBgColor(Color.WHITE)
            .setContentTextSize(22)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0,0,0,40,0,-40)
            .isCenterLabel(false)
            .build()
    }

    /**
     * Empties the list and shows the shared empty view, so records from the previous month do not
     * stay on screen.
     */
    override fun clearDataList() {
        adapter.apply {
            data.clear()
            UIHelper.showEmptyView(adapter)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Stops both indicators, since one callback ends either a refresh or a load-more.
     */
    override fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
    }

    /**
     * The month in yyyy-MM form that the presenter asks for. It throws if initTimePicker has not
     * run yet.
     */
    override fun getSelectedMonth() = selectedDate!!.formatMonth()

    /**
     * initTimePicker runs first so that selectedDate is set before loadData(true) at the end of
     * this method asks for the month.
     */
    override fun initView(savedInstanceState: Bundle?) {

        initTimePicker()
        findViewById<RecyclerView>(R.id.recycler_view_list)?.layoutManager = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(R.id.recycler_view_list)?.adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }
        })
        // Debouncing stops a quick double tap from acting on the picker twice.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_time)) { onTimeClick(it) }
        presenter.loadData(true)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads each time the activity comes back into view, using loadData's default argument.
        presenter.loadData()
    }

    /**
     * Adds the next page after the current rows and redraws the whole list.
     */
    override fun appendList(data: ArrayList<WalletRecordInfo.RecordsDataBean>) {
        adapter.data?.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutConfig(): LayoutConfig {
        // Supplies the layout and the title string. The two flags are passed as false.
        return LayoutConfig(
            R.layout.activity_wallet_record,
            false,
            false,
            baseContext.resources.getString(R.string.wallet_record)
        )
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(enable)
    }

    override fun setRefreshEnabled(enable: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(enable)
    }

    /**
     * 显示月度收入
     */
    override fun showIncome(inNum: Any?, outNum: Any?) {
        // Fills the resource's two placeholders in order, inNum first and outNum second.
        findViewById<TextView>(R.id.tv_income)?.text = String.format(baseContext.resources.getString(R.string.to_month_income_text),inNum,outNum)
    }

    /**
     * Gives code outside this class access to the adapter and the presenter.
     */
    fun getAdapter(): WalletRecordAdapter {
        return adapter
    }

    fun getPresenter() = presenter

    override fun showList(data: ArrayList<WalletRecordInfo.RecordsDataBean>) {
        adapter.setNewInstance(data)
    }

    /**
     * Shared by the picker's change listener, onConfirmClick and getSelectedMonth, and null only
     * before initTimePicker runs.
     */
    private var selectedDate: Date? = null

    /**
     * 格式化日期 yyyy-MM
     */
    private fun Date.formatMonth(): String {
        // A new formatter is created on each call and uses the default locale.
        return SimpleDateFormat("yyyy-MM").format(this)
    }

    private fun formatYearMonth(date: Date): String {
        // The text for the tv_time label: year, then month, each followed by its Chinese unit
        // character.
        return SimpleDateFormat("yyyy年MM月").format(date)
    }

    /* 选择时间 */
    private fun onTimeSelect(date: Date, v: View?) {

    }

    /**
     * 时间选择器, 点击取消按钮
     */
    private fun onCancelClick(view: View) {
        // Closes the picker without reloading the list.
        pickerView?.dismiss()
    }

    /**
     * 时间选择器, 点击关闭按钮
     */
    private fun onCloseClick(view: View) {
        pickerView?.dismiss()
    }

    /**
     * 时间选择器, 点击确定按钮
     */
    private fun onConfirmClick(view: View) {
        // Sets the label from selectedDate, which the change listener has already updated, then
        // closes the picker and reloads from the first page for the new month.
        findViewById<TextView>(R.id.tv_time)?.text = formatYearMonth(selectedDate!!)
        pickerView?.returnData()
        pickerView?.dismiss()

        presenter.loadData(true)
    }

    /**
     * 点击时间文本，弹出选择器
     */
    private fun onTimeClick(view: View) {
        // Opens the month picker that initTimePicker built.
        pickerView?.show()
    }
}
