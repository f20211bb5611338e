/*
 * Binds one wallet record per row, showing its title, time, amount and order number. When inOut is
 * true the amount gets a "+￥" prefix, the price view is marked selected and tv_menu is hidden. Any
 * other inOut value, null included, gives a "-￥" prefix, an unselected price view and a visible
 * tv_menu.
 */
package com.valmeren.mine.ui.walletrecord

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.entity.WalletRecordInfo

/**
 * 钱包记录的适配器
 */
class WalletRecordAdapter : BaseQuickAdapter<WalletRecordInfo.RecordsDataBean, BaseViewHolder>(R.layout.item_wallet_record) {
    override fun convert(holder: BaseViewHolder, item: WalletRecordInfo.RecordsDataBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.createTime)
        val textView = holder.getView<TextView>(R.id.tv_price)
        // For example, an amount of 20 with inOut true shows as +￥20. With inOut false or null it
        // shows as -￥20.
        if (item.inOut == true) {
            textView.text = "+￥" + item.amount
            textView.isSelected = true
            holder.setGone(R.id.tv_menu, true)
        } else {
            textView.text = "-￥" + item.amount
            textView.isSelected = false
            holder.setGone(R.id.tv_menu, false)
        }
        holder.setText(R.id.tv_order, item.orderNo)
    }
}
