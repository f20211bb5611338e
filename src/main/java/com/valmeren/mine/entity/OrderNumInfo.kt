package com.valmeren.mine.entity

class OrderNumInfo {
    var waitNum: Int? = null
    var deliveringNum: Int? = null
    var finishNum: Int? = null
}
