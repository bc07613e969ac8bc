/*
 * Lists the callbacks that receive phone images: an error, the finished album list, and each item
 * as it is found. Here getMyContext may return null.
 */
package com.zoho.zohosocial.compose.imagepicker.view

import android.content.Context
import com.zoho.zohosocial.compose.data.GalleryAlbums
import com.zoho.zohosocial.compose.data.GalleryData

interface OnPhoneImagesObtained {
    fun onError()
    fun onComplete(albums: ArrayList<GalleryAlbums>)
    fun getMyContext(): Context?
    fun addData(dataObject: GalleryData)
}
