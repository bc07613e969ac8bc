/*
 * Refreshes the signed-in user's portals and brands from the server, caches them locally, and
 * forwards publish and resume-post actions. refreshData fetches the portals, rewrites the portal
 * table, picks a current portal and then calls fetchBrands, which follows the server's cursor
 * offset page by page and adds each page to the shared brands list. After the last page, the
 * brands are reordered by recent use and stored on an IO coroutine, and setDefaultBrand writes the
 * session row and the link shortener preference before onSuccess runs. Each request method first
 * checks connectivity and required parameters, and its OkHttp callbacks run on background threads.
 */
package com.zoho.zohosocial.main.home.model

import android.content.Context
import android.content.Intent
import android.database.Cursor
import com.google.gson.Gson
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.AccountJSONManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.portaldatabase.PortalDbManipulation
import com.zoho.zohosocial.database.recentaccess.BrandAccessUtil
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenterImpl
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Response
import org.json.JSONObject

class MainActivityInteractorImpl (var presenter: MainActivityPresenterImpl):
    MainActivityInteractor {

    val tag = "MainActivityInteractorImpl"
    val client = ApiCalls().myClient
    /**
     * The context is read once from the presenter's contract at construction, so baseDomain below
     * is also fixed from that first context.
     */
    var context: Context = presenter.contract.getMyContext()
    val baseDomain = Build(context).baseDomain
    /**
     * Shared across the recursive fetchBrands calls: refreshData empties it, each page adds to it,
     * and the final step replaces its contents with the recency-sorted list that setDefaultBrand
     * then reads.
     */
    val brands = arrayListOf<RBrand>()
    val brand_id = SessionManager(context).currentBrandId

    // Number of brand pages received
    var brandPagesReceived = 0

    /**
     * Gates on connectivity and then on a usable zuid, and reports each failed gate as a fixed
     * message. IAMUtil.makeApiRequest receives two lambdas: one that sends the request built from
     * the supplied builder, and one that reports "Invalid Token".
     */
    override fun refreshData(selectedPortalId: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(LoginApiManager(context).zuid)) {
                val url = "$baseDomain/portals?prcode=ZR&zuid=${LoginApiManager(context).zuid}"
                IAMUtil.makeApiRequest(
                    context,
                    tag,
                    "refreshData",
                    url,
                    { requestBuilder ->
                        val portalRequest = requestBuilder.build()
                        MLog.e("PORTAL REQUEST2", portalRequest.toString())
                        ApiCalls().myClient.newCall(portalRequest).enqueue(object : Callback {
                            override fun onFailure(call: Call, requestException: IOException) {
                                onFailure.invoke(requestException.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    // A null body is passed on to getPortalsList unchanged, and
                                    // any exception from parsing or from the database calls below
                                    // reaches the catch at the end.
                                    val portalResponse = response.body?.string()
                                    MLog.e("PORTAL RESPONSE", "RESPONSE: $portalResponse")
                                    val rPortals =
                                        AccountJSONManager.getPortalsList(portalResponse)
                                    if (rPortals.isNotEmpty()) {
                                        MLog.e("SELECTED PORTAL", selectedPortalId)
                                        // Picks the current portal. If the selected id is among
                                        // the returned portals it is kept. If not, the first
                                        // portal is used. Example: for portals [A, B], selected
                                        // "B" gives B, and selected "C" gives an empty filter, so
                                        // A is used.
                                        val filteredPortals: List<RPortal> =
                                            rPortals.filter { it.portal_id == selectedPortalId }
                                        var currentPortalId = ""
                                        for (rPortal in filteredPortals) {
                                            currentPortalId = rPortal.portal_id
                                        }
                                        if (currentPortalId.isEmpty() && rPortals.isNotEmpty())
                                            currentPortalId = rPortals[0].portal_id
                                        MLog.e("CURRENT PORTAL", currentPortalId)
                                        // The table is cleared before inserting, so it holds
                                        // exactly the portals from this response.
                                        PortalDbManipulation(context).clearPortalDatabase()
                                        for (portal in rPortals) {
                                            PortalDbManipulation(context).insertPortal(portal)
                                        }
                                        // Must happen before fetchBrands, because fetchBrands only
                                        // appends and would otherwise mix in brands from an
                                        // earlier refresh.
                                        brands.clear()
                                        fetchBrands(currentPortalId,onSuccess,onFailure)
                                    } else {
                                        onFailure.invoke("Something went wrong!!!")
                                    }
                                } catch (responseException: Exception) {
                                    onFailure.invoke(responseException.toString())
                                }
                            }
                        })
                    }, {
                        onFailure("Invalid Token")
                    }
                )
            } else {
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Available")
        }
    }

    /**
     * An empty offset requests the first page. Each later page is fetched by calling this method
     * again with the offset taken from the previous response.
     */
    fun fetchBrands(portalId: String, onSuccess: () -> Unit, onFailure: (String) -> Unit,
    offset:String = "") {
        if(NetworkUtil.isConnected()) {
            if(ParamCheck.canMakeCall(portalId)) {
                // The offset parameter is added only when it is non-empty. Example: offset "50"
                // appends "&offset=50" after the fields list.
                val brandUrl =
                    "$baseDomain/brands?prcode=ZR&zuid=${LoginApiManager(context).zuid}&portal_id=$portalId" +
                            "&fields=users,plan,permissions,postinfo,socialcrminfo"+
                            if(offset.isNotEmpty()) "&offset=$offset" else ""

                IAMUtil.makeApiRequest(
                    context,
                    tag,
                    "fetchBrands",
                    brandUrl,
                    { requestBuilder ->
                        val brandRequest = requestBuilder.build()
                        MLog.e("MAIN BRAND REQUEST", brandRequest.toString())
                        ApiCalls().myClient.newCall(brandRequest).enqueue(object : Callback {
                            // On a transport failure this path only logs, so neither onSuccess nor
                            // onFailure is called for this page.
                            override fun onFailure(call: Call, requestException: IOException) {
                                MLog.e("Error: ", requestException.toString())
                            }

                            @Throws(IOException::class)
                            override fun onResponse(call: Call, response: Response) {
                                // A null body becomes "", so JSONObject("") throws below, is
                                // caught, and the page is treated as the last one.
                                val callback = response.body?.string() ?: ""
                                var nextOffset = ""
                                MLog.e("BRAND DATA", callback)
                                brandPagesReceived++
                                val rBrands = AccountJSONManager.getBrandsList(callback, portalId)
                                try {
                                    // The next offset comes from cursor.offset. Example:
                                    // {"cursor":{"offset":"50"}} leads to another call with offset
                                    // 50. A missing cursor or offset ends the paging.
                                    val responseJson = JSONObject(callback)
                                    if (responseJson.has("cursor")) {
                                        val cursor = responseJson.optJSONObject("cursor") ?: JSONObject()
                                        if (cursor.has("offset")) {
                                            nextOffset = cursor.optString("offset")
                                        }
                                    }
                                } catch (exception: Exception) {
                                    // Unparsable response: treated as having no further page
                                }
                                if (rBrands.isNotEmpty()) {
                                    brands.addAll(rBrands)
                                    MLog.e("BRAND OFFSET", "OFFSET: $nextOffset")
                                    MLog.e("BRANDS LIST SIZE", rBrands.size.toString())
                                }
                                // Paging continues whenever an offset is returned, even if this
                                // page yielded no brands.
                                if(nextOffset.isNotEmpty()) {
                                    fetchBrands(portalId, onSuccess, onFailure, nextOffset)
                                } else{
                                    // Reached only on the final page, so the empty check covers
                                    // every page combined and not just this one.
                                    if (brands.isNotEmpty()) {
                                        // A new IO scope is created for each completed refresh,
                                        // which keeps the database work off the OkHttp callback
                                        // thread.
                                        val scope = CoroutineScope(Dispatchers.IO)
                                        val job = scope.launch {
                                            BrandDbManipulation(context.applicationContext).clearBrandDatabase()
                                            // The list is sorted before it is stored, so both the
                                            // stored order and brands[0] in setDefaultBrand
                                            // reflect recent usage.
                                            val recentBrands = BrandAccessUtil.sortBrandsBasedRecentUsage(context, portalId, brands)
                                            brands.clear()
                                            brands.addAll(recentBrands)
                                            BrandDbManipulation(context.applicationContext).insertBrands(
                                                Gson().toJson(brands)
                                            )
                                            setDefaultBrand(portalId)
                                        }
                                        // invokeOnCompletion fires when the job ends for any
                                        // reason, including an exception inside it, and onSuccess
                                        // then runs after setDefaultBrand has been attempted.
                                        job.invokeOnCompletion {
                                            onSuccess()
                                        }
                                    } else {
                                        onFailure.invoke("No brands found")
                                    }
                                }
                            }
                        })
                    },
                    {
                        onFailure("Invalid Token")
                    }
                )
            } else {
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Available")
        }
    }

    /**
     * Keeps the session's brand if it is among the fetched brands, and otherwise falls back to the
     * first one. Example: current "X" with brands [B1, B2] gives B1. It indexes brands[0], so the
     * list must not be empty. The only shown caller ensures that.
     */
    fun setDefaultBrand(portalId: String) {
        val sessionManager = SessionManager(context)
        var currentBrandId = sessionManager.currentBrandId
        if(!brands.any { it.brand_id == currentBrandId })
            currentBrandId = brands[0].brand_id
        // The session table is cleared first, so the count check below normally finds it empty and
        // writes a single fresh row for this portal, zuid and brand.
        SessionDbManipulation(context).clearSessionDatabase()
        val sessionDb: Cursor? = SessionDbManipulation(context).getSession()
        if (sessionDb != null && sessionDb.count == 0&& brands.isNotEmpty()) {
            SessionDbManipulation(context).insertSession(portalId,LoginApiManager(context).zuid, currentBrandId)
        }
        sessionDb?.close()
        try {
            // The ids are read through new SessionManager instances after the session row has been
            // written. The same string is used for both the preferences file name and the key.
            // Example: portal "P1" and brand "B2" give "P1B2DEFAULT_LINK_SHORTENER", which stores
            // that brand's shorten_type.
            val selectedBrandDetail = SessionManager(context).getCurrentBrand(SessionManager(context).currentBrandId)
            val customPref = PreferencesManager.customPrefs(context,SessionManager(context).currentPortalId + SessionManager(context).currentBrandId + "DEFAULT_LINK_SHORTENER")
            PreferencesManager.set(
                customPref,SessionManager(context).currentPortalId + SessionManager(context).currentBrandId + "DEFAULT_LINK_SHORTENER",
                selectedBrandDetail.shorten_type
            )
        } catch (exception: Exception) {
            // A failure here only prints the stack trace, so the stored session stays in place and
            // the caller still gets onSuccess.
            exception.printStackTrace()
        }
    }

    /**
     * A new PostPublishInteractorImpl is created for each call, sharing this interactor's context
     * and presenter.
     */
    override fun doPost(i: Intent) {
        PostPublishInteractorImpl(context,presenter).doPost(i)
    }

    /**
     * Resumes posting for the session's current brand and portal. Both ids must pass ParamCheck
     * before a request is made.
     */
    override fun resumePosts(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        val brandId = SessionManager(context).currentBrandId
        val portalId = SessionManager(context).currentPortalId
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brandId, portalId)) {
                val resumePostsUrl = "$baseDomain/brands/$brandId?prcode=ZR&zuid=${LoginApiManager(context).zuid}&portal_id=$portalId" +
                            "&brand_id=$brandId&action_type=resume"

                IAMUtil.makeApiRequest(
                    context,
                    tag,
                    "resumePosts",
                    resumePostsUrl,
                    { requestBuilder ->
                        val resumePostsRequest = requestBuilder.put(FormBody.Builder().build()).build()
                        MLog.e("LINK INFO URL", resumePostsRequest.url.toString())
                        ApiCalls().myClient.newCall(resumePostsRequest).enqueue(object : Callback {
                            override fun onFailure(call: Call, resumeException: IOException) {
                                onFailure.invoke(resumeException.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val info = response.body?.string()
                                    // Throttling is detected only by this substring in the body.
                                    // Any other body, including a null one, leads to onSuccess.
                                    if (info != null && info
                                            .contains("URL_FIXED_THROTTLES_LIMIT_EXCEEDED")
                                    ) {
                                        // The throttled request is recorded for analytics before
                                        // the failure is reported.
                                        ZAnalyticsUtil.addThrottleEvent(resumePostsRequest)
                                        onFailure.invoke("Throttle limit reached")
                                    } else {
                                        onSuccess.invoke()
                                    }
                                    MLog.e("info", info.toString())
                                } catch (responseException: Exception) {
                                    onFailure.invoke(responseException.toString())
                                }
                            }
                        })
                    },
                    {
                        onFailure("Invalid Token")
                    }
                )
            } else {
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Available")
        }
    }
}
