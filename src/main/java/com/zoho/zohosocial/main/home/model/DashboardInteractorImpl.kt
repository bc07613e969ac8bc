/*
 * Fetches brand health metrics from the server on an IO coroutine and replaces the current brand's
 * rows in the local database. The brand id is read once, at construction, through the presenter's
 * view context. refreshBrandHealth builds the URL and portal header, sends a GET through ApiUtil
 * and parses the JSON with Gson. It then clears and refills the brandHealthDAO rows and reports
 * the outcome only through the two callbacks passed to it.
 */
package com.zoho.zohosocial.main.home.model

import android.content.Context
import com.google.gson.Gson
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthResponse
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.AppDataBase
import com.zoho.zohosocial.main.home.presenter.DashboardPresenterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardInteractorImpl(dashboardPresenter: DashboardPresenterImpl) : DashboardInteractor {

    val TAG = "DashboardInteractorImpl"
    var ctx: Context = dashboardPresenter.view.getMyContext()
    /**
     * These session values are read once when the object is built, so a later brand change in the
     * session is seen only by a new instance.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid


    override fun refreshBrandHealth(
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            // The request uses the application-wide context, not ctx; when mContext is null the
            // block is skipped and neither callback is invoked.
            ApplicationSingleton.mContext?.let { context ->
                val url = URLConstants(context).getBrandHealthV2()
                // The portal header is read from the session at call time, unlike brand_id, which
                // was fixed at construction.
                val headerMap = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())

                MLog.e("refreshBrandHealthV2", "URL $url")
                ApiUtil()
                    .setExtraHeader(headerMap)
                    .executeSync(
                        context,
                        ApiUtil.Action.GET,
                        url,
                        callback = object : ApiUtil.ZSCallBack {
                            override fun onSuccess(response: String) {
                                MLog.e("refreshBrandHealthV2", "Response $response")
                                try {

                                    val gson = Gson()

                                    val brandHealthResponse =
                                        gson.fromJson(response, BrandHealthResponse::class.java)
                                    val networkMetrics = brandHealthResponse.response.networkMetrics

                                    // Keep only networks that report a profile
                                    val nonGMBMetrics = networkMetrics.filter { (_, netVal) ->
                                        netVal.profileName.isNotEmpty()
                                    }

                                    MLog.e("refreshBrandHealthV2", "After parsing $nonGMBMetrics")

                                    // The table is cleared only when at least one network has a
                                    // profile name; an empty result keeps the old rows and reaches
                                    // the failure call below.
                                    if (nonGMBMetrics.isNotEmpty()) {
                                        AppDataBase.getInstance(context).brandHealthDAO.clearBrandHealthDB(brand_id)
                                        for ((key, netVal) in nonGMBMetrics) {

                                            val network = SocialNetworkUtil.getNetworkObjectFromName(key)
                                            // Example: a response holding one Google My Business
                                            // entry and one key that maps to UNDEFINED passes the
                                            // filter, clears the table, inserts nothing and still
                                            // reports success.
                                            if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE ||
                                                network == NetworkObject.UNDEFINED) {
                                                continue
                                            }
                                            val networkMetricsDBObject = netVal.mapToBrandHealthDBObject(brand_id, network)
                                            AppDataBase.getInstance(context).brandHealthDAO.insertBrandHealth(networkMetricsDBObject)
                                        }

                                        onSuccess.invoke()
                                        // Returning here stops the success path from also falling
                                        // through to the generic failure call.
                                        return
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Reached on an empty filtered map or on any exception from
                                // parsing or the database; rows written before such an exception
                                // stay in place.
                                onFailure.invoke("Something went wrong!!!")
                            }

                            // The type argument is ignored; only the message is passed on.
                            override fun onFailure(message: String, type: String) {
                                MLog.e("refreshBrandHealthV2", "error $message")
                                onFailure.invoke(message)
                            }
                        })
            }
        }
    }
}
