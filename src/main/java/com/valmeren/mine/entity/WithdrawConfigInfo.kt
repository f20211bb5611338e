/*
 * Nullable withdrawal amounts, a ratio, and a user name and account, all null until assigned.
 */
package com.valmeren.mine.entity

class WithdrawConfigInfo {
    var money: Double? = null
    var minMoney: Double? = null
    var ratio: Double? = null
    var userName: String? = null
    var account: String? = null
}
