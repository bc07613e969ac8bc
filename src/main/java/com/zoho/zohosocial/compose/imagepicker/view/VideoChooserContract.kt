/*
 * Video chooser version of the same calls the image chooser takes, with the same default
 * arguments: an empty selection list and a new GalleryAlbums() for the title.
 */
package com.zoho.zohosocial.compose.imagepicker.view

import android.content.Context
import com.zoho.zohosocial.compose.data.GalleryAlbums
import com.zoho.zohosocial.compose.data.GalleryData

interface VideoChooserContract {


    fun onError()

    fun onComplete(albums: java.util.ArrayList<GalleryAlbums>)
    fun galleryOperation()
    fun getMyContext(): Context
    fun updateSelectedPhotos(selectedList: ArrayList<GalleryData> = ArrayList())
    fun initRecyclerViews()
    fun toggleDropdown()
    fun updateTitle(galleryAlbums: GalleryAlbums = GalleryAlbums())
    fun addData(dataObject: GalleryData)

}
