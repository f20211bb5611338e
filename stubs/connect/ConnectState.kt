// Stands in for KulaIMS's ConnectState: the connection states sent on the "connect_event" topic.
package connect

enum class ConnectState(val errCode: Int) {
    Connecting(0),
    ChannelActive(1),
    ConnectFailed(2)
}
