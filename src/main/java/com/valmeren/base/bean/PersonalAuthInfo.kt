/*
 * Declares an empty class with nothing inside it.
 */
package com.valmeren.base.bean

class PersonalAuthInfo
