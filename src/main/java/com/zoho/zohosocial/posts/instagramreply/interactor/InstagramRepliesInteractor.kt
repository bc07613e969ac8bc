/*
 * Declares two Instagram comment actions, posting a comment on a post and deleting a comment, each
 * of which reports its outcome only through success and failure callbacks.
 */
package com.zoho.zohosocial.posts.instagramreply.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.InstagramComment

interface InstagramRepliesInteractor {
    fun postComment(message: String = "",
                    post_id: String = "",
                    onSuccess:(instagramComment: InstagramComment) ->Unit ,
                    onFailure:()->Unit )
    fun deleteComment(comment: INComments,onSuccess: (itemToBeRemoved: INComments)-> Unit, onFailure:(reason: String)-> Unit )
}
