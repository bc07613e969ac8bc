package com.zoho.zohosocial.compose.imagepicker.interactor

/**
 * Loads videos from the phone's albums for the video picker presenter.
 */
interface VideosInteraction {

    fun getPhoneAlbums() // Return Videos in Phone Albums

}
