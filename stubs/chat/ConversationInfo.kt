// Stands in for KulaIMS's chat.ConversationInfo: the same class as com.freddy.kulaims.database.ConversationInfo.
package chat

typealias ConversationInfo = com.freddy.kulaims.database.ConversationInfo
