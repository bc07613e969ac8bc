/*
 * Keeps one WMS messaging connection for the logged-in user and passes its events on to registered
 * listeners. connectToServer fetches the domain and subdomain from the server at most once every
 * four hours and stores them in the "WMS_SETTINGS" preferences. It then registers this object as
 * the message handler, and a CustomConnectionHandler that reads those stored values back, and
 * connects with a token. Listeners added through addCallBack share one list. They hear onConnect
 * when the socket opens or is already open, onFailure on a non-forced disconnect, and onMessage
 * for custom payloads that carry an upload id.
 */
package com.zoho.zohosocial.common.wms

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.messenger.api.ZohoService
import com.zoho.messenger.api.config.WmsConfig
import com.zoho.messenger.api.handler.ConnectionHandler
import com.zoho.messenger.api.handler.MessageHandler
import com.zoho.wms.common.WmsService
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.wms.data.WMSDomainData
import com.zoho.zohosocial.login.interactors.LoginApiManager
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.util.Calendar
import java.util.Hashtable
import java.util.concurrent.TimeUnit

object WMSManager : MessageHandler() {
    /**
     * Resolved on first use; the application context must be set by then, or the !! throws.
     */
    private val ctx: Context by lazy { ApplicationSingleton.mContext!! }
    private val prefs: SharedPreferences by lazy { PreferencesManager.customPrefs(ctx, "WMS_SETTINGS") }
    /**
     * Read once at first use, so every later handler registration, connect and disconnect keeps
     * using that same user id.
     */
    private val userId: String by lazy { LoginApiManager(ctx).zuid }
    /**
     * A plain list with no locking; callbacks run in insertion order, and a listener added twice
     * is notified twice.
     */
    private val observers = arrayListOf<CallBack>()
    private val interactor by lazy {
        return@lazy WMSSyncManagerInteractorImpl()
    }

    /**
     * Whether a connection is attempted depends on the outcome of the sync below.
     */
    fun connectToServer() {
        syncDomainDetails()
    }

    private fun syncDomainDetails() {
        if (Calendar.getInstance().timeInMillis.minus(prefs.getLong("WMS_LAST_SYNC_TIME", 0)) > 0) { // skip when the clock is behind the last sync time
            // Holds elapsed milliseconds despite its name. For example, a sync 3 h 59 min ago
            // gives 3 hours and reuses the stored settings, while a first run reads 0 and always
            // syncs again.
            val diffMinutes = (Calendar.getInstance().timeInMillis - prefs.getLong("WMS_LAST_SYNC_TIME", 0))
            if (TimeUnit.MILLISECONDS.toHours(diffMinutes) >= 4) { // sync at most every 4 hours
                val keyMap: HashMap<String, Any> = hashMapOf()
                // keyMap is always sent empty.
                interactor.syncDomainDetails(
                    keyMap,
                    { response ->
                        MLog.v("WMSManager", "WMSSyncDomainDetails sync response $response")
                        storeWMSSettings(response)
                        // The connection is configured only after a successful sync. On failure
                        // only the error event is logged: no connection is attempted and no
                        // listener is told. The sync time is not updated, so the next call tries
                        // again.
                        configureWMSConnection()
                    },
                    { errorMessage, _ ->
                        val syncOptions = hashMapOf<String, Any>()
                        syncOptions["WMSSyncDomainDetails sync failed"] = errorMessage
                        ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, syncOptions)
                    }
                )
            } else {
                configureWMSConnection()
                MLog.v("WMSManager", "WMSSyncDomainDetails already synced")
            }
        }
    }

    /**
     * A null result still stores the defaults and stamps the sync time, so the four-hour wait
     * applies to the defaults too.
     */
    internal fun storeWMSSettings(wmsDomainData: WMSDomainData?) {
        val defaultDomain = defaultWMSDomain()
        val defaultSubDomain = defaultWMSSubDomain()
        // Each put has its own apply, so the three values are written one by one rather than as a
        // single edit.
        prefs.edit().putString("WMS_CURRENT_DOMAIN",  wmsDomainData?.domain ?: defaultDomain).apply()
        prefs.edit().putString("WMS_CURRENT_SUBDOMAIN",  wmsDomainData?.subDomain ?: defaultSubDomain).apply()
        prefs.edit().putLong("WMS_LAST_SYNC_TIME", Calendar.getInstance().timeInMillis).apply()
    }

    private fun defaultWMSDomain(): String? {
        return if ("idc".contains("local", ignoreCase = true) || "idc".contains("test", ignoreCase = true)) {
            Build(ctx).wmsValue
        } else {
            IAMOAuth2SDK.getInstance(ctx.applicationContext).currentUser?.dclData?.baseDomain
        }
    }

    private fun defaultWMSSubDomain(): String? {
        return Build(ctx).wmsKey
    }

    /**
     * Falls back to the computed default when nothing usable is stored; the subdomain getter below
     * works the same way.
     */
    fun getCurrentWMSDomain(): String? {
        return prefs.getString("WMS_CURRENT_DOMAIN", defaultWMSDomain()) ?: defaultWMSDomain()
    }

    fun getCurrentWMSSubDomain(): String? {
        return prefs.getString("WMS_CURRENT_SUBDOMAIN", defaultWMSSubDomain()) ?: defaultWMSSubDomain()
    }

    internal fun configureWMSConnection() {
        // Both handlers are registered every time this runs, before any connect, so routing is in
        // place when the socket opens.
        RunOnUiThread(ctx).safely {
            ZohoService.setConnectionHandler(userId, CustomConnectionHandler(this@WMSManager))
            ZohoMessenger.setMessageHandler(userId, this@WMSManager)
            if (!isConnected()) {
                // If the token comes back null, nothing happens: there is no connect and no
                // failure callback.
                IAMUtil.getWMSToken(ctx, { token ->
                    token?.let {
                        // Listeners are notified later from CustomConnectionHandler.onOpen, not
                        // here.
                        ZohoService.connect(userId, "", token, WmsService.REACH, WmsConfig(), null)
                    }
                }, { errorCodes ->
                    MLog.e("WMSManager", errorCodes?.toString())
                })
            } else {
                // The socket is already open, so onOpen will not fire again; listeners are told
                // directly instead.
                observers.forEach { it.onConnect() }
            }
        }
    }

    fun isConnected(): Boolean {
        return ZohoService.isConnected(userId)
    }

    fun addCallBack(callback: CallBack) {
        MLog.v("WMSManager", "addCallBack  size of observers ${observers.size}")
        observers.add(callback)
    }

    /**
     * Returns false when the listener was not in the list.
     */
    fun removeCallBack(callback: CallBack): Boolean {
        val result = observers.remove(callback)
        MLog.v("WMSManager", "removeCallBack  size of observers ${observers.size} and $result")
        return result
    }

    /**
     * Only JSON objects with an "uploadid" key reach listeners, and they receive the original msg
     * rather than the serialised string.
     */
    override fun onCustomMessage(msg: Any?) {
        if(msg!=null){
            val json = Gson().toJson(msg)
            // A payload that serialises to something other than a JSON object (plain text, an
            // array) carries no upload id and is passed over.
            val WmsMsg=JSONTokener(json).nextValue() as? JSONObject
            if(WmsMsg?.has("uploadid") == true) {
                val message=Bundle()
                message.putString("UPLOAD_OBJ",json)
                // A copy is walked, since an upload's receiver removes itself when it takes the
                // message.
                observers.toList().forEach { it.onMessage(msg) }
            }
        }

        MLog.v("WMSManager", "onCustomMessage  is $msg")
    }

    /**
     * After the default handling this only logs; listeners are not told of these messages.
     */
    override fun onZohoMessage(
        prd: WmsService?,
        msg: Any?,
        url: String?,
        urlstring: String?,
        category: String?,
        sender: String?,
        attachments: Any?,
        params: String?,
        id: String?,
        dname: String?,
        orgs: String?,
        groups: String?
    ) {
        super.onZohoMessage(prd, msg, url, urlstring, category, sender, attachments, params, id, dname, orgs, groups)
        MLog.v("WMSManager", "onZohoMessage  is $msg")
    }

    override fun onMessage(mtype: Int?, msg: Any?) {
        super.onMessage(mtype, msg)
        MLog.v("WMSManager", "onMessage  type is $mtype and $msg")
    }

    override fun onACSMessage(type: String?, data: Any?) {
        super.onACSMessage(type, data)
        MLog.v("WMSManager", "onMessage  is $data")
    }

    fun disconnect() {
        try {
            // Listeners are cleared first, so any onDisconnect that follows has nobody to notify;
            // an exception from either step is only printed.
            observers.clear()
            ZohoService.disconnect(userId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * onConnect and onFailure carry no details, while onMessage gets the raw payload object.
     */
    interface CallBack {
        fun onConnect()
        fun onFailure()

        @Throws(JSONException::class)
        fun onMessage(msg: Any?)
    }

    /**
     * Supplies the stored domain and subdomain when ZohoService asks for them, and turns socket
     * open and unforced disconnect events into listener calls.
     */
    class CustomConnectionHandler(val manager: WMSManager) : ConnectionHandler() {
        override fun getSubDomain(): String? {
            return manager.getCurrentWMSSubDomain()
        }

        override fun getDomain(): String? {
            return manager.getCurrentWMSDomain()
        }

        override fun onBeforeconnect() {
            MLog.v("WMSManager", "onBeforeconnect")
        }

        override fun onConnect(wmsid: String?, orgid: String?, rsid: String?, sid: String?, xa: String?, addinfo: Hashtable<*, *>?) {
            MLog.v("WMSManager", "onConnect  is wmsid->$wmsid,orgid->$orgid")
        }

        override fun onOpen() {
            MLog.v("WMSManager", "onOpen")
            observers.forEach { it.onConnect() }
        }

        override fun onNetworkUp() {
            MLog.v("WMSManager", "onNetworkUp")
        }

        override fun onDisconnect(isforcedisconnect: Boolean) {
            MLog.v("WMSManager", "onDisconnect $isforcedisconnect")
            // A forced disconnect is not reported as a failure.
            if (!isforcedisconnect)
                observers.forEach { it.onFailure() }
        }

        override fun onLog(msg: String?) {
            MLog.v("WMSManager", "onLog $msg")
        }

        override fun onReconnect() {
            MLog.v("WMSManager", "onReconnect")
        }
    }
}
