/*
 * Declares the reply operation, which takes message, attachments and target post, reporting
 * through callbacks.
 */
package com.zoho.zohosocial.posts.twitterreply.interactor

import java.util.ArrayList

interface TwitterReplyInteractor {
    fun replyStatus(message: String, add_dm_link: String, filePaths: ArrayList<String>, excludedUserIds: String = "", post_id: String, onSuccess: () -> Unit, onFailure: (String) -> Unit)
}
