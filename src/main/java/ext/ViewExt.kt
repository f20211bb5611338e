/*
 * Top-level view helpers that forward to Glide, to ImageLoader with the blue head placeholder, and
 * to ToastUtil, plus a snapshot of an ImageView into a bitmap.
 */
package ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.valmeren.base.R
import image.ImageLoader
import util.ToastUtil

fun loadImage(view: ImageView, url: String?) {
    Glide.with(view).load(url).into(view)
}

fun loadAvatar(view: ImageView, url: String?) {
    ImageLoader.load(view, url, R.mipmap.img_placeholder_head_blue)
}

fun getBitmap(view: ImageView): Bitmap {
    // Each side is raised to at least 1 because createBitmap throws for zero sizes, so a view not
    // yet laid out (0x0) yields a 1x1 bitmap.
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

fun showToast(text: CharSequence?) {
    ToastUtil.show(text)
}
