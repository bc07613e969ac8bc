/*
 * Completes a request builder as a POST with the given body and enqueues it asynchronously on
 * ApiCalls().myClient. The multi-post flag and the selected channel count go to
 * PostResponseCallback, which finishes the draft sync.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.common.utils.network.api.ApiCalls

import okhttp3.Request
import okhttp3.RequestBody

internal class PostRequestInitializer(
    private val body: RequestBody,
    private val interactor: OfflineDraftsSyncInteractorImpl,
    private val isMultiPostReq: Boolean,
    private val selectedChannelCount: Int,
) : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        val request = builder.post(body).build()
        ApiCalls().myClient.newCall(request).enqueue(
            PostResponseCallback(
                interactor = interactor,
                isMultiPostReq = isMultiPostReq,
                selectedChannelCount = selectedChannelCount
            )
        )
    }
}
