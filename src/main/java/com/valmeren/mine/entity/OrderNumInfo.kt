/*
 * Declares no members, so it can only serve as a type.
 */
package com.valmeren.mine.entity

class OrderNumInfo
