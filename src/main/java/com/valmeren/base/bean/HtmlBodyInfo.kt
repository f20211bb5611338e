/*
 * Holds the HTML text for the user agreement and the privacy policy.
 */
package com.valmeren.base.bean

class HtmlBodyInfo {
    var userAgreement: String? = null
    var privacyPolicy: String? = null
}
