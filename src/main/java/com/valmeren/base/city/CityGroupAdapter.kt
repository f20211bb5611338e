/*
 * Each row shows one KeyCityBean's key and holds a nested list of that bean's areas. Clicking an
 * area posts event 15 with the area's province and name, which are the same code and keys that
 * SelectCityActivity.onEventRefresh reads.
 */
package com.valmeren.base.city

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.util.EventUtil

/**
 * 城市分组展示适配器
 */
class CityGroupAdapter : BaseQuickAdapter<KeyCityBean, BaseViewHolder>(R.layout.item_city_group) {

    override fun convert(holder: BaseViewHolder, item: KeyCityBean) {
        holder.setText(R.id.tvKey,item.key)
        val rvItemCity = holder.getView<RecyclerView>(R.id.rvItemCity)
        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // group's areas or click listener.
        val cityAdapter =
            object : BaseQuickAdapter<KeyCityBean.Area,BaseViewHolder>(R.layout.item_city,item.areas) {
            override fun convert(holder: BaseViewHolder, area: KeyCityBean.Area) {
                holder.setText(R.id.tvCity,area.name)
            }
        }
        //15: 城市选择事件
        cityAdapter.setOnItemClickListener { _, _, position ->
            EventUtil.instance.postEventWithBundle(15, Bundle().apply {
                // position is counted within the inner adapter, so getItem resolves only against
                // this group's areas.
                putString("province", cityAdapter.getItem(position).province)
                putString("city", cityAdapter.getItem(position).name)
            })
        }
        rvItemCity.adapter = cityAdapter
    }
}
