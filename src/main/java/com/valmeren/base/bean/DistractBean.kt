package com.valmeren.base.bean

/**
 * 区县
 */
data class DistractBean(
    val id: Int?,
    val name: String?,
    val parentId: Int?,
    val grade: Int?,
    val province: Any?,
    val city: Any?
)
