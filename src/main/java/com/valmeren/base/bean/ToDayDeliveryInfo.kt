package com.valmeren.base.bean

class ToDayDeliveryInfo {
    var receiveCount: Int? = null
    var completeCount: Int? = null
}
