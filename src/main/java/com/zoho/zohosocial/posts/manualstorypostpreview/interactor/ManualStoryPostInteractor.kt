/*
 * Declares the callback-based API for loading Instagram story notification data, by notification
 * ID or by key map.
 */
package com.zoho.zohosocial.posts.manualstorypostpreview.interactor

import com.zoho.zohosocial.notification.data.InstagramData

import java.util.HashMap

interface ManualStoryPostInteractor {

    fun fetchIGStoryData(notificationID: String, onSuccess: (InstagramData) -> Unit, onFailure: (msg: String, status: String?) -> Unit)
    /**
     * The implementation builds the request URL from this key map.
     */
    fun fetchIGStoryDataUsingReferenceID(keyMap: HashMap<String, *>, onSuccess: (InstagramData) -> Unit, onFailure: (msg: String, status: String?) -> Unit)
}
