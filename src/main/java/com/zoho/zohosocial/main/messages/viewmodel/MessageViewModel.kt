/*
 * Passes UI requests for message status to MessageRepository, which is created lazily on the first
 * getStatus call. Each call returns a new LiveData for that request.
 */
package com.zoho.zohosocial.main.messages.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zoho.zohosocial.main.messages.model.MessageStatus
import com.zoho.zohosocial.main.messages.repositary.MessageRepository

class MessageViewModel: ViewModel() {

    private val repository: MessageRepository by lazy { MessageRepository() }

    fun getStatus(channels: List<Int>): LiveData<ArrayList<MessageStatus>> {
        return repository.messageStatus(channels)
    }
}
