/*
 * Lists the calls the image chooser screen takes from its presenter side: album results and
 * errors, single items as they are found, and view updates for the selection, the title and the
 * dropdown. getMyContext never returns null.
 */
package com.zoho.zohosocial.compose.imagepicker.view

import android.content.Context
import com.zoho.zohosocial.compose.data.GalleryAlbums
import com.zoho.zohosocial.compose.data.GalleryData

interface ImageChooserContract {


    fun onError()

    fun onComplete(albums: java.util.ArrayList<GalleryAlbums>)
    fun galleryOperation()
    fun getMyContext(): Context
    /**
     * If called without an argument, it passes an empty selection.
     */
    fun updateSelectedPhotos(selectedList: ArrayList<GalleryData> = ArrayList())
    fun initRecyclerViews()
    fun toggleDropdown()
    /**
     * If called without an argument, it passes a new GalleryAlbums().
     */
    fun updateTitle(galleryAlbums: GalleryAlbums = GalleryAlbums())
    fun addData(dataObject: GalleryData)
}
