/*
 * Voucher fields that OssUploader copies into its own state and uses to build the OSS client and
 * the uploaded file URLs.
 */
package com.valmeren.base.bean

class UpLoadVoucherBean {
    var ossPath: String? = null
    var bucket: String? = null
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var region: String? = null
    var regionSuffix: String? = null
    var domain: String? = null
}
