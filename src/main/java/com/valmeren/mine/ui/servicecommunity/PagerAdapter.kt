/*
 * Supplies one page per tab entry, so the page count equals the size of tabList. Each page is a
 * new CommunityRecordFragment whose arguments hold that entry's state under "state", the key the
 * fragment reads in initView.
 */
package com.valmeren.mine.ui.servicecommunity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valmeren.mine.entity.CommunityRecordTabInfo

class PagerAdapter(
    private val fragmentManager: FragmentManager, private val tabList: ArrayList<CommunityRecordTabInfo>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        args.putInt("state", tabList[position].state)
        val fragment = CommunityRecordFragment()
        fragment.arguments = args
        return fragment
    }

    override fun getCount(): Int {
        return tabList.size
    }
}
