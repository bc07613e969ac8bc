package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.utils.data.MLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnResponseErrorHandler(private val isMultiPostReq:Boolean, private val interactor: PostPublishInteractorImpl) : (Throwable?) -> Unit {
    operator override fun invoke(error: Throwable?) {
        try {
            // The error argument is never read. Every failure shows the collected responses on the
            // main thread (updatePostResponses), then clears them (PostRefreshCallback).
            CoroutineScope(Dispatchers.Main).launch { updatePostResponses(isMultiPostReq, interactor) }.invokeOnCompletion(PostRefreshCallback(interactor, isMultiPostReq))
        } catch (e: Exception) {
            MLog.e("postpublisherror", e.stackTrace.toString())
        }
    }
}
