/*
 * Handles the camera permission result for the order detail screen: a full grant starts the
 * scanner for a result under the activity's scan request code, and a permanent refusal shows a
 * hint toast.
 */
package com.valmeren.receiveorder.ui.orderdetail

import android.content.Intent
import com.hjq.permissions.OnPermissionCallback
import com.valmeren.base.R
import com.yzq.zxinglibrary.android.CaptureActivity
import util.ToastUtil

// Opens the QR scanner once the camera permission is granted
class CameraPermissionCallback(
    private val activity: OrderDetailActivity,
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant does nothing, so the scanner opens only when every requested permission
        // was granted.
        if (!all) {
            return
        }

        val intent = Intent(activity.baseContext, CaptureActivity::class.java)
        activity.startActivityForResult(intent, activity.scanRequestCode)
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            ToastUtil.show(activity.baseContext.resources.getString(R.string.hint_need_camera_permission))
        }
    }

}
