// Stands in for KulaIMS's MessageClient and its server, in process: sent messages are stored and answered on EventCenter.
package im

import callback.MessageCallback
import chat.MessageRecord
import chat.MessageStore
import com.freddy.kulaims.bean.AppMessage
import com.freddy.kulaims.bean.VideoMsgBean
import com.freddy.kulaims.bean.VideoThumbnailBean
import com.freddy.kulaims.protobuf.RequestMessageProtobuf
import event.EventCenter
import java.util.UUID

object MessageClient {
    /** This client's user id, the sender in the conversations it opens. */
    val clientId: String = UUID.randomUUID().toString()

    /** Sends a message; with save it is stored. The answer comes on the trace type's topic with the record. */
    fun sendMessage(
        traceType: Int, sessionId: String, fromId: String, fromNickname: String?, fromAvatar: String?,
        msgContentType: Int, msgContent: Any, traceId: String?, callback: MessageCallback?, save: Boolean
    ) = send(traceType, sessionId, fromId, fromNickname, fromAvatar, msgContentType, msgContent, null, traceId, callback, save)

    fun sendVideoMessage(
        traceType: Int, sessionId: String, fromId: String, fromNickname: String?, fromAvatar: String?,
        msgContentType: Int, videoBean: VideoMsgBean, thumbnailBean: VideoThumbnailBean, traceId: String?,
        callback: MessageCallback?, save: Boolean
    ) = send(traceType, sessionId, fromId, fromNickname, fromAvatar, msgContentType, videoBean, thumbnailBean, traceId, callback, save)

    private fun send(
        traceType: Int, sessionId: String, fromId: String, fromNickname: String?, fromAvatar: String?,
        msgContentType: Int, content: Any, thumbnail: Any?, traceId: String?, callback: MessageCallback?, save: Boolean
    ) {
        val trace = traceId ?: UUID.randomUUID().toString()
        val record = MessageRecord(
            sessionId, trace, trace, traceType, fromId, fromNickname, fromAvatar, msgContentType, content, thumbnail
        )
        if (save) MessageStore.add(record)
        callback?.onSuccess(RequestMessageProtobuf.RequestMessageModel(trace, traceType, sessionId))
        answer(traceType, record)
    }

    /** Marks the session's messages read. */
    fun sendReadReceipt(sessionId: String, traceType: Int) {
        MessageStore.markRead(sessionId)
        answer(traceType, sessionId)
    }

    /** Answers with the session's messages. */
    fun queryChatList(sessionId: String, traceType: Int) {
        answer(traceType, MessageStore.queryHistory(sessionId))
    }

    fun answer(traceType: Int, obj: Any?) {
        EventCenter.publish(AppMessage.TraceType.of(traceType).topic, traceType, AppMessage.ResponseState.SUCCESS.value, obj)
    }
}
