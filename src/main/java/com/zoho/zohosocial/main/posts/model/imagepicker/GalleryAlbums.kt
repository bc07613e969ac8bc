/*
 * Groups album id, name and cover uri with its photos.
 */
package com.zoho.zohosocial.main.posts.model.imagepicker

data class GalleryAlbums(
    var id: Int = 0,
    var name: String = "",
    var coverUri: String = "",
    var albumPhotos: ArrayList<GalleryPhotos> = arrayListOf()
)
