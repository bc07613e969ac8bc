/*
 * Declares callback-based operations for setting the default link shortener and for pausing or
 * resuming posts.
 */
package com.zoho.zohosocial.settings.publishing.interactor

interface PublishingInteractor {
    fun updateDefaultLinkShortener(
        type: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    )

    /**
     * Success callbacks here take no value, while failure callbacks still receive a String.
     */
    fun pausePosts(status : String, onSuccess: () -> Unit, onFailure: (String) -> Unit)
    fun resumePosts(onSuccess: () -> Unit, onFailure: (String) -> Unit)
}
