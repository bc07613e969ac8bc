/*
 * Bridges an ApiUtil callback into a producer channel. A success sends the raw response body, and
 * a failure sends the text "Failed", which ThumbnailUploadCollector checks for.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

import kotlinx.coroutines.channels.ProducerScope

internal class FallbackUploadCallback(
    private val scope: ProducerScope<String>,
) : ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {
        MLog.e("OFFLINEDRAFTSYNC", "FallBack api response $response")
        // trySend does not suspend, so it can be called from inside this plain callback.
        scope.trySend(response)
    }

    override fun onFailure(message: String, type: String) {
        MLog.e("OFFLINEDRAFTSYNC", "FallBack api error $message")
        scope.trySend("Failed")
    }
}
