/*
 * Mutable pair of a code and a name, both null until set.
 */
package com.valmeren.mine.entity

class ProblemTypeInfo {
    var code: String? = null
    var name: String? = null
}
