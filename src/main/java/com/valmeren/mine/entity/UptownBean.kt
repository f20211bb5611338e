/*
 * Mutable, serializable location record with address, fee and device fields; most strings default
 * to empty rather than null.
 */
package com.valmeren.mine.entity

import java.io.Serializable

class UptownBean : Serializable {

    var id: String = ""
    var address: String = ""
    var elevator: Boolean = false
    var villageId: String = ""
    var village: String = ""
    var distance: String? = ""
    var userId: String = ""
    var detailAddress: String? = ""
    var createTime: String? = ""
    /**
     * version starts at 1 and equipmentNum at 0, though both may be set to null.
     */
    var version: Int? = 1
    var equipmentNum: Int? = 0

    var serviceTime: String = ""
    var serviceFee: Double = 0.0

    /**
     * isCheck is non-null and starts false, unlike the nullable added flag.
     */
    var isCheck: Boolean = false

    var added: Boolean? = false

}
