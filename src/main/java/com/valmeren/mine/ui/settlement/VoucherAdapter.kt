/*
 * Binds each string in the list to the item's ImageView through the loadImage extension, giving
 * one voucher image per row.
 */
package com.valmeren.mine.ui.settlement

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import image.loadImage

class VoucherAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_settlement_voucher) {

    override fun convert(holder: BaseViewHolder, item: String) {

        holder.getView<ImageView>(R.id.iv_voucher).loadImage(item, 5)
    }
}
