/*
 * Tab entry pairing a display name with a numeric state.
 */
package com.valmeren.mine.entity

import java.io.Serializable

class CommunityRecordTabInfo : Serializable {
    var name: String = ""
    var state: Int = 0

    enum class StateType(val value: Int) {
        /**
         * ALL uses -1, outside the 0 to 2 record status codes.
         */
        ALL(-1), WAIT_CHECK(0), PASS(1), REFUSE(2)
    }
}
