/*
 * Declares loading the device's photo albums and creating a new image file.
 */
package com.zoho.zohosocial.posts.postdetail.interactor.imagepickerinteractor

import java.io.File
import java.io.IOException

interface ImagePickerInteractor {
    fun getPhoneAlbums()
    @Throws(IOException::class)
    fun createImageFile(): File
}
