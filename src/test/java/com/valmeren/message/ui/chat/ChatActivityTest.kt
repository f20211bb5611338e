/*
 * Robolectric test that opens the chat screen for a customer-service conversation and sends two
 * texts through the input box and the send button. It checks that each text appears on screen,
 * that the box ends up empty, and that the message store holds both messages under the
 * conversation id.
 */
package com.valmeren.message.ui.chat

import android.content.Intent
import android.widget.EditText
import chat.ConversationInfo
import chat.MessageStore
import com.freddy.kulaims.bean.AppMessage.TraceType
import com.valmeren.message.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.Ui
import support.Ui.shows

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    @Test
    fun sentTextShowsInTheConversation() {
        val conversation = ConversationInfo("cs-chat", TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value, "me")
        val chat = Ui.launch(ChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("conversation", conversation))
        assertTrue(chat.shows("人工客服"))
        // Each text is sent and then awaited before the next one, so the history count below
        // reflects exactly these two sends.
        listOf("订单没有送到", "100% 满意").forEach {
            chat.findViewById<EditText>(R.id.et_message).setText(it)
            chat.findViewById<android.view.View>(R.id.btn_send).performClick()
            Ui.until("message shown") { chat.shows(it) }
        }
        assertEquals("", chat.findViewById<EditText>(R.id.et_message).text.toString())
        assertEquals(2, MessageStore.queryHistory("cs-chat").size)
    }
}
