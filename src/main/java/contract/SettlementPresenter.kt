package contract

import com.valmeren.mine.entity.SettlementInfo

interface SettlementPresenter {
    /** The last detail loaded, null until one is. */
    val detail: SettlementInfo.DataBean?

    fun fetchDetail()
}
