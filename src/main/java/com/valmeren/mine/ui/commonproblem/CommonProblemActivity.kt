/*
 * Common-problem screen reached by route; it supplies only its title and the shared data-list
 * layout.
 */
package com.valmeren.mine.ui.commonproblem

import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R

@Route(path = "/mine/commonProblem")
class CommonProblemActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.mine_layout_data_list, title = baseContext.resources.getString(R.string.common_problem))
}
