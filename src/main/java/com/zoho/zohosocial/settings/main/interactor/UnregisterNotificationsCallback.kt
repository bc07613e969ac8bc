/*
 * Handles the HTTP reply that carries an installation id. When the JSON body holds a non-empty
 * data.insid, that value replaces the constructor's insid and is saved under the INSID preference
 * key. It is then passed with zuid, portalId and brandId to the interactor's push unregistration.
 * Network failures and parse errors are only printed, so nothing is saved or unregistered.
 */
package com.zoho.zohosocial.settings.main.interactor

import android.content.SharedPreferences

import com.zoho.zohosocial.common.utils.data.MLog

import java.io.IOException


import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * The installation id read from the server is stored and then unregistered.
 */
class UnregisterNotificationsCallback(private var insid:String,private val customPrefs:SharedPreferences,private val interactor: SettingsInteractorImpl,private val zuid:String,private val portalId:String,private val brandId:String): Callback
{
    override fun onFailure(call: Call, e: IOException)
    {
        e.printStackTrace()
    }

    override fun onResponse(call: Call, response: Response)
    {
        try {
            val data = response.body?.string()
            MLog.e("INS DATA", data);
            // A null body makes the !! throw, which the catch below absorbs.
            val jsonObj = JSONObject(data!!)
            if (jsonObj.has("data")) {
                val dataObj = jsonObj.getJSONObject("data")
                if (dataObj.has("insid")) {
                    insid = dataObj.optString("insid")
                    // Store the installation id and unregister it from push notifications
                    if (insid.isNotEmpty()) {
                        customPrefs.edit().putString("INSID", insid).apply()
                        interactor.unregisterForPushNotifications(insid,zuid,portalId,brandId)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
