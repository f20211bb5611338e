/*
 * Shows the add-record screen as four tabs (all, waiting for review, passed, rejected), each
 * paired with a StateType value, over a swipeable pager. The tab list built here is the single
 * source of order: tab i and pager page i refer to the same entry, because PagerAdapter indexes
 * the same list by position. Each tab gets a custom text view that is bold while selected and
 * normal otherwise. Two listeners keep tab and page in step in both directions, and the first tab
 * is selected last.
 */
package com.valmeren.mine.ui.servicecommunity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R
import com.valmeren.mine.entity.CommunityRecordTabInfo
import app.config.LayoutConfig
import kotlinx.android.synthetic.main.activity_device.*

/**
 * @file: CommunityRecordActivity.kt
 * @brief: 小区管理 --- 录入记录
 */
@Route(path = "/mine/addServiceCommunityRecord")
class CommunityRecordActivity : BaseActivity() {

    // Gives the base activity the shared layout that holds tab_layout_device and
    // view_pager_device, with the add-record string as the screen title.
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(
            R.layout.activity_device,
            title = baseContext.resources.getString(R.string.add_record)
        )
    }

    /**
     * 初始化视图数据
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupTabsAndPager()
    }

    /**
     * 初始化选项卡和视图页面。
     * 该方法负责创建和配置标签页（Tab）以及相应的ViewPager，
     * 使得用户可以通过不同的标签页查看不同类型的信息或服务。
     */
    private fun setupTabsAndPager() {
        // The order of entries here fixes both the tab order and the page order; each entry
        // carries the label and the state value that its page's fragment receives.
        val tabList = ArrayList<CommunityRecordTabInfo>()
        //全部
        var tabInfo = CommunityRecordTabInfo()
        tabInfo.name = baseContext.resources.getString(com.valmeren.base.R.string.all)
        tabInfo.state = CommunityRecordTabInfo.StateType.ALL.value
        tabList.add(tabInfo)

        //待审核
        tabInfo = CommunityRecordTabInfo()
        tabInfo.name = baseContext.resources.getString(R.string.wait_check)
        tabInfo.state = CommunityRecordTabInfo.StateType.WAIT_CHECK.value
        tabList.add(tabInfo)

        //审核通过
        tabInfo = CommunityRecordTabInfo()
        tabInfo.name = baseContext.resources.getString(R.string.passed)
        tabInfo.state = CommunityRecordTabInfo.StateType.PASS.value
        tabList.add(tabInfo)

        //审核失败
        tabInfo = CommunityRecordTabInfo()
        tabInfo.name = baseContext.resources.getString(R.string.rejected)
        tabInfo.state = CommunityRecordTabInfo.StateType.REFUSE.value
        tabList.add(tabInfo)


        //创建tab
        for (i in tabList.indices) {
            // One tab is added per list entry in list order, so with four entries the tab indices
            // 0 to 3 line up with pages 0 to 3.
            val tab = tab_layout_device?.newTab()

            // The view is inflated with no parent and then attached as the tab's customView; the
            // listeners below find its text_navi_type view again to change the typeface.
            @SuppressLint("InflateParams") val tabView =
                LayoutInflater.from(baseContext).inflate(R.layout.mine_tab_item_type, null)
            val textView = tabView.findViewById<TextView>(R.id.text_navi_type)
            textView.text = tabList[i].name

            // Only index 0 starts bold, to match the first tab being the one selected at the end
            // of this method.
            if (i == 0) {
                //如果是第一个tab，改变字体样式
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            tab?.customView = tabView
            tab_layout_device?.addTab(tab!!)
        }
        val pagerAdapter = PagerAdapter(supportFragmentManager, tabList)
        //设置适配器给viewPager
        view_pager_device?.adapter = pagerAdapter
        //设置viewPager的预加载页面个数 （就是除了正在显示的页面返回滑动左右两边的页面能看到数据的意思）
        view_pager_device?.offscreenPageLimit = tabList.size
        //增加页面改变动作的监听
        view_pager_device.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout_device))
        //增加tab改变页面的监听
        tab_layout_device?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A tap on a tab moves the pager to that position with animation. Exceptions from
            // setCurrentItem are caught and printed, so the typeface change below still runs.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    try {
                        view_pager_device?.setCurrentItem(tab.position, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val textView = tab.customView?.findViewById<TextView>(R.id.text_navi_type)
                    if (textView != null) {
                        //如果是选中,改变字体样式
                        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
            }

            // The tab that loses selection goes back to the normal typeface, so at most one tab
            // label looks bold after each change.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val textView = tab.customView?.findViewById<TextView>(R.id.text_navi_type)
                    if (textView != null) {
                        //如果是未选中,改变字体样式
                        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }

            // Tapping the tab that is already selected does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Selects the first tab after both listeners are registered; page 0 is already the pager's
        // default, so tab and page start aligned.
        tab_layout_device?.getTabAt(0)?.select()

    }

}
