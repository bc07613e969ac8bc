/*
 * Reads the answer to a brand link-shortener request and stores the shorten type under a key
 * scoped to the current portal and brand. Failures and empty answers leave any earlier value in
 * place.
 */
package com.zoho.zohosocial.settings.main.interactor

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * Stores the brand's default link shortener (data.shorten_type) under the portal + brand
 * "DEFAULT_LINK_SHORTENER" preference that the publishing settings read. Failures are only logged.
 */
class LinkShortenerCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("LINK SHORTENER", e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val str = response.body?.string()
            MLog.e("LINK SHORTENER", str.toString())
            val type = JSONObject(str).optJSONObject("data")?.optString("shorten_type") ?: ""
            // Without an application context nothing is stored and no error is logged.
            val ctx = ApplicationSingleton.mContext ?: return
            // An empty or missing shorten_type is skipped, so it never overwrites a stored choice.
            if (type.isNotEmpty()) {
                // The same key names both the preferences file and the entry. For example, portal
                // "p1" and brand "b2" give "p1b2DEFAULT_LINK_SHORTENER".
                val key = SessionManager(ctx).getCurrentPortalId() + SessionManager(ctx).getCurrentBrandId() + "DEFAULT_LINK_SHORTENER"
                PreferencesManager.set(PreferencesManager.customPrefs(ctx, key), key, type)
            }
        } catch (e: Exception) {
            MLog.e("LINK SHORTENER", e.toString())
        }
    }
}
