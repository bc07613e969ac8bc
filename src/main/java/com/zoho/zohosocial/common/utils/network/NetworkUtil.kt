/*
 * Checks connectivity, builds a snackbar that opens connection settings, and sizes a buffer from
 * the active transport and the device's memory. isConnected gets its Context from
 * ApplicationSingleton; the other two use the caller's.
 */
package com.zoho.zohosocial.common.utils.network

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zoho.zohosocial.common.ApplicationSingleton

object NetworkUtil{

    fun isConnected() : Boolean{
        // Returns false if the context, the active network or its capabilities are missing; true
        // only needs the INTERNET capability, not a validated connection.
        val context = ApplicationSingleton.mContext ?: return false
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE)  as ConnectivityManager
        val activeNetwork: Network? = connMgr.activeNetwork ?: return false
        val networkCapabilities = connMgr.getNetworkCapabilities(activeNetwork)?: return false
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun getNetworkErrorSnackBar(context : Context,rootView : View, errorMessage : String): Snackbar{
        // The snackbar is returned without show(), so the caller decides when it appears.
        val snackbar = Snackbar.make(
            rootView,
            errorMessage,
            Snackbar.LENGTH_SHORT
        ).setAction("Get Connected") {
            // API 29 and up open the connectivity settings panel; older versions open Wi-Fi
            // settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
            } else {
                context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
        return snackbar
    }

    fun calculateOptimalBufferSize(context: Context): Int {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)

        // Wi-Fi is tested first, so a network with both Wi-Fi and cellular gets 8192; no network
        // or any other transport gets 2048.
        var optimalBufferSize = when {
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> {

                8192
            }

            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                4096
            }

            else -> {
                2048
            }
        }

        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // totalMem is the device's total RAM, not its free memory, so the result depends only on
        // the device and the transport.
        val availableMemory = memoryInfo.totalMem

        // Below 1,000,000,000 bytes the size is halved from 500,000,000 up and quartered below
        // that; for example, cellular with 768,000,000 bytes gives 2048, and no network with
        // 400,000,000 bytes gives 512.
        if (availableMemory < 1000000000L) {

            optimalBufferSize = if (availableMemory >= 500000000L) {
                optimalBufferSize / 2
            } else {
                optimalBufferSize / 4
            }
        }

        return optimalBufferSize
    }
}
