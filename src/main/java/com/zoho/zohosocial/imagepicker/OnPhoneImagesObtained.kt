/*
 * Callback reporting the device's photo albums once loaded, or failure.
 */
package com.zoho.zohosocial.imagepicker

import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryAlbums

interface OnPhoneImagesObtained {

    fun onComplete(albums: ArrayList<GalleryAlbums>)

    fun onError()
}
