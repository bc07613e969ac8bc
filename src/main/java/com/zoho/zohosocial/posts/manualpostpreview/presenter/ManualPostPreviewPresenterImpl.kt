/*
 * Turns the view's requests about a manual post notification into interactor calls, passing this
 * presenter's methods as callbacks. Both fetch paths, the detail by reference id and the Instagram
 * data by id, end in contract.onNotificationDetailSuccess with a ManualPostData. Failures map the
 * error type to an illustration through ErrorUtil. Read-status updates only log their outcome.
 */
package com.zoho.zohosocial.posts.manualpostpreview.presenter

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData
import com.zoho.zohosocial.posts.manualpostpreview.interactor.ManualPostPreviewInteractorImpl
import com.zoho.zohosocial.posts.manualpostpreview.view.ManualPostPreviewContract

class ManualPostPreviewPresenterImpl(val contract: ManualPostPreviewContract) : ManualPostPreviewPresenter {
    /**
     * One interactor per presenter; every request below goes through it.
     */
    val interactor = ManualPostPreviewInteractorImpl()

    override fun fetchNotificationDetail(referenceId: String) {
        val requestMap = HashMap<String,String>()
        requestMap["reference_id"] = referenceId
        interactor.getNotificationDetail(requestMap, ::onDetailSuccess, ::onDetailFailure)
    }

    override fun onDetailSuccess(postdata: ManualPostData) {
        contract.onNotificationDetailSuccess(postdata)
    }

    override fun onDetailFailure(message: String, type: String) {
        // Without an application context, or when ErrorUtil returns no illustrator, the failure is
        // dropped and the view gets nothing; the message is never used.
        ApplicationSingleton.mContext?.let {
            val illustrator = ErrorUtil.getIllustrator(it,type)
            if (illustrator != null) {
                contract.showIllustration(illustrator)
            }
        }
    }

    override fun updateNotificationReadStatus(notificationIds: ArrayList<String>, readStatus: Int) {
        var notificationIdsString:String
        // One id is sent as is; several are comma-joined, e.g. ["7","9"] gives "7,9". An empty
        // list takes the else branch and sends an empty string.
        if(notificationIds.size == 1) {
            notificationIdsString = notificationIds[0]
        }else {
            notificationIdsString = notificationIds.joinToString(",")
        }
        val requestMap = HashMap<String, Any>()
        // readStatus is passed through unchanged as the update type.
        requestMap["update_type"] = readStatus
        requestMap["notification_ids"] = notificationIdsString
        interactor.updateNotification(requestMap, this::onUpdateSuccess, this::onUpdateFailure)
    }

    override fun onUpdateSuccess(message: String) {
        // Both outcomes only write to the log; the contract is never told.
        MLog.e("SUCCESS","STATUS_UPDATE " + message)
    }

    override fun onUpdateFailure(message: String, type: String) {
        MLog.e("FAILURE","STATUS_FAILURE " + message)
    }
    override fun fetchInstagramData(notificationid: String) {
        val request: HashMap<String, String?> = HashMap()
            request.put("id",notificationid)
            interactor.fetchInstagramData(request,::fetchInstagramDataSuccess,::fetchInstagramDataFailure)
    }
    private fun fetchInstagramDataSuccess(data: ManualPostData) {
        contract.onNotificationDetailSuccess(data)
    }
    /**
     * Handled exactly like onDetailFailure, keyed on errorType.
     */
    private fun fetchInstagramDataFailure(error: String, errorType: String) {
        ApplicationSingleton.mContext?.let {
            val illustrator = ErrorUtil.getIllustrator(it,errorType)
            if (illustrator != null) {
                contract.showIllustration(illustrator)
            }
        }
    }
}
