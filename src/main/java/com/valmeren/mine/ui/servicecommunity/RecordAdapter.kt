/*
 * Fills one item_community_record row from a record: the community name, the address joined
 * directly to the detail address, the service and submit times, and whether the community has an
 * elevator. The status label, the check time and the rejection tip icon all depend on checkStatus,
 * which is compared against the same StateType values the tabs use.
 */
package com.valmeren.mine.ui.servicecommunity

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.entity.CommunityRecordInfo
import com.valmeren.mine.entity.CommunityRecordTabInfo

/**
 *
 * @file: RecordAdapter.kt
 * @brief:  小区记录Adapter
 */
class RecordAdapter : BaseQuickAdapter<CommunityRecordInfo.DataBean, BaseViewHolder>(R.layout.item_community_record) {
    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseViewHolder, info: CommunityRecordInfo.DataBean
    ) {
        helper.setText(R.id.tv_community_name, info.village).setText(
            R.id.tv_community_address, "${info.address}${info.detailAddress}"
        ).setText(R.id.tv_service_time, "服务时间：" + info.serviceTime)
            .setText(R.id.tv_submit_time, "提交时间：" + info.createTime)

        val tvState: TextView = helper.getView(R.id.tv_state)
        // Compares with true, so a null elevator value shows as none.
        if (info.elevator == true) {
            helper.setText(R.id.tv_elevator, "小区电梯：" + "有")
        } else {
            helper.setText(R.id.tv_elevator, "小区电梯：" + "无")
        }

        // Rows are recycled, so the tip icon and the check time are hidden on every bind, and only
        // the branches below show them again. A rejected row shows iv_tip, which the fragment uses
        // to open the reason popup.
        helper.setGone(R.id.iv_tip, true)
        helper.setGone(R.id.tv_check_time, true)
        // Only the passed state sets the label as selected. Passed and rejected both show the
        // check time, and only rejected shows the tip icon.
        when (info.checkStatus) {
            CommunityRecordTabInfo.StateType.WAIT_CHECK.value -> {//审核中
                tvState.text = context.resources.getString(R.string.wait_check)
                tvState.isSelected = false
            }

            CommunityRecordTabInfo.StateType.PASS.value -> {//审核通过
                tvState.text = context.resources.getString(R.string.passed)
                tvState.isSelected = true
                helper.setVisible(R.id.tv_check_time, true)
                helper.setText(R.id.tv_check_time, "审核时间：" + info.checkTime)
            }

            CommunityRecordTabInfo.StateType.REFUSE.value -> {//审核不通过
                tvState.text = context.resources.getString(R.string.rejected)
                tvState.isSelected = false
                helper.setVisible(R.id.iv_tip, true)
                helper.setVisible(R.id.tv_check_time, true)
                helper.setText(R.id.tv_check_time, "审核时间：" + info.checkTime)
            }
        }
    }
}
