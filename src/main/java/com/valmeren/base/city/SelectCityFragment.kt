/*
 * Shows all city groups in one list, with a side index of group keys that smooth-scrolls the list
 * to the touched group. The presenter is built with this fragment as its CityView. requestLocation
 * asks it to load data. showCities receives the groups, creates mainAdapter, and binds the side
 * index. getAdapter and getHostActivity give the presenter the adapter and the host activity.
 */
package com.valmeren.base.city

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmeren.base.R
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.util.show
import city.select.CityPresenter
import city.select.CityView
import city.select.LocationChecker
import kotlinx.android.synthetic.main.fragment_select_city.*

/**
 * 城市选择显示
 * @desc 支持全城市展示字母右侧边栏滑动切换
 */
class SelectCityFragment : BaseFragment(),CityView {

    private val presenter: LocationChecker = CityPresenter(this)
    private var mainAdapter: SelectCityMainAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_city
    }

    override fun requestLocation() {
        getPresenter().loadData()
    }

    override fun showCities(cityList: List<KeyCityBean>) {
        val adapter = SelectCityMainAdapter().apply {
            addChildClickViewIds(R.id.tvReLocation)
            // tvReLocation is the only registered child view, so this listener only triggers the
            // presenter's location check with true.
            setOnItemChildClickListener{_,view: View,_ ->
                //点击事件
                if (R.id.tvReLocation == view.id) {
                    getPresenter().checkLocation(true)
                }
            }

        }
        mainAdapter = adapter
        adapter.setList(cityList)
        rvCity.adapter = mainAdapter

        sideBar.show()
        // The index is built from the keys in the same order as the adapter's list.
        sideBar.setListData(cityList.map { it.key }.toMutableList())
        sideBar?.setTextView(tvOverlay)
        sideBar?.setOnTouchingLetterChangedListener(object :
            SideBar.OnTouchingLetterChangedListener {
            override fun onLetterChanged(key: String, position: Int) {
                scrollToPosition(position)
            }

        })
    }

    fun scrollToPosition(position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller =
            LinearTopSmoothScroller(requireContext(),true)
        smoothScroller.targetPosition = position
        rvCity?.layoutManager?.startSmoothScroll(smoothScroller)
    }

    fun getPresenter(): LocationChecker {
        return presenter
    }

    override fun getAdapter(): SelectCityMainAdapter {
        // The !! throws if this is called before showCities has created the adapter.
        return mainAdapter!!
    }

    override fun getHostActivity(): Activity {
        return requireActivity()
    }
}
