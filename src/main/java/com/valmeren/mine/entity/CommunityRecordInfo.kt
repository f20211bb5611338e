/*
 * Serializable page of community review records, each carrying its location details, a review
 * status and a description.
 */
package com.valmeren.mine.entity

import java.io.Serializable
import java.util.ArrayList

open class CommunityRecordInfo : Serializable {
    var records: ArrayList<DataBean>? = null //分页数据


    class DataBean : Serializable {
        var checkTime: String? = null
        var address: String? = null
        var village: String? = null
        var elevator: Boolean? = null
        var createTime: String? = null
        /**
         * These codes match WAIT_CHECK, PASS and REFUSE in CommunityRecordTabInfo.StateType.
         */
        var checkStatus: Int? = null //0待审核 ； 1通过 ； 2拒绝
        var description: String? = null
        var detailAddress:String? = null
        var serviceTime:String? = null
    }
}
