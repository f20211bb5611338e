package com.valmeren.base.bean

class UserBean {
    class UserDTO {
        var id: String? = null
        var name: String? = null
        var phone: String? = null
    }
}
