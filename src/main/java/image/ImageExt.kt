package image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valmeren.base.util.DensityUtil

/**
 * Loads the image (URL or file path) center-cropped with corners rounded by [radius] dp.
 */
fun ImageView.loadImage(url: String?, radius: Int) {
    Glide.with(this).load(url)
        .transform(CenterCrop(), RoundedCorners(DensityUtil.dp2px(context, radius.toFloat())))
        .into(this)
}
