package com.valmeren.base.bean

/**
 * Certification of the signed-in user: real name, ID number, status (1 = certified) and time.
 */
class PersonalAuthInfo {
    var name: String? = null
    var idNumber: String? = null
    var authStatus: Int? = null
    var certifiedTime: String? = null
}
