/*
 * Order detail page whose scan button requests the camera permission with a
 * CameraPermissionCallback built on this activity. A scan result later arrives in onActivityResult
 * and is written to the scan code text.
 */
package com.valmeren.receiveorder.ui.orderdetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.config.LayoutConfig
import com.hjq.permissions.XXPermissions
import com.valmeren.base.R
import com.valmeren.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseActivity() {
    /**
     * Matches the scanner's result in onActivityResult.
     */
    val scanRequestCode = 0x001

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_order_detail, title = getString(R.string.order_detail))
    }

    override fun initView(savedInstanceState: Bundle?) {
        btn_scan.setOnClickListener {
            XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(CameraPermissionCallback(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or any other request code leaves the shown text unchanged; a missing
        // codedContent extra sets it to null.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            tv_scan_code.text = data?.getStringExtra("codedContent")
        }
    }
}
