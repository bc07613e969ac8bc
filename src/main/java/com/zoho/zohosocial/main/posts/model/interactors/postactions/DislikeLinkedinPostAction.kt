/*
 * Checks the connection and the identifiers through ParamCheck, then hands a LinkedIn dislike to
 * IAMUtil.makeApiCall with a request object and a fallback, both built with the post and handlers.
 * If either check fails, run reports the post to onFailureHandler and makes no call.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal class DislikeLinkedinPostAction(
        private val post: ViewModel,
        private val impl: PostActionsInteractorImpl,
        private val onFailureHandler: (ViewModel) -> Unit,
        private val onSuccessHandler: (ViewModel) -> Unit
) {
    fun run() {
        if(NetworkUtil.isConnected()){
            // A null post, LinkedIn post or post_id becomes the text "null" through Kotlin's
            // nullable toString, so ParamCheck always gets a string.
            if(ParamCheck.canMakeCall(post.data?.linkedinPost?.post_id.toString(),impl.brand_id, impl.portal_id, impl.zuid)){

                IAMUtil.makeApiCall(impl.ctx,impl.tag,
                        "dislikeLinkedinPost",
                        DislikeLinkedinPostRequest(impl,post, onFailureHandler, onSuccessHandler),
                        DislikeLinkedinPostFallback(onFailureHandler,post)
                )
            }else{
                onFailureHandler(post)
            }
        }else{
            onFailureHandler(post)
        }
    }
}
