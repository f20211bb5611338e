package com.valmeren.base.bean

class PaymentMethodBean {
    var payWay: String? = null
    var name: String? = null
    var icon: String? = null
}
