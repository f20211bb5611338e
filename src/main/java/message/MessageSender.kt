/*
 * Puts the messaging client and the local message store behind suspend calls for chat screens.
 * Each send method picks a trace type from the conversation, switching to the customer-service
 * variant when the conversation was created as a customer-service one. It then hands the sender
 * fields, a content type and the payload bean to MessageClient. Query and remove methods pass
 * straight through to MessageStore, keyed by session id and, where given, message index and origin
 * trace id. All methods suspend, so callers must run them from a coroutine.
 */
package message

import android.net.Uri
import chat.ConversationInfo
import chat.MessageRecord
import chat.MessageStore
import com.freddy.kulaims.bean.AppMessage
import com.freddy.kulaims.bean.FileMsgBean
import com.freddy.kulaims.bean.ImageMsgBean
import com.freddy.kulaims.bean.TextMsgBean
import com.freddy.kulaims.bean.VideoMsgBean
import com.freddy.kulaims.bean.VideoThumbnailBean
import com.freddy.kulaims.bean.VoiceMsgBean
import com.valmeren.message.entity.MyMessage
import im.MessageClient

class MessageSender {
    suspend fun sendFile(msgBean: FileMsgBean, conversationInfo: ConversationInfo, traceId: String? = null) {
        var traceType = AppMessage.TraceType.SEND_MSG.value
        // Only the customer-service-created trace type swaps in the customer-service send type;
        // any other value keeps the plain send type.
        if (conversationInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            traceType = AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        }
        MessageClient.sendMessage(
            traceType,
            conversationInfo.sessionId,
            conversationInfo.fromId,
            conversationInfo.fromNickname,
            conversationInfo.fromAvatar,
            AppMessage.MsgContentType.FILE.value,
            msgBean,
            traceId,
            null,
            true
        )
    }

    /**
     * Unlike sendFile, sendVideo and sendVoice, traceId has no default here, so callers must pass
     * it, though null is accepted.
     */
    suspend fun sendImage(msgBean: ImageMsgBean, conversationInfo: ConversationInfo, traceId: String?) {
        var traceType = AppMessage.TraceType.SEND_MSG.value
        if (conversationInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            traceType = AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        }
        MessageClient.sendMessage(
            traceType,
            conversationInfo.sessionId,
            conversationInfo.fromId,
            conversationInfo.fromNickname,
            conversationInfo.fromAvatar,
            AppMessage.MsgContentType.IMAGE.value,
            msgBean,
            traceId,
            null,
            true
        )
    }

    /**
     * traceId is non-null here, unlike in the other send methods.
     */
    suspend fun sendText(input: String, conversationInfo: ConversationInfo, traceId: String) {
        val textBean = TextMsgBean()
        // The input is percent-encoded before sending, so "a b&c" goes out as "a%20b%26c"; the
        // bean carries the encoded form, not the raw text.
        textBean.text = Uri.encode(input)
        var traceType = AppMessage.TraceType.SEND_MSG.value
        if (conversationInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            traceType = AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        }
        MessageClient.sendMessage(
            traceType,
            conversationInfo.sessionId,
            conversationInfo.fromId,
            conversationInfo.fromNickname,
            conversationInfo.fromAvatar,
            AppMessage.MsgContentType.TEXT.value,
            textBean,
            traceId,
            null,
            true
        )
    }

    suspend fun sendVideo(
        videoBean: VideoMsgBean,
        thumbnailBean: VideoThumbnailBean,
        conversationInfo: ConversationInfo,
        traceId: String? = null
    ) {
        var traceType = AppMessage.TraceType.SEND_MSG.value
        if (conversationInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            traceType = AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        }
        // Video uses a separate client call that carries the thumbnail bean alongside the video
        // bean.
        MessageClient.sendVideoMessage(
            traceType,
            conversationInfo.sessionId,
            conversationInfo.fromId,
            conversationInfo.fromNickname,
            conversationInfo.fromAvatar,
            AppMessage.MsgContentType.VIDEO.value,
            videoBean,
            thumbnailBean,
            traceId,
            null,
            true
        )
    }

    suspend fun sendVoice(msgBean: VoiceMsgBean, conversationInfo: ConversationInfo, traceId: String? = null) {
        var traceType = AppMessage.TraceType.SEND_MSG.value
        if (conversationInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            traceType = AppMessage.TraceType.CUSTOMER_SERVICE_SEND_MSG.value
        }
        MessageClient.sendMessage(
            traceType,
            conversationInfo.sessionId,
            conversationInfo.fromId,
            conversationInfo.fromNickname,
            conversationInfo.fromAvatar,
            AppMessage.MsgContentType.VOICE.value,
            msgBean,
            traceId,
            null,
            true
        )
    }

    /**
     * id is untyped and nullable and is forwarded unchanged to the store.
     */
    suspend fun removeMessage(sessionId: String, id: Any?) {
        MessageStore.removeMessage(sessionId, id)
    }

    /**
     * Looks up messages around the given message's position, using its session id, message index
     * and origin trace id together.
     */
    suspend fun queryMessages(myMessage: MyMessage): List<MessageRecord> {
        return MessageStore.queryMessages(myMessage.sessionId, myMessage.messageIndex, myMessage.originTraceId)
    }

    suspend fun queryHistory(sessionId: String): List<MessageRecord> {
        return MessageStore.queryHistory(sessionId)
    }

    suspend fun queryByTrace(sessionId: String, traceId: String): List<MessageRecord> {
        return MessageStore.queryByTrace(sessionId, traceId)
    }

    /**
     * Uses the same three key fields as queryMessages but asks the store for the messages after
     * that position.
     */
    suspend fun queryMessagesAfter(myMessage: MyMessage): List<MessageRecord> {
        return MessageStore.queryMessagesAfter(
            myMessage.sessionId,
            myMessage.messageIndex,
            myMessage.originTraceId
        )
    }

    /**
     * 发送读消息回执
     */
    public suspend fun sendReadReceipt(sessionId: String, conversationInfo: ConversationInfo) {
        // Read receipts use their own pair of trace types. The session id sent is the parameter,
        // not conversationInfo.sessionId, so the two can differ.
        var traceType = AppMessage.TraceType.MSG_READ_RECEIPT.value
        if (conversationInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            traceType = AppMessage.TraceType.CUSTOMER_SERVICE_MSG_READ_RECEIPT.value
        }
        MessageClient.sendReadReceipt(sessionId, traceType)
    }

    /**
     * 拉取聊天列表
     */
    public suspend fun queryChatList(sessionId: String, conversationInfo: ConversationInfo) {
        // Uses the same selection pattern, choosing the chat-list query type or its
        // customer-service counterpart; nothing is returned to the caller.
        var traceType = AppMessage.TraceType.QUERY_CHAT_LIST.value
        if (conversationInfo.traceType == AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value) {
            traceType = AppMessage.TraceType.CUSTOMER_SERVICE_QUERY_CHAT.value
        }
        MessageClient.queryChatList(sessionId, traceType)
    }
}
