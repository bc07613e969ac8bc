/*
 * Gives the messaging connection the domain and subdomain it was built with, and reacts to its
 * lifecycle events. Most events are only logged. When the connection opens, it records an
 * analytics event and runs the caller's doOnConnect action. A disconnect that was not forced is
 * reported through the optional callback.
 */
package com.zoho.zohosocial.common.utils.network.wms

import android.content.Context
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.messenger.api.handler.ConnectionHandler
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import java.util.Hashtable

class WMSConnectionHandler(
    var ctx: Context,
    var currentDomain: String,
    var currentSubDomain: String,
    var doOnConnect : (() -> Unit),
    var callBack: WMSSyncManager.ConnectionCallBack?,
): ConnectionHandler() {

    override fun onConnect(
        wmsid: String?,
        orgid: String?,
        rsid: String?,
        sid: String?,
        xa: String?,
        addinfo: Hashtable<*, *>?
    ) {
        MLog.e("WMSSyncManager", "onConnect")
        MLog.e("wmsid", "$wmsid")
        MLog.e("orgid", "$orgid")
        MLog.e("rsid", "$rsid")
        MLog.e("sid", "$sid")
        MLog.e("xa", "$xa")
        MLog.e("addinfo", "$addinfo")
    }

    override fun onOpen() {
        MLog.e("WMSSyncManager", "onOpen")
        ZAnalyticsUtil.addEventNew(ZAEvents.General.WMSTrigger, hashMapOf(
            "WMSSyncManager open called" to System.currentTimeMillis().toString() ))
        // The supplied action runs only once the connection has opened, so work that needs a live
        // connection waits for this event.
        doOnConnect.invoke()
    }
    override fun onBeforeconnect() {
        MLog.e("WMSSyncManager", "onBeforeconnect")
    }

    /**
     * Both getters return the values fixed at construction, so a newly stored domain takes effect
     * only when a new handler is built.
     */
    override fun getSubDomain(): String? {
        MLog.e("WMSSyncManager", "Setup name: ${currentSubDomain}")
        return currentSubDomain
    }

    override fun getDomain(): String? {
        MLog.e("WMSSyncManager", "Domain name: ${currentDomain}")
        return currentDomain
    }

    override fun onReconnect() {
        MLog.e("WMSSyncManager", "onReconnect")
    }

    override fun onDisconnect(isforcedisconnect: Boolean) {
        MLog.e("WMSSyncManager", "onDisconnect: $isforcedisconnect")
        // Forced disconnects are not reported; any other drop calls onFailure on the listener, if
        // one was given.
        if(!isforcedisconnect){
            callBack?.onFailure()
        }
    }

    override fun onNetworkUp() {
        MLog.e("WMSSyncManager", "onNetworkUp")
    }


}
