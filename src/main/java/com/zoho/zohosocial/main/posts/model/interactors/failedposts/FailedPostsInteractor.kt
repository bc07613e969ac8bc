/*
 * Declares operations on failed posts whose results come back through success and failure lambdas:
 * a first load, a load from an offset, and per-post delete, move to drafts and retry.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.ArrayList

interface FailedPostsInteractor {

        /**
         * Of these operations, only this first load gives its failure lambda a status code as well
         * as a message.
         */
        fun handleFailedPosts(onSuccess: (ArrayList<SocialPostModel>) -> Unit,
                              onFailure: (data: String, statusCode: Int) -> Unit)

        fun rehandleFailedPostsOnLoadMore(offset : String, onSuccess: (ArrayList<SocialPostModel>) -> Unit,
                              onFailure: (error: String) -> Unit)

        /**
         * The three per-post actions each take the post together with pos and give onSuccess a
         * sysId string.
         */
        fun deleteFailedPost(post: SocialPostModel,
                             pos: Int,
                             onSuccess: (sysId: String) -> Unit,
                             onFailure: (error: String) -> Unit)

        fun moveToDrafts(post: SocialPostModel,
                         pos: Int,
                         onSuccess: (sysId: String) -> Unit,
                         onFailure: (error: String) -> Unit)

        fun retryNow(post: SocialPostModel,
                     pos: Int,
                     onSuccess: (sysId: String) -> Unit,
                     onFailure: (error: String) -> Unit)

}
