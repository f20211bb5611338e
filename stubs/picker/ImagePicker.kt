// Stands in for the image picker library's builder: opens ImagePickerActivity, which answers in "select_result".
package picker

import android.app.Activity
import android.content.Intent

class ImagePicker private constructor() {
    private var showCamera = false
    private var showVideo = false
    private var showImage = true
    private var maxCount = 1

    fun showCamera(show: Boolean) = apply { showCamera = show }

    fun showVideo(show: Boolean) = apply { showVideo = show }

    fun showImage(show: Boolean) = apply { showImage = show }

    fun maxCount(count: Int) = apply { maxCount = count }

    fun start(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(activity, ImagePickerActivity::class.java)
                .putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(ImagePickerActivity.EXTRA_SHOW_VIDEO, showVideo)
                .putExtra(ImagePickerActivity.EXTRA_SHOW_IMAGE, showImage)
                .putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount),
            requestCode
        )
    }

    companion object {
        @JvmStatic
        fun builder() = ImagePicker()
    }
}
