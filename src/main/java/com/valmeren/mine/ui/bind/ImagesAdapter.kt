/*
 * List adapter that binds each string to the item's image view through loadImage, always passing 4
 * as the second argument.
 */
package com.valmeren.mine.ui.bind

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import image.loadImage

class ImagesAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_picture) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.img_select).loadImage(item, 4)
    }
}
