/*
 * Fetches a preview description for a link from the server and hands the parsed LinkDescription or
 * an error message to the caller's callbacks. It builds the preview URL with URLConstants, adds
 * the current portal header, and delegates the GET request to ApiUtil.
 */
package com.zoho.zohosocial.common.utils.data.linkpreview

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.LinkDescription

object LinkPreviewUtil {

    fun getLinkDescriptionFromServer(
        linkUrl: String,
        onSuccess: (LinkDescription) -> Unit,
        onFailure: (errorMessage: String) -> Unit
    ) {
        // With no application context, the method returns without calling either callback.
        val context = ApplicationSingleton.mContext

        context?.let {
            val url = URLConstants(it).getLinkPreview(linkUrl)
            // The current portal id is sent as the "portal" header.
            val header = hashMapOf<String, String>(
                "portal" to SessionManager(it).currentPortalId
            )
            MLog.v("getLinkDescriptionFromServer", "Link Description URL ==> $url")
            ApiUtil().executeSync(
                it,
                ApiUtil.Action.GET,
                url,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("getLinkDescriptionFromServer", "Link Description response ==> $response")
                        // The parser catches its own errors, so success always delivers a
                        // description, possibly empty.
                        onSuccess.invoke(LinkPreviewParser.parseDescription(response))
                    }

                    override fun onFailure(errorMessage: String, errorCode: String) {
                        MLog.v("getLinkDescriptionFromServer", "Link Description error ==> $errorMessage")
                        // Only the message is passed on; errorCode is dropped.
                        onFailure.invoke(errorMessage)
                    }
                }
            ).setExtraHeader(header)
        }
    }

}
