/*
 * Declares the one request the video presenter exposes: load the phone's albums.
 */
package com.zoho.zohosocial.compose.imagepicker.presenter

interface VideosPresenter {
    fun getPhoneAlbums()
}
