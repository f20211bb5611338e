/*
 * Callbacks a settlement detail screen implements: it supplies the record id and renders the
 * detail, the voucher strings and one of three payee layouts.
 */
package contract

import com.valmeren.mine.entity.SettlementInfo

interface SettlementView {
    fun getId(): String

    fun showDetail(data: SettlementInfo.DataBean)

    fun showVouchers(data: ArrayList<String>)

    fun showAlipayPayee(dataBean: SettlementInfo.DataBean)

    fun showBankCardPayee(dataBean: SettlementInfo.DataBean)

    fun showWechatPayee(dataBean: SettlementInfo.DataBean)
}
