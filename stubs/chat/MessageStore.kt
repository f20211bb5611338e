// Stands in for KulaIMS's message database: the messages of every session, in memory, in the order stored.
package chat

object MessageStore {
    private val records = mutableListOf<MessageRecord>()
    private var lastId = 0L

    /** Gives the record its id and the next index of its session, and keeps it. */
    @Synchronized
    fun add(record: MessageRecord) {
        record.id = ++lastId
        record.messageIndex = (records.filter { it.sessionId == record.sessionId }.maxOfOrNull { it.messageIndex } ?: 0L) + 1
        records.add(record)
    }

    @Synchronized
    fun markRead(sessionId: String) {
        records.filter { it.sessionId == sessionId }.forEach { it.read = true }
    }

    @Synchronized
    fun removeMessage(sessionId: String, id: Any?) {
        records.removeAll { it.sessionId == sessionId && it.id == id }
    }

    @Synchronized
    fun queryHistory(sessionId: String): List<MessageRecord> =
        records.filter { it.sessionId == sessionId }.sortedBy { it.messageIndex }

    @Synchronized
    fun queryByTrace(sessionId: String, traceId: String): List<MessageRecord> =
        queryHistory(sessionId).filter { it.traceId == traceId }

    /** The session's messages before the one at messageIndex with originTraceId. */
    @Synchronized
    fun queryMessages(sessionId: String, messageIndex: Long, originTraceId: String?): List<MessageRecord> {
        val history = queryHistory(sessionId)
        val anchor = history.indexOfFirst { it.messageIndex == messageIndex && it.originTraceId == originTraceId }
        return if (anchor >= 0) history.subList(0, anchor).toList() else history.filter { it.messageIndex < messageIndex }
    }

    /** The session's messages after the one at messageIndex with originTraceId. */
    @Synchronized
    fun queryMessagesAfter(sessionId: String, messageIndex: Long, originTraceId: String?): List<MessageRecord> {
        val history = queryHistory(sessionId)
        val anchor = history.indexOfFirst { it.messageIndex == messageIndex && it.originTraceId == originTraceId }
        return if (anchor >= 0) history.subList(anchor + 1, history.size).toList() else history.filter { it.messageIndex > messageIndex }
    }
}
