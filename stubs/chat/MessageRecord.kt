// Stands in for KulaIMS's MessageRecord: one stored chat message.
package chat

import java.io.Serializable

data class MessageRecord(
    val sessionId: String,
    val traceId: String,
    val originTraceId: String,
    val traceType: Int,
    val fromId: String,
    val fromNickname: String?,
    val fromAvatar: String?,
    val msgContentType: Int,
    /** The content bean, e.g. a TextMsgBean. */
    val content: Any?,
    /** A video's VideoThumbnailBean. */
    val thumbnail: Any? = null,
    val time: Long = System.currentTimeMillis()
) : Serializable {
    /** Set when stored: unique id and the position in its session (from 1). */
    var id: Long = 0
    var messageIndex: Long = 0
    var read: Boolean = false
}
