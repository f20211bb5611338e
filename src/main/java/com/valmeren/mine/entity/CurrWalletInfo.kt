/*
 * Wallet amounts as nullable Doubles, each null until set.
 */
package com.valmeren.mine.entity

class CurrWalletInfo {
    var confirmAmount: Double? = null
    var money: Double? = null
    var paymentAmount: Double? = null
}
