/*
 * Static wrappers around ARouter navigation. The result variant starts from the current top
 * activity, so that activity receives the result under the given request code.
 */
package com.valmeren.base.util

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils

object RouteUtil {

    @JvmStatic
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    @JvmStatic
    fun navigateForResult(path: String, requestCode: Int, bundle: Bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(ActivityUtils.getTopActivity(), requestCode)
    }
}
