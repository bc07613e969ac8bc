/*
 * Passes the result of a Bluesky post deletion back to the caller, along with the post and
 * viewType captured at construction. Any response body counts as success, and failure details are
 * dropped.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

class DeleteBlueskyPostCallback(private val onSuccess: (BlueskyPost, Int) -> Unit, private val post : BlueskyPost, private val viewType: Int, private val onFailure: (BlueskyPost, Int) -> Unit) : ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {
        onSuccess.invoke(post, viewType)
    }

    override fun onFailure(message: String, type: String) {
        onFailure.invoke(post, viewType)
    }
}
