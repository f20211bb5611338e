/*
 * Holds one shop's details as an immutable, serializable value; every field is nullable, so each
 * can be absent.
 */
package com.valmeren.mine.entity

import java.io.Serializable

data class GaodeShopBean(
    val adname: String?,
    val cityname: String?,
    val detailAddress: String?,
    val distance: String?,
    val name: String?,
    val parkingType: String?,
    val photoUrl: String?,
    val rating: String?,
    val type: String?,
    val pname: String?,
    val added: Boolean?
):Serializable
