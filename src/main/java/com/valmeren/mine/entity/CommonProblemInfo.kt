package com.valmeren.mine.entity

class CommonProblemInfo {
    var title: String? = null
    var content: String? = null
}
