/*
 * A function object with no arguments that posts a notification through buildNetworkNotification
 * with only the title, empty text and no picture. This is the same plain form LinkInfoCallback
 * falls back to when parsing fails.
 */
package com.zoho.zohosocial.common.pushnotifications

private class NotificationFallbackLambda(
    private val interactor: MyMessagingInteractorImpl,
    private val network: Int,
    private val notificationTitle: String,
    private val brandId: String,
    private val portalId: String,
    private val notificationType: String,
    private val postId: String,
    private val notificationId: String,
    private val channelId: String
) : () -> Unit {
    override fun invoke() {
        interactor.buildNetworkNotification(network, notificationTitle, "", null, brandId, portalId, notificationType, postId,  notificationId, channelId)
    }
}
