/*
 * Search screen for settlements: one SettlementFragment, set up for the ALL state with isSearch
 * on, fills the container under a search field. Typing only shows or hides the clear button, and a
 * debounced tap on the search label hands the non-empty text to the fragment's search.
 */
package com.valmeren.mine.ui.settlement

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R
import com.valmeren.mine.entity.SettlementStateInfo
import kotlinx.android.synthetic.main.activity_search_settlement.*

@Route(path = "/mine/searchSettlement")
class SearchSettlementActivity : BaseActivity() {

    // Null until initView finds or adds the fragment, and onSearchClick skips the search while it
    // is null.
    var settlementFragment: SettlementFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        edit_search?.isEnabled = true
        iv_back?.setOnClickListener {
            onBackClick(it)
        }
        // Toolbar is extended by the status bar height so content sits below it
        val statusHeight = BarUtils.getStatusBarHeight()
        // Example: a 24 px status bar plus 50 dp at density 2 gives a 124 px toolbar, whose top 24
        // px become padding.
        val lpHeight = statusHeight + SizeUtils.dp2px(50f)
        val lp = toolbar_root?.layoutParams
        lp?.height = lpHeight
        toolbar_root?.setLayoutParams(lp)
        toolbar_root?.setPadding(0, statusHeight, 0, 0)

        // Built every time, but used only when no fragment was restored.
        val searchInfo = SettlementStateInfo()
        searchInfo.type = SettlementStateInfo.StateType.ALL.value
        searchInfo.title = baseContext.resources.getString(com.valmeren.base.R.string.all)
        searchInfo.isSearch = true
        // A recreated screen keeps the fragment the fragment manager restored.
        settlementFragment = supportFragmentManager.findFragmentById(container.id) as SettlementFragment?
        if (settlementFragment == null) {
            settlementFragment = SettlementFragment.newInstance(searchInfo)
            supportFragmentManager.beginTransaction()
                .add(container.id, settlementFragment!!)
                .commit()
        }

        iv_del?.setOnClickListener {
            onClearClick(it)
        }
        edit_search?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.isNullOrEmpty() ){
                    iv_del?.visibility = View.GONE

                }else{
                    iv_del?.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Debouncing ignores repeat taps for a short interval, so one tap sends one search.
        ClickUtils.applySingleDebouncing(tv_search){
            onSearchClick(it)
        }
    }

    private fun onBackClick(view:View){
        finish()
    }

    fun getInput():String{
        return edit_search?.text.toString()
    }

    private fun onSearchClick(view:View){
        val input = getInput()
        // Empty text never reaches the fragment, while text made only of spaces still does.
        if(input.isEmpty()) return

        settlementFragment?.search(input)
    }

    private fun onClearClick(view:View){
        // Clearing fires onTextChanged with empty text, which hides this delete button again.
        edit_search?.setText("")
    }

    override fun getLayoutConfig(): LayoutConfig{
        return LayoutConfig(R.layout.activity_search_settlement,false)
    }

}
