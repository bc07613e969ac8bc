/*
 * Entry point the view calls to request one notification's Instagram preview data.
 */
package com.zoho.zohosocial.posts.instagrampreview.presenter

interface InstagramPreviewPresenter {
    fun fetchInstagramData(notificationid: String?)
}
