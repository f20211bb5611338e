// Stands in for KulaIMS's ChatManager: opens the customer-service conversation and refreshes the open conversations.
package chat

import callback.MessageCallback
import com.freddy.kulaims.bean.AppMessage
import com.freddy.kulaims.protobuf.RequestMessageProtobuf
import im.MessageClient
import java.util.UUID

object ChatManager {
    private val conversations = LinkedHashMap<String, ConversationInfo>()

    /**
     * Creates this client's customer-service conversation (or gives the one already open); the ConversationInfo
     * comes on the CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION topic.
     */
    fun sendRequest(callback: MessageCallback) {
        val traceType = AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value
        val conversation = synchronized(conversations) {
            conversations.values.firstOrNull { it.traceType == traceType }
                ?: ConversationInfo(UUID.randomUUID().toString(), traceType, MessageClient.clientId)
                    .also { conversations[it.sessionId] = it }
        }
        callback.onSuccess(RequestMessageProtobuf.RequestMessageModel(UUID.randomUUID().toString(), traceType, conversation.sessionId))
        MessageClient.answer(traceType, conversation.copy())
    }

    /** Queries the message list of every open conversation again. */
    fun refresh() {
        val open = synchronized(conversations) { conversations.values.toList() }
        open.forEach {
            val traceType = if (it.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
                AppMessage.TraceType.CUSTOMER_SERVICE_QUERY_CHAT
            } else {
                AppMessage.TraceType.QUERY_CHAT_LIST
            }
            MessageClient.queryChatList(it.sessionId, traceType.value)
        }
    }
}
