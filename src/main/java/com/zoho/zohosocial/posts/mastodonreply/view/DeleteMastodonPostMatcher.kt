/*
 * Predicate that matches a listed post to the given post by equal id, not by object identity.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

internal class DeleteMastodonPostMatcher(private val post: Post) : (Post) -> Boolean {
    override fun invoke(listedPost: Post): Boolean {
        return listedPost.id == post.id
    }
}
