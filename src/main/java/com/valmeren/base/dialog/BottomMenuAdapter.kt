/*
 * Shows each string of a bottom menu as the text of one item_menu_type row.
 */
package com.valmeren.base.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R

class BottomMenuAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_menu_type) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_menu, item)
    }
}
