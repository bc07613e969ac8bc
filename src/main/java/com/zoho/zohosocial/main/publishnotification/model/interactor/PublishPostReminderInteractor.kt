/*
 * Declares the contract for loading, paging, updating and deleting publish-reminder notifications,
 * with results delivered through success and failure lambdas rather than return values.
 */
package com.zoho.zohosocial.main.publishnotification.model.interactor

import com.zoho.zohosocial.main.publishnotification.model.PublishNotificationReminderViewModel

/**
 * Each failure lambda receives a message and a type. The shown implementation can return without
 * calling either lambda.
 */
interface PublishPostReminderInteractor {

    fun getNotification(
        keyMap: HashMap<String, *>,
        onSuccess: (ArrayList<PublishNotificationReminderViewModel>) -> Unit,
        onFailure: (String, String) -> Unit
    )

    /**
     * Takes previousTimeHeader in addition to keyMap so an already loaded list can be continued.
     */
    fun getLoadMoreNotification(
        previousTimeHeader: String, keyMap: HashMap<String, *>,
        onSuccess: (ArrayList<PublishNotificationReminderViewModel>) -> Unit, onFailure: (String, String) -> Unit
    )

    fun updateNotification(
        keyMap: HashMap<String, *>, onSuccess: (String) -> Unit,
        onFailure: (String, String) -> Unit
    )

    fun deleteNotification(
        keyMap: HashMap<String, *>, onSuccess: (String) -> Unit,
        onFailure: (String, String) -> Unit
    )
}
