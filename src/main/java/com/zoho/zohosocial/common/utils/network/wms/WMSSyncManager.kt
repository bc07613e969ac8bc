/*
 * Connects the signed-in user to the messaging service after deciding which domain and subdomain
 * to use. init opens a preferences file. It then either fetches domain details from the server,
 * when the last fetch is older than the expiry, or reuses the stored ones. Both paths, including a
 * failed fetch, end in configureWMSConnection. That method registers a WMSConnectionHandler and
 * the message handler for userId. If not yet connected, it fetches a token and connects, leaving
 * doOnConnect to the handler's onOpen; if already connected, it runs doOnConnect at once.
 */
package com.zoho.zohosocial.common.utils.network.wms

import android.content.Context
import android.content.SharedPreferences
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.messenger.api.ZohoService
import com.zoho.messenger.api.config.WmsConfig
import com.zoho.messenger.api.handler.MessageHandler
import com.zoho.wms.common.WmsService
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.wms.data.WMSDomainData
import com.zoho.zohosocial.login.interactors.LoginApiManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * init reads ctx, which only the secondary constructors set, so the no-argument constructor alone
 * leaves the object unusable.
 */
class WMSSyncManager() {

    private lateinit var ctx: Context
    private val interactor = WMSSyncManagerInteractorImpl()
    private var customMessageHandler: MessageHandler? = null
    private var callback: ConnectionCallBack? = null
    /**
     * Taken from the login manager's zuid at construction; it keys every handler registration,
     * connect and disconnect call.
     */
    lateinit var  userId: String
    /**
     * Set by init, so every method that reads or writes settings needs init to have run first.
     */
    private lateinit var prefs : SharedPreferences

    constructor(ctx: Context, customMessageHandler: MessageHandler?) : this() {
        this.ctx = ctx
        this.customMessageHandler = customMessageHandler
        userId = LoginApiManager(ctx).zuid
    }

    constructor(ctx: Context) : this() {
        this.ctx = ctx
        userId = LoginApiManager(ctx).zuid
    }

    interface ConnectionCallBack {
        fun onFailure()
    }

    fun init(doOnConnect: (() -> Unit)) {
        prefs = PreferencesManager.customPrefs(ctx, "WMS_SETTINGS")
        syncDomainDetails(doOnConnect)
    }

    private fun syncDomainDetails( doOnConnect : (() -> Unit)){
        // On a first run with no stored time, lastSync is 0, so timeDiff equals the current epoch
        // millis, hundreds of thousands of hours, and the fetch runs.
        val lastSync = prefs.getLong("WMS_LAST_SYNC_TIME", 0L)
        val timeDiff = Calendar.getInstance().timeInMillis - lastSync
        // If the stored time is not earlier than now, for example after the device clock moved
        // back, neither branch runs, no connection is configured and doOnConnect is not called.
        if(timeDiff > 0) {
            // Domain details are re-synced at most once every 4 hours
            if ( TimeUnit.MILLISECONDS.toHours(timeDiff) >= AppConstants.WMSSettings.SYNC_EXPIRY_HOUR) {
                // The request is sent with empty parameters. On failure, the values stored
                // earlier, or the defaults, are still used to connect.
                interactor.syncDomainDetails(hashMapOf(),
                    onSuccess = {
                        MLog.v("WMSSyncDomainDetails", "WMSSyncDomainDetails sync response $it")
                        storeWMSSettings(it)
                        configureWMSConnection(doOnConnect)
                    },
                    onFailure = { message, _ ->
                        ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf(
                            "WMSSyncDomainDetails sync failed" to message
                        ))
                        configureWMSConnection(doOnConnect)
                    }
                )
            } else {
                MLog.v("WMSSyncDomainDetails", "WMSSyncDomainDetails already synced")
                configureWMSConnection(doOnConnect)
            }
        }

    }

    /**
     * Null data or null fields fall back to the defaults. The sync time is recorded either way, so
     * a response without domain fields still postpones the next fetch until expiry.
     */
    private fun storeWMSSettings(data : WMSDomainData?){
        val defaultDomain = defaultWMSDomain()
        val defaultSubDomain = defaultWMSSubDomain()
        prefs
            .edit()
            .putString("WMS_CURRENT_DOMAIN", data?.domain ?: defaultDomain)
            .apply()
        prefs
            .edit()
            .putString("WMS_CURRENT_SUBDOMAIN", data?.subDomain ?: defaultSubDomain)
            .apply()
        prefs
            .edit()
            .putLong("WMS_LAST_SYNC_TIME", Calendar.getInstance().timeInMillis)
            .apply()
    }

    /**
     * With server fixed to "idc", the else branch is taken, and the domain comes from the IAM
     * current user's data-center base domain, made non-null by orEmpty.
     */
    private fun defaultWMSDomain() : String {
        val server = "idc"
        return if(server.contains("local", true) || server.contains("test", true)) {
            Build(ctx).wmsValue
        } else {
            IAMOAuth2SDK.getInstance(ctx.applicationContext).currentUser?.dclData?.baseDomain.orEmpty()
        }
    }

    private fun defaultWMSSubDomain() : String {
        return Build(ctx).wmsKey
    }

    /**
     * The default is computed on every call, even when a value is stored, because it is passed as
     * getString's fallback argument.
     */
    private fun getCurrentWMSDomain() : String {
        return prefs.getString("WMS_CURRENT_DOMAIN", defaultWMSDomain()) ?: defaultWMSDomain()
    }

    private fun getCurrentWMSSubDomain() : String {
        return prefs.getString("WMS_CURRENT_SUBDOMAIN", defaultWMSSubDomain()) ?: defaultWMSSubDomain()
    }

    private fun configureWMSConnection(doOnConnect : (() -> Unit)){
        RunOnUiThread(ctx).safely {
            val domain = getCurrentWMSDomain()
            val subDomain = getCurrentWMSSubDomain()
            // The handler is registered before connecting so that its onOpen can run doOnConnect.
            // The listener is captured now, so calling setListener later does not reach this
            // handler.
            ZohoService.setConnectionHandler(
                userId,
                WMSConnectionHandler(ctx, domain, subDomain, doOnConnect, callback)
            )
            ZohoMessenger.setMessageHandler(userId, customMessageHandler)
            if (!ZohoService.isConnected(userId)) {
                IAMUtil.getWMSToken(ctx,
                    onSuccess = { token ->
                        if (token != null) {
                            ZohoService.connect(
                                userId,
                                "",
                                token,
                                WmsService.REACH,
                                WmsConfig(),
                                null
                            )
                        }
                    }, onFailure = { errorCodes ->
                        MLog.e("ERROR", errorCodes?.toString())
                    })
            } else {
                // No new connection is opened here, so the action is run directly instead of
                // waiting for onOpen.
                doOnConnect.invoke()
            }

        }
    }

    /**
     * Disconnects the messenger before the service for the same user. Any exception, including one
     * from an unset userId, is printed and swallowed.
     */
    fun disconnect(){
        try {
            ZohoMessenger.disconnect(userId);
            ZohoService.disconnect(userId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns this so it can be chained before init. The listener only reaches handlers built
     * after this call.
     */
    fun setListener(callback:  ConnectionCallBack) : WMSSyncManager {
        this.callback = callback
        return this
    }

}
