/*
 * Models a nested region tree, in which every node carries a parent id, a numeric value and a
 * display label.
 */
package com.valmeren.base.bean

data class CityBean(
    val parentId: Int?,
    val value: Int?,
    val label: String,
    val children: List<Children>
) {
    data class Children(

        val parentId: Int?,
        val value: Int?,
        val label: String,
        val children: List<Children>
    ) {
        /**
         * The deepest level declares children as Any?, so its contents have no declared type.
         */
        data class Children(
            val parentId: Int?,
            val value: Int?,
            val label: String,
            val children: Any?
        )
    }
}
