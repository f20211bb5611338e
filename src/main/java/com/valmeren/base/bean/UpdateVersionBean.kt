/*
 * Update info: the inUpdate flag, version name, content text and url.
 */
package com.valmeren.base.bean

class UpdateVersionBean {
    var inUpdate: Boolean = false
    var versionName: String? = null
    var content: String? = null
    var url: String? = null
}
