/*
 * Acts as a (Request.Builder) -> Unit action. When invoked with a prepared builder, it enqueues
 * the request on interactor.client, and RehandleFailedPostsCallback handles the reply.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import okhttp3.Request

class RehandleFailedPostsRequestBuilder(
        private val offset: String,
        private val interactor: FailedPostsInteractorImpl,
        private val onFailureCallback: (message: String) -> Unit,
        private val onSuccessCallback: (posts: ArrayList<SocialPostModel>) -> Unit
) : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        // An offset of "0" drops the builder, so no request is sent, no callback fires and
        // isLoading is left unchanged.
        if (offset != "0") {
            interactor.presenter.isLoading = true
            val request = builder.build()
            MLog.e("LINK INFO URL", request.url.toString())
            interactor.client.newCall(request)
                    .enqueue(RehandleFailedPostsCallback(onFailureCallback, interactor, onSuccessCallback))
        }
    }
}
