/*
 * Page of wallet records with totals; records and each total stay null until set. RecordsDataBean
 * is serializable, but WalletRecordInfo itself is not.
 */
package com.valmeren.mine.entity

import java.io.Serializable

class WalletRecordInfo {

    var records: ArrayList<RecordsDataBean>? = null
    var total: Int? = null
    var totalIn: String? = null
    var totalOut: String? = null
    var totalCalculate: String? = null

    open class RecordsDataBean : Serializable {
        var amount: String? = null
        var title: String? = null
        var isWithdraw: Boolean? = null
        /**
         * dealStatus is an Int? that can be compared with StateType values.
         */
        var dealStatus: Int? = null
        var inOut: Boolean? = null
        var applyNo: String? = null
        var orderNo: String? = null
        var notes: String? = null
        var dealNotes: String? = null
        var handingFee: String? = null
        var createTime: String? = null
        var arrivedTime: String? = null
    }

    /**
     * Codes run 0 to 4 in declaration order, so each value equals its ordinal.
     */
    enum class StateType(val value: Int) {
        WAIT_PAYMENT(0), PAIDING(1), PAID(2), REJECTED(3),CONFIRMED(4)
    }
}
