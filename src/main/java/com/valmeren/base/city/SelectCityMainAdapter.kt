/*
 * Multi-type city list adapter. The current-location row shows one text, while recent, recommend
 * and normal rows share a layout holding a nested RecyclerView. Each of those rows gets a fresh
 * CityGroupAdapter that shows only its own item.
 */
package com.valmeren.base.city

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.bean.KeyCityBean

class SelectCityMainAdapter : BaseMultiItemQuickAdapter<KeyCityBean, BaseViewHolder>() {

    init {
        addItemType(ItemType.CURRENT_LOCATION.value, R.layout.item_city_curr_location)
        addItemType(ItemType.RECENT.value, R.layout.item_city_recent_list)
        addItemType(ItemType.RECOMMEND.value, R.layout.item_city_recent_list)
        addItemType(ItemType.NORMAL.value, R.layout.item_city_recent_list)
    }

    override fun convert(holder: BaseViewHolder, item: KeyCityBean) {
        // Any type other than CURRENT_LOCATION takes the nested-list branch, so the layout for
        // those types must contain rvList.
        when (item.itemType) {
            ItemType.CURRENT_LOCATION.value -> holder.setText(R.id.tvLocationAddress, item.currLocation)
            else -> holder.getView<RecyclerView>(R.id.rvList).adapter =
                CityGroupAdapter().apply { setList(listOf(item)) }
        }
    }

    /**
     * These values are the types registered in init and matched against item.itemType.
     */
    enum class ItemType(val value: Int) {
        CURRENT_LOCATION(0),
        RECENT(1),
        RECOMMEND(2),
        NORMAL(3)
    }
}
