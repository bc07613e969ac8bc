package com.zoho.zohosocial.posts.manualpostpreview.presenter

import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData
import java.util.ArrayList

/**
 * Presenter for the manual-post preview. Results of fetchNotificationDetail arrive at
 * onDetailSuccess or onDetailFailure, and results of updateNotificationReadStatus arrive at
 * onUpdateSuccess or onUpdateFailure. readStatus is -1 when omitted.
 */
interface ManualPostPreviewPresenter {
    /**
     * Function to get notification detail
     */
    fun fetchNotificationDetail(referenceId: String)

    /**
     * Function to get success data of notification detail
     */
    fun onDetailSuccess(postdata: ManualPostData)

    /**
     * Function to get failure data of notification detail
     */
    fun onDetailFailure(message: String, type: String)

    /**
     * Function to get instagram notification data
     */
    fun fetchInstagramData(notificationid: String)

    /**
     * Function to update notification status
     */
    fun updateNotificationReadStatus(notificationIds: ArrayList<String>, readStatus: Int = -1)

    /**
     * Function to get the success response of notification read status update
     */
    fun onUpdateSuccess(message: String)

    /**
     * Function to get the failure response of notification read status update
     */
    fun onUpdateFailure(message: String, type: String)
}
