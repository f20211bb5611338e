package com.valmeren.mine.entity

class AuthInfo {
    var realName: String? = null
    var idCard: String? = null
    var cardForward: String? = null
    var cardBackend: String? = null
    var cardWithFace: String? = null
}
