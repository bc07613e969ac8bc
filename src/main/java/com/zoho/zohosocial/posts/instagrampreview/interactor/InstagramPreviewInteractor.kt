/*
 * Contract for loading one notification's Instagram data, reporting either parsed data or an error
 * message with an error type.
 */
package com.zoho.zohosocial.posts.instagrampreview.interactor

import com.zoho.zohosocial.notification.data.InstagramData

interface InstagramPreviewInteractor {
    fun fetchInstagramData(notificationid: String?, onSuccess: (InstagramData) -> Unit, onFailure: (String, Int) -> Unit)
}
