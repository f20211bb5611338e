/*
 * Current user fields, which CertificationActivity saves through DataManager after a submit.
 */
package com.valmeren.base.bean

class UserInfoBean {
    var id: String? = null
    var name: String? = null
    var phone: String? = null
    var avatar: String? = null
    var authStatus: Int? = null
}
