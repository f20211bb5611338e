/*
 * Binds one CollectionPointInfo to an item_point row. It loads the picture through loadImage with
 * 4 as its second argument, maps the numeric type to a label, and fills the name, type, hours and
 * address fields, each with a fixed prefix.
 */
package com.valmeren.mine.ui.point

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.entity.CollectionPointInfo
import image.loadImage

class PointAdapter : BaseQuickAdapter<CollectionPointInfo, BaseViewHolder>(R.layout.item_point) {
    override fun convert(holder: BaseViewHolder, item: CollectionPointInfo) {
        holder.getView<ImageView>(R.id.iv_point).loadImage(item.pictureUrl, 4)
        // Only types 0 and 1 have a label. Any other value leaves type empty, so tv_type shows
        // just its prefix.
        var type = ""
        when (item.type) {
            0 -> {
                type = "驿站"
            }
            1 -> {
                type = "快递柜"
            }
        }
        holder.setText(R.id.tv_name, item.transferName)
            .setText(R.id.tv_type, "代收点类型：${type}")
            .setText(R.id.tv_time, "营业时间：${item.serviceTime}")
            .setText(R.id.tv_address, "地址：${item.address}${item.detailAddress}")
    }
}
