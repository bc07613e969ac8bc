package com.zoho.zohosocial.compose.imagepicker.interactor

/**
 * Loads media from the phone's albums for the photo picker presenter.
 */
interface PhotosInteraction {

    fun getPhoneAlbums() // Return Photos in Phone Albums

}
