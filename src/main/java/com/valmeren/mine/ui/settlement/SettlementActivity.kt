/*
 * Main settlement list screen: four state tabs (all, waiting confirmation, received, not
 * received), each backed by a SettlementFragment page in a ViewPager. setupTabs builds the tab
 * list once and gives it to both the TabLayout and the PagerAdapter. It then links the two by
 * hand: a page change selects the matching tab, and a tab selection moves the pager and bolds that
 * tab's label, while unselection restores normal weight. The search bar opens the separate search
 * screen by route, both through a debounced click and through a touch listener on the field.
 */
package com.valmeren.mine.ui.settlement

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.RouteUtil
import com.valmeren.mine.R
import com.valmeren.mine.entity.SettlementStateInfo
import kotlinx.android.synthetic.main.activity_settlement.*

@Route(path = "/mine/settlement")
class SettlementActivity : BaseActivity() {

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_settlement, title = baseContext.resources.getString(R.string.my_settlement))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // getTitleBinding may be null, in which case the title keeps its default background.
        getTitleBinding()?.let {
            it.layoutTitle?.setBackgroundColor(Color.WHITE)
        }

        setupTabs()

        ClickUtils.applySingleDebouncing(layout_search_bar_root){
            openSearch(it)
        }
        // The field does not take typing here: any touch-down opens the search screen and the
        // touch is consumed.
        edit_search?.setOnTouchListener(SettlementTouchListener())
    }

    fun setupTabs(){
        // The order here sets both the tab index and the page index, and the two listeners below
        // rely on them matching.
        val tabList = ArrayList<SettlementStateInfo>()
        val tabInfo1 = SettlementStateInfo()
        tabInfo1.type = SettlementStateInfo.StateType.ALL.value
        tabInfo1.title = baseContext.resources.getString(com.valmeren.base.R.string.all)
        tabList.add(tabInfo1)

        val tabInfo2 = SettlementStateInfo()
        tabInfo2.type = SettlementStateInfo.StateType.WAIT_CONFIRM.value
        tabInfo2.title = baseContext.resources.getString(R.string.wait_confirm)
        tabList.add(tabInfo2)

        val tabInfo3 = SettlementStateInfo()
        tabInfo3.type = SettlementStateInfo.StateType.RECEIVED.value
        tabInfo3.title = baseContext.resources.getString(R.string.received)
        tabList.add(tabInfo3)

        val tabInfo4 = SettlementStateInfo()
        tabInfo4.type = SettlementStateInfo.StateType.NOT_RECEIVE.value
        tabInfo4.title = baseContext.resources.getString(R.string.not_receive)
        tabList.add(tabInfo4)

        for (i in 0 until tabList.size){
            val tab = tab_layout_settlement?.newTab()
            val view = LayoutInflater.from(baseContext).inflate(R.layout.mine_tab_item_type, null)
            val textView = view.findViewById<TextView>(R.id.text_navi_type)
            textView.text = tabList[i].title
            // The first tab starts bold because TabLayout selects it when it is added, before the
            // selection listener is attached.
            if(i==0) textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tab?.customView = view
            tab_layout_settlement?.addTab(tab!!)
        }
        val adapter = PagerAdapter(supportFragmentManager,tabList)
        view_pager_settlement?.setAdapter(adapter)
        // With the limit equal to the page count, all four pages stay alive, so each fragment is
        // created once and switching tabs does not rebuild them.
        view_pager_settlement.offscreenPageLimit = tabList.size

        view_pager_settlement?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Selecting a tab that is already selected does not call onTabSelected, so this
                // cannot loop back through it.
                tab_layout_settlement?.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        tab_layout_settlement?.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val textView = it.customView?.findViewById<TextView>(R.id.text_navi_type)
                    textView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    with(this@SettlementActivity){
                        try {
                            // When the pager already shows this position, setCurrentItem has no
                            // effect, which ends the round trip started by a swipe.
                            view_pager_settlement?.setCurrentItem(it.position,true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val textView = it.customView?.findViewById<TextView>(R.id.text_navi_type)
                    textView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }
            }
        })
    }
    fun openSearch(view:View){
        RouteUtil.navigate("/mine/searchSettlement")
    }

}
