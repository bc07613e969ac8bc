/*
 * Presenter-side reply entry point whose parameter list matches the interactor's replyStatus
 * exactly.
 */
package com.zoho.zohosocial.posts.twitterreply.presenter

import java.util.ArrayList

interface TwitterReplyPresenter {
    fun replyStatus(message: String, add_dm_link: String, filePaths: ArrayList<String>, excludedUserIds: String = "", post_id: String, onSuccess: () -> Unit, onFailure: (String) -> Unit)
}
