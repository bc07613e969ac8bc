/*
 * Declares the one request this presenter exposes: load the phone's albums.
 */
package com.zoho.zohosocial.compose.imagepicker.presenter

interface PhotosPresenter {
    fun getPhoneAlbums()
}
