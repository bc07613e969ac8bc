/*
 * Relays the fallback lookup result into the wrapped producer's channel. A string response is
 * logged and sent unchanged, any failure sends the literal "Failed", and a file result falls to
 * the interface default.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import java.io.File
import kotlinx.coroutines.channels.ProducerScope

class FallbackCallback(private val scope: ProducerScope<String>) : ApiUtil.ZSCallBack {
    override fun onSuccess(file: File) {
        super.onSuccess(file)
    }

    override fun onSuccess(response: String) {
        MLog.e("PostPublishInteractorImpl", "FallBack api response $response")
        scope.trySend(response)
    }

    override fun onFailure(message: String, type: String) {
        MLog.e("PostPublishInteractorImpl", "FallBack api error $message")
        scope.trySend("Failed")
    }
}
