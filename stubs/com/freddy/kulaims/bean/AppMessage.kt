// Stands in for KulaIMS's AppMessage: the trace types, content types and answer states of chat messages.
package com.freddy.kulaims.bean

class AppMessage {
    enum class TraceType(val value: Int) {
        SEND_MSG(1),
        MSG_READ_RECEIPT(2),
        QUERY_CHAT_LIST(3),
        CUSTOMER_SERVICE_CREATE_CONVERSATION(4),
        CUSTOMER_SERVICE_SEND_MSG(5),
        CUSTOMER_SERVICE_MSG_READ_RECEIPT(6),
        CUSTOMER_SERVICE_QUERY_CHAT(7);

        /** The EventCenter topic that answers a request of this type. */
        val topic: String
            get() = "CHAT_$name"

        companion object {
            fun of(value: Int) = values().first { it.value == value }
        }
    }

    enum class MsgContentType(val value: Int) {
        TEXT(1),
        IMAGE(2),
        VOICE(3),
        VIDEO(4),
        FILE(5)
    }

    enum class ResponseState(val value: Int) {
        SUCCESS(200)
    }
}
