/*
 * When invoked, a new PostActionsPresenterImpl asks to report the post author's user id as a
 * Twitter user. The outcome is routed through callback objects to the fragment, and then the
 * fragment is dismissed without waiting on either callback. The post is read through its Ref when
 * invoked, so the current element is used.
 */
package com.zoho.zohosocial.main.posts.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import kotlin.jvm.internal.Ref

class ReportTwitterUserAction(
    private val fragment: OtherPostsOptionsFragment,
    private val post: Ref.ObjectRef<Post>): () -> Unit {

    override fun invoke() {
        PostActionsPresenterImpl(fragment.ctx).reportUser(
            post.element.user.id,
            NetworkObject.TWITTER_USER,
            ReportTwitterUserSuccessCallback(fragment),
            ReportTwitterUserFailureCallback(fragment)
        )
        fragment.dismiss()
    }
}
