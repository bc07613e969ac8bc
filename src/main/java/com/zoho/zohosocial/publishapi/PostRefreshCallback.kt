/*
 * Callback that ignores its Throwable argument and empties the interactor's shared response list,
 * unless those responses are still needed.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.utils.data.MLog

internal class PostRefreshCallback(
	private val interactor: PostPublishInteractorImpl,
	private val isMultiPostReq: Boolean
) : (Throwable?) -> Unit {
	override fun invoke(e: Throwable?) {
		val acquiredPost = interactor.compose.acquiredPost
		// Responses are kept while an offline draft awaits deletion or some selected channels have
		// not yet reported.
		if ((interactor.deleteDraft && acquiredPost != null && !acquiredPost.isOnline) || (isMultiPostReq && interactor.compose.selectedChannelMap.size != interactor.processedNetwork.size)) {
			MLog.e("refreshonce", "to else")
		} else {
			interactor.postResponseList.clear()
		}
	}
}
