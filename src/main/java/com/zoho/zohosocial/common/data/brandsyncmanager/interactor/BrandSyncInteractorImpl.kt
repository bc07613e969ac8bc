/*
 * Downloads the signed-in user's portals and brands and rewrites the local portal, brand and
 * session databases from them. syncData fetches the portal list, picks the selected portal or the
 * first one, rewrites the portal table on an IO coroutine and then calls fetchBrands. fetchBrands
 * follows the response cursor page by page, adding each page to the shared brands list. After the
 * last page it sorts the list by recent usage, stores it and calls setDefaultBrand before
 * onSuccess. syncBrand is separate: it requests one brand's details and only logs the result.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import android.content.Context
import com.google.gson.Gson
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.AccountJSONManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.portaldatabase.PortalDbManipulation
import com.zoho.zohosocial.database.recentaccess.BrandAccessUtil
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.login.interactors.LoginApiManager
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class BrandSyncInteractorImpl(var ctx: Context) : BrandSyncInteractor {
    val TAG = "BrandSyncInteractorImpl"
    /**
     * Set inside the portal response callback and read in the completion handler that starts the
     * brand fetch.
     */
    var PORTAL_ID = ""
    /**
     * Shared by the chained callbacks: it is emptied before the first brand page, grows with every
     * page, is replaced by its sorted copy, and is then read by setDefaultBrand, so overlapping
     * syncs on one instance would mix their pages.
     */
    val brands = arrayListOf<RBrand>()

    @Throws(Exception::class)
    override fun syncData(onSuccess: () -> Unit, onFailure: (Any) -> Unit, selectedPortalId: String) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(LoginApiManager(ctx).zuid)) {
                val url = Build(ctx).baseDomain + "/portals?prcode=ZR&zuid=" + LoginApiManager(ctx).zuid
                // The first lambda gets a request builder to send. The second lambda runs instead
                // when the token step fails and reports "Invalid Token".
                IAMUtil.makeApiRequest(ctx, TAG, "syncData", url, { builder ->
                    val request: Request = builder.build()
                    MLog.e("PORTAL REQUEST", request.toString())
                    // enqueue is asynchronous, so onSuccess and onFailure are called later from
                    // the OkHttp callback, not before syncData returns.
                    ApiCalls().getMyClient().newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val jsonString = response.body?.string()
                                // A session error only raises the alert when the app context
                                // exists; parsing of the same body still goes on afterwards.
                                if (IAMUtil.checkForSessionError(jsonString ?: "")) {
                                    ApplicationSingleton.mContext?.let {
                                        NotifyDataUpdate.triggerSessionAlert(it, "Your current session has expired. Please log out and log in again.", false, "BrandSyncInteractorImpl")
                                    }
                                }
                                MLog.e("PORTAL RESPONSE", "RESPONSE: $jsonString")
                                val portalList = AccountJSONManager.getPortalsList(jsonString)
                                if (!portalList.isNullOrEmpty()) {
                                    // For example, with a selected id of "p2" and portals [p1,
                                    // p2], PORTAL_ID becomes "p2". With a selected id of "" it
                                    // falls back to "p1".
                                    PORTAL_ID = if (portalList.any {
                                            it.portal_id == selectedPortalId
                                        }) {
                                        selectedPortalId
                                    } else {
                                        portalList[0].portal_id
                                    }
                                    // The portal table is cleared and refilled, and brands is
                                    // emptied, before any brand page is requested.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        PortalDbManipulation(ctx).clearPortalDatabase()
                                        portalList.forEach { portal ->
                                            PortalDbManipulation(ctx).insertPortal(portal)
                                        }
                                        brands.clear()
                                    }.invokeOnCompletion {
                                        fetchBrands(PORTAL_ID, "", onSuccess, onFailure)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                MLog.e("Something went wrong", e.toString())
                                onFailure.invoke(e.toString())
                            }
                        }
                    })
                }, {
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Calls itself once per page until the server returns no cursor offset. onSuccess and
     * onFailure are passed unchanged down the chain.
     */
    fun fetchBrands(portalId: String, offset: String = "", onSuccess: () -> Unit, onFailure: (Any) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(portalId, LoginApiManager(ctx).zuid)) {
                var url = Build(ctx).baseDomain + "/brands?prcode=ZR&zuid=" + LoginApiManager(ctx).zuid + "&portal_id=" + portalId + "&fields=users,plan,permissions,postinfo,socialcrminfo"
                // The first call passes "", which leaves out the offset parameter. Later calls add
                // the offset from the previous page's cursor.
                url = if (offset.isNotEmpty()) {
                    "$url&offset=$offset"
                } else {
                    url
                }
                IAMUtil.makeApiRequest(ctx, TAG, "fetchBrands", url, { builder ->
                    val request: Request = builder.build()
                    MLog.e("BRAND SYNC REQUEST", request.toString())
                    ApiCalls().getMyClient().newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            MLog.e("Error: ", e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            val jsonString = response.body!!.string()
                            var offsetValue = ""
                            if (IAMUtil.checkForSessionError(jsonString)) {
                                ApplicationSingleton.mContext?.let {
                                    NotifyDataUpdate.triggerSessionAlert(it, "Your current session has expired. Please log out and log in again.", false, "BrandSyncInteractorImpl")
                                }
                            }
                            MLog.e("BRAND DATA", jsonString)
                            val brandObj = AccountJSONManager.getBrandsList(jsonString, portalId)
                            // A body that is not valid JSON becomes an empty object. That object
                            // has no cursor, so paging ends after this page.
                            val jsonObj = try {
                                JSONObject(jsonString)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                JSONObject()
                            }
                            // For example, {"cursor":{"offset":"50"}} sets offsetValue to "50",
                            // and the next request adds &offset=50.
                            if (jsonObj.has("cursor")) {
                                val jsonCursor = jsonObj.optJSONObject("cursor")
                                if (jsonCursor.has("offset")) {
                                    offsetValue = jsonCursor.optString("offset", "")
                                }
                            }
                            // Pages add to the list and never replace it, so the final list holds
                            // every page.
                            if (!brandObj.isNullOrEmpty()) {
                                brands.addAll(brandObj)
                            }
                            // Only the last page, the one without an offset, writes to the
                            // database and completes the callbacks.
                            if (offsetValue.isNotEmpty()) {
                                fetchBrands(portalId, offsetValue, onSuccess, onFailure)
                            } else if (brands.isNotEmpty()) {
                                // The brand table is cleared, then brands is reordered by recent
                                // access for this portal and saved as one JSON string, and then
                                // the session is set. onSuccess runs only after this coroutine
                                // completes.
                                CoroutineScope(Dispatchers.IO).launch {
                                    BrandDbManipulation(ctx).clearBrandDatabase()
                                    val recentBrandsSorted = BrandAccessUtil.sortBrandsBasedRecentUsage(ctx, portalId, brands)
                                    brands.clear()
                                    brands.addAll(recentBrandsSorted)
                                    BrandDbManipulation(ctx).insertBrands(Gson().toJson(brands)!!)
                                    setDefaultBrand(portalId)
                                }.invokeOnCompletion {
                                    onSuccess.invoke()
                                }
                            } else {
                                // This is reached only when there are no more pages and no brands
                                // were collected.
                                onFailure.invoke("Something went wrong!")
                            }
                        }
                    })
                }, {
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Keeps the brand id from the current session if the synced brands contain it; otherwise it
     * uses the first brand after the recent-usage sort. In the code shown, it is called only after
     * brands was found non-empty.
     */
    fun setDefaultBrand(currentPortalId: String) {
        var validBrandId = SessionManager(ctx).currentBrandId
        if (brands.any { it.brand_id == validBrandId }) {
            // brand is available in synced data. We assume this is a valid brand id
        } else {
            // brand not found in synced data. We set default brand id from synced data
            validBrandId = brands[0].brand_id
        }
        // The session table is cleared before it is read, so the count check is true whenever the
        // cursor exists. A new row is inserted with the portal, zuid and chosen brand.
        SessionDbManipulation(ctx).clearSessionDatabase()
        val sessionCursor = SessionDbManipulation(ctx).getSession()
        if (sessionCursor != null && sessionCursor.count == 0 && brands.isNotEmpty()) {
            SessionDbManipulation(ctx).insertSession(currentPortalId, LoginApiManager(ctx).zuid, validBrandId)
        }
        // The cursor is closed whether or not a row was inserted.
        sessionCursor?.close()

        // Stores the current brand's shorten_type under a key made of portal id + brand id +
        // "DEFAULT_LINK_SHORTENER". The same string names the preferences file. SessionManager is
        // read after the session row is written, and any exception is only printed.
        try {
            val rBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
            //Setting default short link type
            val shortLinkPref = PreferencesManager.customPrefs(ctx, SessionManager(ctx).currentPortalId + SessionManager(ctx).currentBrandId + "DEFAULT_LINK_SHORTENER")
            PreferencesManager.set(shortLinkPref, (SessionManager(ctx).currentPortalId + SessionManager(ctx).currentBrandId + "DEFAULT_LINK_SHORTENER"), rBrand.shorten_type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when the application context is null. On a response, success or failure is only
     * logged; nothing is stored.
     */
    override fun syncBrand(brandId: String) {
        ApplicationSingleton.mContext?.let {
            val urlObj = URLConstants(it).getBrandDetail(brandId)
            val zsNetwork = ApiUtil()
            // Uses a GET via ApiUtil.executeSync with no body or extra parameters; the brand URL
            // comes from URLConstants for the given brandId.
            zsNetwork.executeSync(it, ApiUtil.Action.GET, urlObj, null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    MLog.e("SingleBrandSync", "SingleBrandSync Success $response")
                }

                override fun onFailure(message: String, type: String) {
                    MLog.e("SingleBrandSync", "SingleBrandSync Failure $message")
                }
            })
        }
    }
}
