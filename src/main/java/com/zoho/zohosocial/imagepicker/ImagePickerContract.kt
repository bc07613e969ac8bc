package com.zoho.zohosocial.imagepicker

import android.content.Context

import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryAlbums
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryPhotos

/**
 * View side of the photo picker: the interactor fills the current photo list and reports albums
 * through the current listener; the screen handles albums, selection and camera captures.
 */
interface ImagePickerContract {
    fun galleryOperation()
    fun initRecyclerViews()
    fun toggleDropdown()
    fun getPhoneAlbums(context: Context, listener: OnPhoneImagesObtained)
    fun updateTitle(galleryAlbums: GalleryAlbums)
    fun updateSelectedPhotos(selectedlist: ArrayList<GalleryPhotos>)
    fun dispatchTakePictureIntent()
    fun galleryAddPic()
    fun getMyContext(): Context
    fun getCurrentPhotoList(): ArrayList<GalleryPhotos>
    fun getCurrentListener(): OnPhoneImagesObtained
    fun setCurrentPhotoPath(path: String)
}
