package com.valmeren.mine.entity

class WithdrawApplyResultInfo {
    var applyNo: String? = null
    var amount: String? = null
    var handingFee: String? = null
}
