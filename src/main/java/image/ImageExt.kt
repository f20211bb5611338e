/*
 * Loads a URL into an ImageView, center-cropped and then rounded, with the corner radius given in
 * dp and converted to pixels by DensityUtil.
 */
package image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valmeren.base.util.DensityUtil

fun ImageView.loadImage(url: String?, radius: Int) {
    Glide.with(this).load(url)
        .transform(CenterCrop(), RoundedCorners(DensityUtil.dp2px(context, radius.toFloat())))
        .into(this)
}
