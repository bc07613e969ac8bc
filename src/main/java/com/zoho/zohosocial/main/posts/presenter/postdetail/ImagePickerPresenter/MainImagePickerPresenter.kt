/*
 * Contract for loading phone photo albums and creating an image file.
 */
package com.zoho.zohosocial.main.posts.presenter.postdetail.ImagePickerPresenter

import java.io.File

interface MainImagePickerPresenter {

    fun getPhoneAlbums()
    fun createImageFile(): File
}
