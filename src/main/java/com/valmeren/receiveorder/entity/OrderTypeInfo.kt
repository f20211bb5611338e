/*
 * Serializable tab model; type defaults to -1, the same value as TabState.ALL.
 */
package com.valmeren.receiveorder.entity

import java.io.Serializable

class OrderTypeInfo : Serializable {
    var name: String? = null
    var state: Int = 0
    var type: Int = -1

    enum class TabState(val value: Int) {
        ALL(-1), IN_SERVICE(1), WAIT_HANDLER(0), COMPLETE(2)
    }
}
