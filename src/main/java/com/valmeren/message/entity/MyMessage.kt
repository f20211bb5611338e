/*
 * Serializable holder for a session id, a message index and an optional trace id.
 */
package com.valmeren.message.entity

import java.io.Serializable

class MyMessage(
    var sessionId: String,
    var messageIndex: Long,
    var originTraceId: String?
) : Serializable
