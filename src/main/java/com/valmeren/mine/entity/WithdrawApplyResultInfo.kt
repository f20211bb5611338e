/*
 * Holds one amount as nullable text, which is null until set.
 */
package com.valmeren.mine.entity

class WithdrawApplyResultInfo {
    var amount: String? = null
}
