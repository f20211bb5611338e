package network

import com.blankj.utilcode.util.NetworkUtils

object NetworkState {

    /**
     * Whether the device has a connected network.
     */
    @JvmStatic
    fun isAvailable(): Boolean = NetworkUtils.isConnected()
}
