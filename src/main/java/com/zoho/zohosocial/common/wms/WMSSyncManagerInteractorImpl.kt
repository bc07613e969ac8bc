/*
 * Fetches WMS domain details for the session's current portal and hands the parsed result to the
 * caller's callbacks. The URL is built by URLConstants from keyMap, and the request goes out
 * through ApiUtil.executeSync as a GET with a portal header. A successful response body is parsed
 * by WMSSyncDomainParser before it reaches onSuccess, and a failure passes its message and type
 * straight to onFailure.
 */
package com.zoho.zohosocial.common.wms

import android.content.Context
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.common.wms.data.WMSDomainData

class WMSSyncManagerInteractorImpl : WMSSyncManagerInteractor {

    override fun syncDomainDetails(keyMap: HashMap<String, *>,
                                   onSuccess: (WMSDomainData) -> Unit,
                                   onFailure: (msg: String, reqType: String) -> Unit) {

        val mContext = ApplicationSingleton.mContext

        // When no application context is set, no request is made and neither callback is invoked.
        if(mContext != null) {

            val portalID = SessionManager(mContext).currentPortalId
            // The portal header carries the session's current portal id.
            val headerValues = HashMap<String, String>().apply {
                this["portal"] = portalID
            }
            val urlConstants = URLConstants(mContext).getWMSDomainDetail(keyMap)

            ApiUtil().setExtraHeader(headerValues).executeSync(mContext, ApiUtil.Action.GET, urlConstants, callback = object : ApiUtil.ZSCallBack {

                override fun onSuccess(response: String) {

                    MLog.v("WMSSyncDomainDetails", "Sync Response $response")

                    val data: WMSDomainData = WMSSyncDomainParser.parseDomainDetails(response)

                    onSuccess.invoke(data)
                }

                // The message and type are forwarded unchanged as msg and reqType.
                override fun onFailure(message: String, type: String) {

                    MLog.v("WMSSyncDomainDetails", "Sync Response failure $message")

                    onFailure.invoke(message, type)
                }
            })
        }
    }
}
