/*
 * Groups areas under a key for a multi-type list adapter, which reads type through itemType to
 * pick each row's kind, and areas starts as an empty list.
 */
package com.valmeren.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class KeyCityBean : MultiItemEntity {
    var type: Int = 0
    var key: String = ""
    var areas: MutableList<Area> = ArrayList()
    var currLocation: String? = null

    override val itemType: Int
        get() = type

    class Area {
        // 名字
        var name = ""

        // 省份
        var province = ""
        var isLocationCity = false  // 是否是定位城市

    }
}
