/*
 * Integer codes for GalleryData.mediaType: image 1, video 2.
 */
package com.zoho.zohosocial.compose.data

object GalleryDataType {
    val IMAGE = 1
    val VIDEO = 2

}
