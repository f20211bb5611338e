package com.valmeren.base.bean

class LoginSuccessBean {
    var token: String? = null
    var tokenType: String? = null
    var userId: String? = null
}
