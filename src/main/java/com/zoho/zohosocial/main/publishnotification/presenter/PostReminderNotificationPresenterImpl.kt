package com.zoho.zohosocial.main.publishnotification.presenter

import android.content.Context
import android.os.Bundle
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.main.publishnotification.model.PublishNotificationReminderViewModel
import com.zoho.zohosocial.main.publishnotification.model.interactor.PostReminderNotificationInteractorImpl
import com.zoho.zohosocial.main.publishnotification.view.PublishReminderNotificationChildContract

class PostReminderNotificationPresenterImpl(val context: Context)
    : PublishPostReminderAllNotificationPresenter {

    private var contract: PublishReminderNotificationChildContract? = null
    constructor(contract: PublishReminderNotificationChildContract) :this(ApplicationSingleton.mContext!!){
        this.contract = contract
    }
    val interactor = PostReminderNotificationInteractorImpl()

    override fun fetchAllNotificationData(readStatus: Int) {
        val contentParams = HashMap<String, Any>()
        contentParams["status"] = readStatus
        interactor.getNotification(
            contentParams,
            this::onSuccessAll,
            this::onFailureAll
        )
    }

    override fun loadMoreAllNotificationData(readStatus: Int, offset: Int, previousTimeHeader: String) {
        val contentParams = HashMap<String, Any>()
        contentParams["status"] = readStatus
        contentParams["offset"] = offset
        interactor.getLoadMoreNotification(
            previousTimeHeader,
            contentParams,
            this::onLoadMoreSuccess,
            this::onLoadMoreFailure
        )
    }

    override fun fetchFilteredNotificationData(offset: Int, notificationType: String, readStatus: Int, network: Int) {
        val contentParams = HashMap<String, Any>()
        contentParams["offset"] = offset
        contentParams["status"] = readStatus
        contentParams["type"] = notificationType
        contentParams["network"] = network
        interactor.getNotification(
            contentParams,
            this::onSuccessFiltered,
            this::onFailureFiltered
        )
    }

    override fun onSuccessAll(publishReminderNotificationList: ArrayList<PublishNotificationReminderViewModel>) {

        // update notification dot
        var hasUnreadNotification = false
        run {
            if (!publishReminderNotificationList.isNullOrEmpty()) {
                for (publishNotification in publishReminderNotificationList) {
                    if(publishNotification?.data != null) {
                        publishNotification.data?.networks?.get(0)?.let {
                            if (it.read_staus == 0) {
                                hasUnreadNotification = true
                                return@run
                            }
                        }
                    }
                }
            }
        }
        updateNotificationDot(hasUnreadNotification)

        contract?.onSuccess(publishReminderNotificationList)
    }

    override fun onFailureAll(message: String, type: String) {

        // update notification dot
        updateNotificationDot(false)

        ApplicationSingleton.mContext?.let {
            ErrorUtil.getIllustrator(it, type)
        }?.let {
            contract?.showIllustration(it)
        }
    }

    override fun onSuccessFiltered(publishReminderNotificationList: ArrayList<PublishNotificationReminderViewModel>) {
        contract?.onSuccess(publishReminderNotificationList)
    }

    override fun onFailureFiltered(message: String, type: String) {

        ApplicationSingleton.mContext?.let {
            ErrorUtil.getIllustrator(it, type)
        }?.let {
            contract?.showIllustration(it)
        }
    }

    override fun onLoadMoreSuccess(publishReminderNotificationList: ArrayList<PublishNotificationReminderViewModel>) {
        contract?.onLoadMoreSuccess(publishReminderNotificationList)
    }

    override fun onLoadMoreFailure(message: String, type: String) {
        MLog.e("ERROR", "onLoadMoreFailure $message")
    }

    override fun deleteNotifications(notificationIds: ArrayList<String>) {
        val ids = if (notificationIds.size == 1) notificationIds[0]
        else notificationIds.joinToString(",")
        val contentParams = HashMap<String, String>()
        contentParams["notification_ids"] = ids
        interactor.deleteNotification(
            contentParams,
            this::onDeleteSuccess,
            this::onDeleteFailure
        )
    }

    override fun onDeleteSuccess(message: String) {
        MLog.e("SUCCESS", "STATUS_DELETE $message")
    }

    override fun onDeleteFailure(message: String, type: String) {
        MLog.e("FAILURE", "STATUS_DELETE_FAILURE $message")
    }

    override fun updateNotificationReadStatus(notificationIds: ArrayList<String>, readStatus: Int) {
        val ids = if (notificationIds.size == 1) notificationIds[0]
        else notificationIds.joinToString(",")
        val contentParams = HashMap<String, Any>()
        contentParams["update_type"] = readStatus
        contentParams["notification_ids"] = ids
        interactor.updateNotification(
            contentParams,
            this::onUpdateSuccess,
            this::onUpdateFailure
        )
    }

    override fun onUpdateSuccess(message: String) {
        MLog.e("SUCCESS", "STATUS_UPDATE $message")
    }

    override fun onUpdateFailure(message: String, type: String) {
        MLog.e("FAILURE", "STATUS_FAILURE $message")
    }

    private fun updateNotificationDot(hasNotification: Boolean,) {
        val notificationData = Bundle()
        notificationData.putBoolean("publish_post_notification_dot", hasNotification)
        NotifyDataUpdate.updatePublishPostNotificationDot(context, notificationData)
    }
}
