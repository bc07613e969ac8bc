package com.zoho.zohosocial.posts.manualpostpreview.interactor

import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData
import java.util.HashMap

/**
 * Contract for the manual-post preview network calls. Results come back only through the
 * callbacks, never as return values. A failure carries a message and a type string. Callers should
 * not assume a callback always fires, because the implementation can return without calling either
 * one.
 */
interface ManualPostPreviewInteractor {
    /**
     * Function to get the publish reminder notification details
     * @param keyMap which contains the hashmap of params
     * @param onSuccess callback method to success, which will return notification detail
     * @param onFailure callback method to failure, which will return notification error
     */
    fun getNotificationDetail(keyMap: HashMap<String, *>, onSuccess: (ManualPostData)-> Unit, onFailure: (msg:String, type:String) -> Unit)

    /**
     * Function to update the published notification status
     * @param keyMap which contains the hashmap of params
     * @param onSuccess callback method to success, which will return the response
     * @param onFailure callback method to failure, which will return notification error
     */
    fun updateNotification(keyMap: HashMap<String, *>, onSuccess: (String)-> Unit, onFailure: (msg:String, type:String) -> Unit)

    /**
     * Function to get instagram notification data
     * @param keyMap which contains the hashmap of params
     * @param onSuccess callback method to success, which will return instagram notification detail
     * @param onFailure callback method to failure, which will return notification error
     */
    fun fetchInstagramData(keyMap: HashMap<String, *>, onSuccess: (ManualPostData)-> Unit, onFailure: (msg:String, type:String) -> Unit)
}
