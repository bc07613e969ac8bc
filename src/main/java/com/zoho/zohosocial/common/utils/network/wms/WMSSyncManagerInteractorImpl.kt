/*
 * Fetches domain details over the network. It builds the URL from the key map, adds the current
 * portal id as a header, and parses a successful response into domain data for the caller.
 * Failures are passed on to the caller unchanged.
 */
package com.zoho.zohosocial.common.utils.network.wms

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.common.utils.network.wms.data.WMSDomainData

import java.util.HashMap

class WMSSyncManagerInteractorImpl : WMSSyncManagerInteractor {
    override fun syncDomainDetails(
        keyMap: HashMap<String, *>,
        onSuccess: (WMSDomainData) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // If there is no application context, no request is made and neither callback is ever
        // called.
        ApplicationSingleton.mContext?.apply {
            val extraHeaderMap = hashMapOf("portal" to SessionManager(this).currentPortalId)
            val apiUrl = URLConstants(this).getWMSDomainDetail(keyMap)
            // The header map is set before the call is issued, so the request carries it.
            ApiUtil().setExtraHeader(extraHeaderMap).executeSync(
                this, ApiUtil.Action.GET, apiUrl, callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("WMSSyncDomainDetails", "Sync Response $response")
                        val data = WMSSyncDomainParser.parseDomainDetails(response)
                        onSuccess(data)
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("WMSSyncDomainDetails", "Sync Response failure $message")
                        // This onFailure is the caller's lambda parameter, not this method,
                        // because a local name takes priority over a member. So the call forwards
                        // the error instead of calling itself again.
                        onFailure(message, type)
                    }
                })
        }
    }
}
