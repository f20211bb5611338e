/*
 * Serializable order type with no fields, and an equally empty nested records type.
 */
package com.valmeren.receiveorder.entity

import java.io.Serializable

class OrderInfo : Serializable {

    class RecordsDataBean : Serializable
}
