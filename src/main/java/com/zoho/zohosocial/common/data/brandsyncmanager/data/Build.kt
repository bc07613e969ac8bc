/*
 * Resolves the app's service endpoints once, while the object is being built. The base, new base
 * and contacts URLs are read from string resources and passed through the IAM OAuth SDK's
 * transformURL; the raw resource value is kept when that call returns null or throws. Upload and
 * download URLs come from URLUtil, and the wms and xservice values are copied straight from
 * resources. Nothing in the class recomputes these fields after init.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data

import android.content.Context
import android.content.res.Resources
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.network.api.URLUtil

class Build(var ctx: Context? = ApplicationSingleton.mContext) {

    /**
     * Resources come from the application singleton, not from ctx, so a null singleton context
     * leaves every resource-based field empty.
     */
    private val mResources: Resources? = ApplicationSingleton.mContext?.resources
    var baseDomain: String
    var newBaseDomain: String
    var contactsUrl: String
    var uploadUrl: String
    var downloadUrl: String

    var wmsKey: String
    var wmsValue: String
    var xservice: String

    // Some callers ask for the domains in function form.
    @JvmName("baseDomainOf")
    fun getBaseDomain() = baseDomain
    @JvmName("newBaseDomainOf")
    fun getNewBaseDomain() = newBaseDomain

    init {
        // Each URL is transformed for the signed-in account's data centre, falling back to the raw resource value
        val baseUrl = mResources?.getString(R.string.baseUrl)
        var transformUrl: String? = ""
        // transformUrl is reused by all three blocks, so each block must assign it before reading
        // it.
        baseDomain = try {
            // If getInstance or transformURL throws, the catch below keeps the untransformed base
            // URL.
            transformUrl = IAMOAuth2SDK.getInstance(ctx?.applicationContext).transformURL(baseUrl)
            if (transformUrl == null) baseUrl ?: "" else transformUrl
        } catch (e: Exception) {
            baseUrl ?: ""
        }

        val newBaseUrl = mResources?.getString(R.string.newBaseUrl)
        newBaseDomain = try {
            transformUrl = IAMOAuth2SDK.getInstance(ctx?.applicationContext).transformURL(newBaseUrl)
            if (transformUrl == null) newBaseUrl ?: "" else transformUrl
        } catch (e: Exception) {
            newBaseUrl ?: ""
        }

        // The contacts resource string is read again on each branch instead of being kept in a
        // local value.
        contactsUrl = try {
            transformUrl = IAMOAuth2SDK.getInstance(ctx?.applicationContext).transformURL(mResources?.getString(R.string.contactsUrl))
            if (transformUrl == null) mResources?.getString(R.string.contactsUrl) ?: "" else transformUrl
        } catch (e: Exception) {
            // This fallback reads from ctx's resources, while the lines above use the singleton's
            // resources.
            ctx?.resources?.getString(R.string.contactsUrl) ?: ""
        }

        uploadUrl = URLUtil.getUDSUploadURL()
        downloadUrl = URLUtil.getUDSDownloadURL()

        // Each of these three values becomes an empty string when no resources are available.
        wmsKey = mResources?.getString(R.string.wmsKey) ?: ""
        wmsValue = mResources?.getString(R.string.wmsValue) ?: ""
        xservice = mResources?.getString(R.string.xservice) ?: ""

    }
}
