/*
 * Fetches a settlement's detail and keeps the last result in detail.
 */
package contract

import com.valmeren.mine.entity.SettlementInfo

interface SettlementPresenter {
    val detail: SettlementInfo.DataBean?

    fun fetchDetail()
}
