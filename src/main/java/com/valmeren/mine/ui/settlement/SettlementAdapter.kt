/*
 * Binds each settlement record to an item_settlement row: amount with a yuan sign, time, order
 * number, payer name, phone, agent area and portrait, plus a status label. The label text follows
 * the status code, and only the received status marks the label selected, which the row layout can
 * style differently.
 */
package com.valmeren.mine.ui.settlement

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.entity.SettlementStateInfo
import image.ImageLoader

class SettlementAdapter: BaseQuickAdapter<SettlementInfo.DataBean,BaseViewHolder>(R.layout.item_settlement) {
    override fun convert(holder: BaseViewHolder, item: SettlementInfo.DataBean) {
        with(holder){
            val tvState = getView<TextView>(R.id.tv_state)
            val ivAvatar = getView<ImageView>(R.id.iv_avatar)
            setText(R.id.tv_amount,"￥"+item.amount)
                .setText(R.id.tv_time,item.createTime)
                .setText(R.id.tv_order_number,item.paymentId)
                .setText(R.id.tv_name,item.paymentUserName)
                .setText(R.id.tv_phone,item.paymentUserPhone)
                .setText(R.id.tv_agent_area, String.format(context.resources.getString(R.string.agent_area_text),item.paymentUserAgent))
            ImageLoader.load(ivAvatar,item.paymentUserPortrait,com.valmeren.base.R.mipmap.img_placeholder_head_blue)
            // Rows are recycled, so selected is reset first; otherwise a received row's styling
            // would carry into a reused row of another status.
            tvState.isSelected = false
            // Status codes are compared with the same StateType values the tabs use.
            when (item.status) {
                SettlementStateInfo.StateType.NOT_RECEIVE.value -> {
                    tvState.text = context.resources.getString(R.string.not_receive)
                }
                SettlementStateInfo.StateType.WAIT_CONFIRM.value -> {
                    tvState.text = context.resources.getString(R.string.wait_confirm)
                }
                SettlementStateInfo.StateType.RECEIVED.value -> {
                    tvState.isSelected = true
                    tvState.text = context.resources.getString(R.string.received)
                }
            }
        }
    }
}
