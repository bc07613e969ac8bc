/*
 * Looks up locations by building a search URL from the network, search key and optional brand,
 * sending a GET request and parsing the response body into LocationInfo objects. Parsed results go
 * to the caller's onSuccess callback, and errors go to onFailure as message text only. The whole
 * lookup depends on the application-wide context being set.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.interactor

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.dialogs.locationtagging.data.LocationParser
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import java.util.ArrayList

class LocationSearchInteractorImpl : LocationSearchInteractor {

    override fun getLocations(
        network: Int,
        searchKey: String,
        brandId: String?,
        onSuccess: (ArrayList<LocationInfo>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // When the shared context is null, the method returns without calling either callback, so
        // a caller waiting for a result gets no answer.
        ApplicationSingleton.mContext?.let { context ->
            val socialNetworkName: String = SocialNetworkUtil.getNetworkName(network)
            val locationUrl = URLConstants(context).getLocationUrl(
                network = socialNetworkName,
                searchKey = searchKey,
                brandId = brandId
            )

            MLog.v("LocationSearch", "LocationSearch url $locationUrl")

            ApiUtil().executeSync(
                context,
                ApiUtil.Action.GET,
                locationUrl,
                null,
                null,
                object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("LocationSearch", "LocationSearch result $response")
                        onSuccess(LocationParser.getLocations(response))
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("LocationSearch", "LocationSearch failure $message")
                        // The failure type string is dropped here, so only the message reaches the
                        // caller.
                        onFailure(message)
                    }
                }
            )
        }
    }
}
