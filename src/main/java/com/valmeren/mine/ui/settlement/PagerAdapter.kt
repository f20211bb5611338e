/*
 * Feeds the settlement tab pager with one SettlementFragment page per tabList entry, each built
 * from that entry.
 */
package com.valmeren.mine.ui.settlement

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valmeren.mine.entity.SettlementStateInfo

class PagerAdapter(val fragmentManager: FragmentManager, val tabList:ArrayList<SettlementStateInfo>):
    FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Position indexes tabList directly, so it must stay below getCount().
        return SettlementFragment.newInstance(tabList[position])
    }

    override fun getCount(): Int {
        return tabList.size
    }

}
