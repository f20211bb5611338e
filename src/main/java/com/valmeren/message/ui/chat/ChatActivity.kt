/*
 * On open and after each send, the whole history for the session is queried and rebound, then the
 * list scrolls to the last message. Sending and querying run as coroutines in a main scope, and
 * onDestroy cancels that scope so pending work stops with the screen.
 */
package com.valmeren.message.ui.chat

import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.LayoutConfig
import chat.ConversationInfo
import chat.MessageRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.freddy.kulaims.bean.TextMsgBean
import com.valmeren.base.base.BaseActivity
import com.valmeren.message.R
import kotlinx.android.synthetic.main.activity_chat.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import message.MessageSender
import java.util.UUID

/**
 * One conversation, given in the "conversation" extra: its history, and a box to send text.
 */
class ChatActivity : BaseActivity() {
    private val scope = MainScope()
    private val sender = MessageSender()
    private lateinit var conversation: ConversationInfo
    private val adapter = object : BaseQuickAdapter<MessageRecord, BaseViewHolder>(R.layout.item_chat_message) {
        override fun convert(holder: BaseViewHolder, item: MessageRecord) {
            // Only text content is shown, URL-decoded; records with other content show as empty.
            holder.setText(R.id.tv_message, Uri.decode((item.content as? TextMsgBean)?.text ?: ""))
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_chat, title = getString(R.string.manual_customer_service))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra, or one of another type, makes this cast throw.
        conversation = intent.getSerializableExtra("conversation") as ConversationInfo
        rv_messages.layoutManager = LinearLayoutManager(this)
        rv_messages.adapter = adapter
        btn_send.setOnClickListener {
            val input = et_message.text.toString()
            if (input.isNotEmpty()) {
                // The box is cleared before the send completes, and each send gets a fresh random
                // id.
                et_message.setText("")
                scope.launch {
                    sender.sendText(input, conversation, UUID.randomUUID().toString())
                    // Reloads the whole history rather than appending the sent message.
                    showHistory()
                }
            }
        }
        scope.launch { showHistory() }
    }

    private suspend fun showHistory() {
        adapter.setList(sender.queryHistory(conversation.sessionId))
        rv_messages.scrollToPosition(adapter.itemCount - 1)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
