package com.valmeren.mine.entity

class DeviceInfo {
    var total: Int? = null
    var records: ArrayList<DataBean>? = null

    class DataBean {
        var code: String? = null
        var village: String? = null
        var equipmentStatus: String? = null
        var electricity: Int? = null
    }
}
