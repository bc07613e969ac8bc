/*
 * Sends in-process broadcasts that tell open screens to refresh their data. Each method builds an
 * Intent with one fixed action from IntentConstants, adds either named extras or the caller's
 * Bundle, and hands it to LocalBroadcastManager. Only receivers registered in this process for
 * that action get it. No state is kept between calls, and nothing happens when no receiver is
 * registered.
 */
package com.zoho.zohosocial.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.MLog

object NotifyDataUpdate {
    /**
     * Sends five refresh broadcasts in this order: posts, scheduled, drafts, failed, approval; any
     * other refresh needs its own call.
     */
    fun updateAll(context: Context) {
        MLog.v("NotifyDataUpdate", "NotifyDataUpdate updateAll called")
        updatePosts(context)
        updateSchedulePosts(context)
        updateDraftPosts(context)
        updateFailedPost(context)
        updateApprovalPosts(context)
    }

    /**
     * Receivers must read the extras under the exact keys message, is_cancellable and isFrom; a
     * receiver that reads any other key gets its default value instead.
     */
    fun triggerSessionAlert(context: Context, errorMessage: String, is_cancellable: Boolean, isFrom: String) {
        val myIntent = Intent(IntentConstants.SESSION_ALERT_FILTER)
        myIntent.putExtra("message", errorMessage)
        myIntent.putExtra("is_cancellable", is_cancellable)
        myIntent.putExtra("isFrom", isFrom)
        // Delivery is queued onto the main thread, so the receivers have not run yet when this
        // method returns.
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }
    /**
     * Carries no extras, so receivers only get the signal and must reload the data themselves.
     */
    fun updatePosts(context: Context) {
        val myIntent = Intent(IntentConstants.POST_UPDATE_INTENT_FILTER)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updateSchedulePosts(context: Context) {
        val myIntent = Intent(IntentConstants.SCHEDULE_UPDATE_INTENT_FILTER)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updateApprovalPosts(context: Context) {
        val myIntent = Intent(IntentConstants.APPROVAL_POST_UPDATE_INTENT_FILTER)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updateDraftPosts(context: Context) {
        MLog.v("NotifyDataUpdate", "NotifyDataUpdate updateDraftPosts")
        val myIntent = Intent(IntentConstants.DRAFT_UPDATE_INTENT_FILTER)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updateFailedPost(context: Context) {
        val myIntent = Intent(IntentConstants.FAILED_POST_UPDATE_INTENT_FILTER)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    /**
     * Copies every key of data into the intent, so receivers read the same keys the caller put in
     * the Bundle; the same holds for each method below that takes a Bundle.
     */
    fun refreshNotificationTab(context: Context, data: Bundle) {
        val myIntent = Intent(IntentConstants.NOTIFICATION_REFRESH_INTENT_FILTER)
        myIntent.putExtras(data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updateNotificationDot(context: Context, data: Bundle) {
        val myIntent = Intent(IntentConstants.NOTIFICATION_DOT_UPDATE_INTENT_FILTER)
        myIntent.putExtras(data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updateTeamNotificationDot(context: Context, data: Bundle) {
        val myIntent = Intent(IntentConstants.TEAM_NOTIFICATION_DOT_UPDATE_INTENT_FILTER)
        myIntent.putExtras(data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updateNetworkNotificationDot(context: Context, data: Bundle) {
        val myIntent = Intent(IntentConstants.NETWORK_NOTIFICATION_DOT_UPDATE_INTENT_FILTER)
        myIntent.putExtras(data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updatePostReminderFilterOption(context: Context, data: Bundle) {
        val myIntent = Intent(IntentConstants.PUBLISH_POST_REMINDER_FILTER_DIALOG)
        myIntent.putExtras(data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updateFilterVisibility(context: Context) {
        val myIntent = Intent(IntentConstants.PUBLISH_POST_NOTIFICATION_FILTER_VISIBILITY)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updatePublishPostNotificationDot(context: Context, data: Bundle) {
        val myIntent = Intent(IntentConstants.PUBLISH_POST_NOTIFICATION_DOT_UPDATE_INTENT_FILTER)
        myIntent.putExtras(data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    fun updateMessageDelete(context: Context, data: Bundle) {
        val myIntent = Intent(IntentConstants.MESSAGE_UPDATE_INTENT_FILTER)
        myIntent.putExtras(data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    /**
     * The Bundle is passed on as the caller built it, so its keys are whatever the uploading code
     * put in.
     */
    fun sendWMSFileUploadMessage(context: Context, data: Bundle) {
        val myIntent = Intent(IntentConstants.WMS_FILE_UPLOAD_MESSAGE_RECEIVER)
        myIntent.putExtras(data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }

    /**
     * As with the other Bundle methods, an empty Bundle still sends the broadcast, just without
     * extras.
     */
    fun updateBannerClosedEvent(context: Context, data: Bundle) {
        val myIntent = Intent(IntentConstants.BANNER_CLOSED_INTENT_FILTER)
        myIntent.putExtras(data)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }
}
