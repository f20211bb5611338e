/*
 * Device list screen reached by route; it supplies only its layout and title.
 */
package com.valmeren.mine.ui.device

import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R

@Route(path = "/mine/deviceList")
class DeviceActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_device, title = baseContext.resources.getString(R.string.device_list))
}
