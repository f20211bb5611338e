/*
 * Binds each MineMenuInfo to a row from item_mine_menu, setting its text and icon; MineFragment
 * supplies the list and the click handling.
 */
package com.valmeren.mine.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.entity.MineMenuInfo

/**
 * 我的页面菜单
 */
class MineMenuAdapter : BaseQuickAdapter<MineMenuInfo, BaseViewHolder>(R.layout.item_mine_menu) {
    override fun convert(holder: BaseViewHolder, item: MineMenuInfo) {
        holder.setText(R.id.tv_menu, item.menu)
            .setImageResource(R.id.iv_icon, item.icon)
    }
}
