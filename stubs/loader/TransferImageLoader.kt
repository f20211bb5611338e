// Stands in for Transferee's Glide image loader (GlideImageLoader): loads an image URL or path into the viewer.
package loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class TransferImageLoader private constructor(private val context: Context) {

    fun loadImage(url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = TransferImageLoader(context.applicationContext)
    }
}
