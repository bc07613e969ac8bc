/*
 * Builds an authenticated GET request for a brand's custom queue info and enqueues it, with
 * QueueSlotsCallback handling the reply. The domain, IDs and HTTP client all come from the
 * QueueSettingsInteractorImpl passed in.
 */
package com.zoho.zohosocial.settings.queue.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.settings.model.SlotModel
import okhttp3.Request

internal class QueueSlotsRequestInvoker(
    private val impl: QueueSettingsInteractorImpl,
    private val failureCallback: (errorMessage : String, errorCode : Int) -> Unit,
    private val successCallback: (ArrayList<SlotModel>) -> Unit
) {
    operator fun invoke(token: String, userAgent: String, version: String) {
        // brand_id goes into both the path and the query string.
        val url = "${Build(impl.ctx).baseDomain}/brands/${impl.brand_id}/" +
            "posts?prcode=ZR&zuid=${impl.zuid}&portal_id=${impl.portal_id}&brand_id=${impl.brand_id}&action_type=customqinfo"

        // The Authorization value is OAUTHTOKEN, a space, then the token.
        val request = Request.Builder().url(url)
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN.plus(" ").plus(token))
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, version)
            .build()
        MLog.e("LINK INFO URL",url)
        // enqueue returns at once, and either callback fires later on an OkHttp thread.
        impl.client.newCall(request).enqueue(QueueSlotsCallback(failureCallback, successCallback))
    }
}
