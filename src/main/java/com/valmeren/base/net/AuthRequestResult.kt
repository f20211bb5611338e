/*
 * Alias for Any, so a value of any type fits this name.
 */
package com.valmeren.base.net

typealias AuthRequestResult = Any
