/*
 * Connectivity check that delegates to the utilcode NetworkUtils.isConnected call.
 */
package network

import com.blankj.utilcode.util.NetworkUtils

object NetworkState {

    @JvmStatic
    fun isAvailable(): Boolean = NetworkUtils.isConnected()
}
