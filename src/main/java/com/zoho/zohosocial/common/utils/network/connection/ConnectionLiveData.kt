/*
 * Publishes device connectivity as a LiveData Boolean while it has observers. Becoming active
 * registers a ConnectivityManager callback and seeds the value from the default network. The
 * callback records available networks in a set and posts false only when the last one is lost.
 * Becoming inactive unregisters the callback and clears the set.
 */
package com.zoho.zohosocial.common.utils.network.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class ConnectionLiveData(private val context: Context) : LiveData<Boolean>() {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Holds the networks the callback has reported available; with two up, losing one leaves the
     * value true.
     */
    private val activeNetwork: MutableSet<Network> = mutableSetOf()

    private val networkRequest: NetworkRequest by lazy {
        val builder = NetworkRequest.Builder()
        builder.build()
    }

    private val networkCallback: ConnectivityManager.NetworkCallback by lazy {
        object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                postValue(true)

                activeNetwork.add(network)
            }

            override fun onLost(network: Network) {
                super.onLost(network)

                activeNetwork.remove(network)

                if(activeNetwork.isEmpty()) {
                    postValue(false)
                }

            }

        }
    }

    override fun onActive() {
        super.onActive()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        // Gives observers a value at once, taken from the default network's internet capability.
        if (isConnected()) {
            postValue(true)
        } else {
            postValue(false)
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // Cleared because losses go unreported while the callback is unregistered.
        activeNetwork.clear()
    }

    fun isConnected() : Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no default network or no capabilities for it.
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false

        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

}
