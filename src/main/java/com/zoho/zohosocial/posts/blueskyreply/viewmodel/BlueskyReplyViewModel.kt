/*
 * Gives a screen access to Bluesky reply operations (fetching replies, posting a reply and
 * resolving a file ID) by handing each call straight to one repository and returning its LiveData
 * unchanged.
 */
package com.zoho.zohosocial.posts.blueskyreply.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.posts.blueskyreply.repository.BlueskyReplyRepository

class BlueskyReplyViewModel : ViewModel() {

    /**
     * Each result arrives either as Success, holding the payload, or as Error, holding a message
     * and a type string.
     */
    sealed class Event<T> {
        class Success<T>(var response: T) : Event<T>()
        class Error<T>(var error: String, var type: String) : Event<T>()
    }

    private val repository by lazy { BlueskyReplyRepository() }

    fun getReplies(network: String, postId: String): LiveData<Event<ArrayList<BlueskyPost>>>{
        return repository.getReplies(network, postId)
    }

    fun postReply(network: String, postObject: BlueskyPost, message: String, fileId: String): LiveData<Event<ArrayList<BlueskyPost>>>{
        return repository.postReply(network, postObject, message, fileId)
    }

    fun getFileId(filePath: String): LiveData<Event<String>> {
        return repository.getFileID(filePath)
    }

}
