/*
 * Serializable holder for a collection point's details and the villages it serves; every field is
 * nullable and starts null.
 */
package com.valmeren.mine.entity

import java.io.Serializable
import java.util.ArrayList

open class CollectionPointInfo:Serializable {
    var transferName: String? = null
    var address: String? = null
    var serviceTime: String? = null
    var detailAddress: String? = null
    var pictureUrl: String? = null
    var type: Int? = null

    var villageList:ArrayList<VillageListBean>? = null

    /**
     * Nested type is Serializable too, so serializing the outer object can include its village
     * list.
     */
    class VillageListBean : Serializable {
        var villageId: String? = null
        var villageName: String? = null
    }
}
