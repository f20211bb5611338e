/*
 * Saves a bitmap as a full-quality JPEG into shared images through MediaStore, naming it with a
 * .jpg suffix. If the insert returns no Uri or no stream opens, nothing is written. The stream is
 * closed after compressing.
 */
package com.valmeren.base.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

object ImageUtil {

    @JvmStatic
    fun save(bitmap: Bitmap, name: String, context: Context) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        context.contentResolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }
}
