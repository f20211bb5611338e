/*
 * Declares an empty class with no properties or behavior.
 */
package com.valmeren.base.bean

class LoginSuccessBean
