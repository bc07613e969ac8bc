/*
 * Gives callers LiveData streams for fetching replies, posting a reply and getting a file ID, and
 * forwards each call unchanged to a single MastodonReplyRepository. Results arrive wrapped in
 * Event, either a Success holding the payload or an Error holding two strings.
 */
package com.zoho.zohosocial.posts.mastodonreply.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.posts.mastodonreply.repository.MastodonReplyRepository

import java.util.ArrayList

class MastodonReplyViewModel: ViewModel() {

    /**
     * The repository is built on first use, so a view model that is never queried creates none.
     */
    private val repository by lazy {
        MastodonReplyRepository()
    }

    sealed class Event<T>() {
        class Success<T>(var response: T): Event<T>()
        class Error<T>(var error: String, var type: String): Event<T>()
    }

    fun getReplies(
        network: String,
        postId: String,
        commentId: String
    ): LiveData<Event<ArrayList<Post>>> = repository.getReplies(network, postId, commentId)

    fun postReply(
        network: String,
        postId: String,
        commentId: String,
        message: String,
        fileId: String
    ): LiveData<Event<ArrayList<Post>>> = repository.postReply(network, postId, commentId, message, fileId)

    fun getFileId(filePath: String): LiveData<Event<String>> = repository.getFileID(filePath)
}
