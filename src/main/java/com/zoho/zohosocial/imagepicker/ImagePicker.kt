/*
 * Callback that receives the list of photos chosen in a picker.
 */
package com.zoho.zohosocial.imagepicker

import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryPhotos

interface ImagePicker {
    fun getImagesFromPicker(imageList: ArrayList<GalleryPhotos>)
}
