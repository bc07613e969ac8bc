package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.utils.data.MLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnResponseErrorHandler(private val isMultiPostReq:Boolean, private val interactor: PostPublishInteractorImpl) : (Throwable?) -> Unit {
    operator override fun invoke(error: Throwable?) {
        try {
            // The error argument is never read. Every failure runs PostPublishLaunchBlock on the
            // main thread, and the completion handler runs once that block finishes.
            CoroutineScope(Dispatchers.Main).launch(block = PostPublishLaunchBlock(isMultiPostReq, interactor)).invokeOnCompletion(PostPublishCompletionHandler(interactor, isMultiPostReq))
        } catch (e: Exception) {
            MLog.e("postpublisherror", e.stackTrace.toString())
        }
    }
}
