/*
 * One page of community records: a total count plus the current page's entries.
 */
package com.valmeren.mine.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * The outer class does not implement Serializable, while DataBean does, so single records can be
 * serialized on their own.
 */
class CommunityInfo {
    /**
     * Starts at 0 rather than null, unlike the other fields.
     */
    var total: Int? = 0
    var records: ArrayList<DataBean>? = null //分页数据


    class DataBean : Serializable {
        var name: String? = null
        var village: String? = null
        var address: String? = null
        var createTime: String? = null
        var phone: String? = null

        var villageId: String? = null
        var detailAddress: String? = null
        var serviceTime : String? = null
        var elevator: Boolean? = null
        var equipmentNum: String? = null
        var transferNum: String? = null
    }
}
