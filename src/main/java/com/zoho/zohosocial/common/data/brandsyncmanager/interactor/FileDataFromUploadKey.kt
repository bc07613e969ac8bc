/*
 * Looks up an upload's file details by its key with a GET through ApiUtil.executeSync. The result
 * goes into this producer through FallbackUploadCallback, and the producer then suspends until its
 * channel closes.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend inline fun ProducerScope<String>.`fileDataFromUploadKey`(key: String) {
    // Without an application context no request is made, and the producer only waits to be closed.
    ApplicationSingleton.mContext?.let {
        val fallbackUrl = URLConstants(it).getRedisValueForUploadId(key)
        MLog.e("OFFLINEDRAFTSYNC", "FallBack url $fallbackUrl")
        ApiUtil().executeSync(
            it, ApiUtil.Action.GET,
            fallbackUrl,
            callback = FallbackUploadCallback(this)
        )
    }
    awaitClose(CloseChannelOnCancel(this))
}
