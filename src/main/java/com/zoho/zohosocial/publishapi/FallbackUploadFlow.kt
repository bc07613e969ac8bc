/*
 * Fetches the value stored under a redis key for a producer. It builds the lookup URL, runs a GET
 * through executeSync and lets FallbackCallback send the response, or "Failed", into this
 * producer's channel.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@ExperimentalCoroutinesApi
suspend fun ProducerScope<String>.fallbackUploadFlow(redisKey: String)
{
    // When no application context is set, no request is made, nothing is sent, and the producer
    // just waits at awaitClose.
    ApplicationSingleton.mContext?.let {
        val url = URLConstants(it).getRedisValueForUploadId(redisKey)

        MLog.e("PostPublishInteractorImpl", "FallBack url $url")
        ApiUtil().executeSync(
            it,
            ApiUtil.Action.GET,
            url,
            null,
            null,
            FallbackCallback(this)
        )
    }

    // Keeps the flow open until the collector cancels it
    awaitClose { this@fallbackUploadFlow.channel.close() }
}
