/*
 * Passes the result of a Mastodon post deletion back to the caller with the post and viewType
 * captured at construction. Any response counts as success, and failure details are dropped.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

class DeleteMastodonPostCallback(private val onSuccess: (Post, Int) -> Unit, private val post : Post, private val viewType: Int, private val onFailure: (Post, Int) -> Unit) : ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {
        onSuccess.invoke(post, viewType)
    }

    override fun onFailure(message: String, type: String) {
        onFailure.invoke(post, viewType)
    }
}
