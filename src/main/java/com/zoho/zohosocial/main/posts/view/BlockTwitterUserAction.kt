/*
 * When invoked, a new PostActionsPresenterImpl asks to block the post author's user id as a
 * Twitter user. The result is routed through callback objects to the fragment, and then the
 * fragment is dismissed without checking the result. The post is read through its Ref when
 * invoked, so the current element is used.
 */
package com.zoho.zohosocial.main.posts.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import kotlin.jvm.internal.Ref

class BlockTwitterUserAction(
    private val fragment: OtherPostsOptionsFragment,
    private val post: Ref.ObjectRef<Post>
): () -> Unit {
    override fun invoke() {
        PostActionsPresenterImpl(fragment.ctx).blockUser(
            post.element.user.id,
            NetworkObject.TWITTER_USER,
            BlockTwitterUserSuccessCallback(fragment),
            BlockTwitterUserFailureCallback(fragment)
        )
        fragment.dismiss()
    }
}
