/*
 * Mutable holder for an account image, a user name and an account, all nullable.
 */
package com.valmeren.mine.entity

class ThirdAccountInfo {
    var accountImg: String? = null
    var userName: String? = null
    var account: String? = null
}
