/*
 * Routed variant of BaseWebActivity that uses the agreement layout, titled from the title extra.
 * It inherits the loading of the html extra.
 */
package com.valmeren.base.base

import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.R

@Route(path = "/base/agreementWebActivity")
class AgreementWebActivity : BaseWebActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_web_agreement, title = intent.getStringExtra("title"))
}
