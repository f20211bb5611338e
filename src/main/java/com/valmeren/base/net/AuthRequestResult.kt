package com.valmeren.base.net

/**
 * Result of a request whose reply body carries nothing the app reads.
 */
typealias AuthRequestResult = Any
