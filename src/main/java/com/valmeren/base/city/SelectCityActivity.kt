/*
 * A two-tab city picker. Tab 0 is SelectCityFragment and tab 1 is SelectDistractFragment; both are
 * cached in a SparseArray and swapped by hide and show inside flSelectCity. The search box filters
 * areas taken from the asset keyCityData.json, which is parsed once and cached. While the text is
 * not blank, the results list replaces the tab content. Picking a city posts event 15, whether
 * from a group list or from the search results. onEventRefresh handles that event by storing
 * province and city, relabelling the second tab and switching to it.
 */
package com.valmeren.base.city

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmeren.base.R
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.util.EventUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.util.gone
import com.valmeren.base.util.hide
import com.valmeren.base.util.show
import app.config.LayoutConfig
import kotlinx.android.synthetic.main.activity_select_city.*
import ui.text.TextChangeListener

/**
 * 基础城市选择页
 */
@SuppressLint("SetTextI18n")
@Route(path = "/base/selectCityActivity")
class SelectCityActivity : BaseActivity() {

    /**
     * 所有的城市
     */
    private var cityList: List<KeyCityBean>? = null

    /**
     * 搜索列表适配器
     */
    private var searchAdapter: BaseQuickAdapter<KeyCityBean.Area, BaseViewHolder>? = null
    private var province: String? = null
    private var city: String? = null

    /**
     * 缓存 fragment 用on hidden
     */
    private val fragments: SparseArray<Fragment> = SparseArray()

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_select_city, false, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        province = intent?.getStringExtra("province")
        city = intent?.getStringExtra("city")
        // The second tab's label follows the city: first from the intent extra, later from event
        // 15.
        tv2.text = "${city}区县"

        // Tab 1's fragment is not built here; it is created on its first selection, using the
        // province and city held at that moment.
        selectTab(0)

        // The return value is ignored. The call fills cityList so that searchCities reuses it
        // instead of reading the asset on the first keystroke.
        loadCityData()

        // This must run before any text change; otherwise the listener's searchAdapter?.setList
        // skips the update without notice.
        initSearchRv()

        //返回
        ClickUtils.applySingleDebouncing(ivBack) {
            finish()
        }

        //取消搜索，并恢复原本城市列表
        ClickUtils.applySingleDebouncing(tvCancel) {
            rvSearchCity.gone()
            llCityContent.show()

            // setText fires the text listener, and its blank branch repeats these visibility
            // changes and also hides tvCancel.
            etSearch.setText("")
            etSearch.clearFocus()
        }

        //本地tab栏点击
        ClickUtils.applySingleDebouncing(ll1) {
            selectTab(0)
        }

        //区县tab栏点击
        ClickUtils.applySingleDebouncing(ll2) {
            selectTab(1)
        }

        etSearch.addTextChangedListener(object : TextChangeListener {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Input of only spaces counts as empty, so it never searches with an empty key.
                if (etSearch.text.toString().isBlank()) {
                    tvCancel.gone()
                    rvSearchCity.gone()
                    llCityContent.show()
                } else {
                    tvCancel.show()
                    rvSearchCity.show()
                    llCityContent.gone()
                    // The key is trimmed before matching, so " ab " searches for "ab".
                    searchAdapter?.setList(searchCities(etSearch.text.toString().trim()))
                }
            }
        })
    }

    private fun initSearchRv() {
        searchAdapter = object : BaseQuickAdapter<KeyCityBean.Area, BaseViewHolder>(R.layout.item_city) {
            override fun convert(holder: BaseViewHolder, item: KeyCityBean.Area) {
                holder.setText(R.id.tvCity,item.name)
            }
        }.apply {
            UIHelper.showEmptyView(this, "未搜索到城市")
            setOnItemClickListener { _, _, position ->
                etSearch.setText("")
                etSearch.clearFocus()

                tvCancel.gone()
                rvSearchCity.gone()
                llCityContent.show()

                //15: 城市选择事件
                EventUtil.instance.postEventWithBundle(15, Bundle().apply {
                    // getItem is the search adapter's, so the clicked area comes from the current
                    // search result.
                    putString("province", getItem(position).province)
                    putString("city", getItem(position).name)
                })
            }
        }
        rvSearchCity.adapter = searchAdapter
    }

    /**
     * 选择tab
     * @param position 下标
     */
    private fun selectTab(position: Int) {
        // Only positions 0 and 1 are handled, both for the underline indicators and for building
        // fragments.
        when (position) {
            0 -> {
                line1.show()
                line2.hide()
            }
            1 -> {
                line1.hide()
                line2.show()
            }
        }
        // SparseArray returns null for an absent key, so each tab's fragment is built once and
        // then reused.
        if (fragments[position] == null) {
            when (position) {
                0 -> {
                    fragments.put(position, SelectCityFragment())
                }
                1 -> {
                    fragments.put(position, SelectDistractFragment.newInstance(province, city))
                }
            }
        }
        //显示
        showFragment(position)
    }

    /**
     * 显示fragment页
     * @param position 下标
     */
    fun showFragment(position: Int) {
        val fragment = fragments[position]
        supportFragmentManager.beginTransaction().run {
            // This check keeps a cached fragment from being added a second time on later tab
            // switches.
            if (!fragment.isAdded) {
                this.add(R.id.flSelectCity,fragment)
            }
            // Other added fragments are hidden, not removed, so each tab keeps its views and state
            // while in the background.
            for (f in supportFragmentManager.fragments) {
                if (f.isAdded && f != fragment) {
                    this.hide(f)
                }
            }
            this.show(fragment)
            this.commitAllowingStateLoss()
        }
        // The commit is applied immediately, so isAdded is already true on the next call. Without
        // this, a quick second switch could try to add the same fragment again.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * 加载数据
     */
    fun loadCityData(): List<KeyCityBean>? {
        // A null cityList means the data is not loaded yet. If Gson returns null, the cache stays
        // empty and the next call reads the asset again.
        if (cityList == null) {
            val data = UIHelper.readAssetText(this,"keyCityData.json")
            // The anonymous TypeToken subclass keeps the generic List<KeyCityBean> type, which a
            // plain class literal would erase.
            val listType = object : TypeToken<List<KeyCityBean>>() {

            }.type
            cityList = Gson().fromJson(data, listType)
        }
        return cityList
    }

    /**
     * 查找地址
     * @param key 输入的字符
     */
    fun searchCities(key: String): List<KeyCityBean.Area> {
        val areas: MutableList<KeyCityBean.Area> = mutableListOf()
        // Matching is a case-sensitive substring test over every group's areas, in file order. For
        // example, "an" matches "Nanjing" but not "Anqing". An area listed in two groups is added
        // twice.
        loadCityData()?.forEach {
            for (area in it.areas) {
                if (area.name.contains(key)) {
                    areas.add(area)
                }
            }
        }
        return areas
    }

    /**
     * 接收城市选择事件，切换到区县页
     */
    override fun onEventRefresh(message: Message) {
        when(message.what) {
            15 -> {
                // data is nullable, so a message without a bundle changes nothing.
                message.data?.run {
                    province = getString("province")
                    city = getString("city")
                    tv2.text = "${city}区县"
                    // On the first event, tab 1's fragment is created from the province and city
                    // just stored. On later events, the cached fragment is shown.
                    selectTab(1)
                }
            }
        }
    }
}
