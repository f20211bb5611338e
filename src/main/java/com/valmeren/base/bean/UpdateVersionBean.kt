package com.valmeren.base.bean

/**
 * Reply of the version check: whether a newer version exists, and where to get it.
 */
class UpdateVersionBean {
    var inUpdate: Boolean = false
    var versionName: String? = null
    var content: String? = null
    var url: String? = null
}
