/*
 * Serializable filter option holding a title, a type value and a search flag; StateType lists each
 * option's value.
 */
package com.valmeren.mine.entity

import java.io.Serializable

open class SettlementStateInfo : Serializable {

    var title: String? = null
    /**
     * type is Any?, so it can hold a StateType value, including the null used by ALL.
     */
    var type: Any? = null
    var isSearch: Boolean? = false

    override fun toString(): String {
        return "SettlementStateInfo(title=$title, type=$type, isSearch=$isSearch)"
    }

    enum class StateType(val value: Any?) {
        ALL(null),
        WAIT_CONFIRM("TO_CONFIRM"),
        RECEIVED("RECEIVED"),
        NOT_RECEIVE("NOT_RECEIVED")
    }

}
