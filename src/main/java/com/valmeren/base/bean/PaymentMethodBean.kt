/*
 * Declares an empty class without any fields or methods.
 */
package com.valmeren.base.bean

class PaymentMethodBean
