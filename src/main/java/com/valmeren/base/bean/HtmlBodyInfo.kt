package com.valmeren.base.bean

/**
 * Agreement pages (HTML) configured on the server.
 */
class HtmlBodyInfo {
    var userAgreement: String? = null
    var privacyPolicy: String? = null
}
