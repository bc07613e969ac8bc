/*
 * Pairs an integer connection type, such as WIFI_DATA or MOBILE_DATA, with a connected flag.
 */
package com.zoho.zohosocial.common.utils.network.connection

data class ConnectionModel (val type: Int, val isConnected: Boolean) {

    companion object {
        val WIFI_DATA = 1
        val MOBILE_DATA = 2
    }
}
