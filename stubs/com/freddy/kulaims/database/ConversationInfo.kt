// Stands in for KulaIMS's ConversationInfo (also named chat.ConversationInfo): one chat session and its sender.
package com.freddy.kulaims.database

import java.io.Serializable

data class ConversationInfo(
    var sessionId: String = "",
    var traceType: Int = 0,
    var fromId: String = "",
    var fromNickname: String? = null,
    var fromAvatar: String? = null
) : Serializable
