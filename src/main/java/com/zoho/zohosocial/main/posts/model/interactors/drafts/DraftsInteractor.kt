/*
 * Declares operations on draft posts whose results come back through success and failure lambdas,
 * not return values: a first load, a load from an offset, and deletion.
 */
package com.zoho.zohosocial.main.posts.model.interactors.drafts

import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.ArrayList

interface DraftsInteractor {

        /**
         * In this interface, only the failure lambda for the first load also gets a status code.
         */
        fun handleDrafts(onSuccess: (ArrayList<SocialPostModel>) -> Unit,
                         onFailure: (data: String, statusCode: Int) -> Unit)

        fun rehandleDraftsOnLoadMore(offset : String,onSuccess: (ArrayList<SocialPostModel>) -> Unit,
                                     onFailure: (error: String) -> Unit)

        fun deleteDraftPost(draft: SocialPostModel, onSuccess: (data: String) -> Unit,
                            onFailure: (error: String) -> Unit)


}
