/*
 * Declares the publishing-settings actions: setting the default link shortener, and pausing or
 * resuming posts with callbacks.
 */
package com.zoho.zohosocial.settings.publishing.presenter

interface PublishingPresenter {

    fun updateDefaultLinkShortener(type: String)
    fun resumePosts(onSuccess: () -> Unit, onFailure: (error: String) -> Unit)
    fun pausePosts(status: String, onSuccess: () -> Unit, onFailure: (error: String) -> Unit)

}
