package com.valmeren.mine.entity

class WithdrawDetailInfo {
    var applyNo: String? = null
    var amount: String? = null
    var handingFee: String? = null
    var dealStatus: Int? = null
    var account: String? = null
    var createTime: String? = null
    var arrivedTime: String? = null
}
