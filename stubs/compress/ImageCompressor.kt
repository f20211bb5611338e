// Stands in for the image compression library: files above ignoreBelow KB are re-encoded as JPEG into targetDir.
package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageCompressor private constructor(private val context: Context) {
    private var path: String = ""
    private var ignoreBelowKb = 100
    private var targetDir: String? = null
    private var callback: CompressCallback? = null

    fun load(path: String) = apply { this.path = path }

    fun ignoreBelow(sizeKb: Int) = apply { ignoreBelowKb = sizeKb }

    fun targetDir(dir: String) = apply { targetDir = dir }

    fun setCallback(callback: CompressCallback) = apply { this.callback = callback }

    /** Compresses off the main thread; the callback is called on the main thread. */
    fun launch() {
        val handler = Handler(Looper.getMainLooper())
        callback?.onStart()
        Thread {
            val result = runCatching { compress(File(path)) }
            handler.post {
                result.onSuccess { callback?.onSuccess(it) }.onFailure { callback?.onError(it) }
            }
        }.start()
    }

    private fun compress(source: File): File {
        if (!source.isFile) throw IOException("$source is not a file")
        if (source.length() <= ignoreBelowKb * 1024L) return source
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.path, options)
        // halve the size while the long side is above 1920 px
        var sampleSize = 1
        while (maxOf(options.outWidth, options.outHeight) / sampleSize > 1920) sampleSize *= 2
        val bitmap = BitmapFactory.decodeFile(source.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IOException("$source is not an image")
        val dir = File(targetDir ?: context.cacheDir.path).apply { mkdirs() }
        val target = File(dir, "${System.currentTimeMillis()}_${source.nameWithoutExtension}.jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) }
        bitmap.recycle()
        return target
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageCompressor(context)
    }
}
