/*
 * Declares an empty class that has no members at all.
 */
package com.valmeren.base.bean

class ToDayDeliveryInfo
