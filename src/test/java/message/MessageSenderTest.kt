/*
 * Tests MessageSender's choice of trace type by conversation kind: sends to a customer-service
 * conversation are stored as CUSTOMER_SERVICE_SEND_MSG, plain ones as SEND_MSG. It also checks
 * that text is stored URL-encoded, that a read receipt and a chat-list query each post one
 * EventCenter event on their trace type's topic, that the receipt marks the conversation read in
 * MessageStore, and that queryMessages returns what precedes an anchor message.
 */
package message

import chat.ConversationInfo
import chat.MessageStore
import com.freddy.kulaims.bean.AppMessage.TraceType
import com.freddy.kulaims.bean.ImageMsgBean
import com.freddy.kulaims.bean.TextMsgBean
import com.valmeren.message.entity.MyMessage
import event.EventCenter
import event.EventObserver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MessageSenderTest {
    private val sender = MessageSender()

    /**
     * A fresh random session id per conversation keeps the histories of the two conversations
     * apart.
     */
    private fun conversation(type: TraceType) = ConversationInfo(UUID.randomUUID().toString(), type.value, "me")

    @Test
    fun traceTypesFollowTheConversationKind() = runBlocking {
        val service = conversation(TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION)
        val plain = conversation(TraceType.SEND_MSG)
        sender.sendText("你好 a&b", service, "t1")
        sender.sendImage(ImageMsgBean(), service, null)
        sender.sendText("hi", plain, "t2")
        val history = sender.queryHistory(service.sessionId)
        assertEquals(listOf(TraceType.CUSTOMER_SERVICE_SEND_MSG.value, TraceType.CUSTOMER_SERVICE_SEND_MSG.value), history.map { it.traceType })
        // Text is stored URL-encoded with space as %20 and & as %26.
        assertEquals("%E4%BD%A0%E5%A5%BD%20a%26b", (history[0].content as TextMsgBean).text)
        assertEquals(TraceType.SEND_MSG.value, sender.queryByTrace(plain.sessionId, "t2").single().traceType)

        val seen = mutableListOf<Pair<String?, Int>>()
        val observer = object : EventObserver {
            override fun onEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) { seen += topic to msgCode }
        }
        // Listening on every trace type's topic catches events posted under the wrong type too.
        val topics = TraceType.values().map { it.topic }.toTypedArray()
        EventCenter.register(observer, topics)
        sender.sendReadReceipt(service.sessionId, service)
        sender.queryChatList(plain.sessionId, plain)
        EventCenter.unregister(observer, topics)
        // Each call posts exactly one event whose msgCode is its trace type's value.
        assertEquals(listOf(TraceType.CUSTOMER_SERVICE_MSG_READ_RECEIPT, TraceType.QUERY_CHAT_LIST).map { it.topic to it.value }, seen)
        assertTrue(MessageStore.queryHistory(service.sessionId).all { it.read })

        // Anchors on the second stored message, so only the first comes back.
        val anchor = MyMessage(service.sessionId, history[1].messageIndex, history[1].originTraceId)
        assertEquals(listOf(history[0]), sender.queryMessages(anchor))
    }
}
