/*
 * Mutable, open menu entry whose type is a plain Int; MenuType supplies the Int codes 0 to 5 for
 * it.
 */
package com.valmeren.mine.entity

open class MineMenuInfo {
    /**
     * menu is nullable but starts as an empty string.
     */
    var menu: String? = ""
    var icon: Int = 0
    var type: Int = 0
    var tipNum: Int = 0
    var tipFlag: Boolean = false

    enum class MenuType(val value: Int) {
        DATA_STATISTICS(0),
        DEVICE_LIST(1),
        CUSTOMER_SERVICE(2),
        COMMON_PROBLEM(3),
        SETTING(4),
        SERVICE_COMMUNITY(5)
    }

}
