/*
 * Serializable container for a list of settlement records; records stays null until assigned, and
 * each DataBean holds one record as nullable fields.
 */
package com.valmeren.mine.entity

import java.io.Serializable

open class SettlementInfo : Serializable {

    var records: ArrayList<DataBean>? = null

    /**
     * DataBean is nested, not inner, so it can be created and serialized without an outer
     * SettlementInfo.
     */
    class DataBean : Serializable {
        var amount: String? = null
        var bankBranch: String? = null
        var createTime: String? = null
        var id: String? = null
        var payeeAccount: String? = null
        var payeeKind: String? = null
        var payeeName: String? = null
        var payeeQrCode: String? = null
        var payeeTime: String? = null
        var paymentId: String? = null
        var paymentUserAgent: String? = null
        var paymentUserName: String? = null
        var paymentUserPhone: String? = null
        var paymentUserPortrait: String? = null
        var status: String? = null
        /**
         * voucher can be null or an empty list; these are separate cases.
         */
        var voucher: ArrayList<String>? = null

    }
}
