/*
 * Integer codes for attachment kinds; the values skip 4 and 5.
 */
package com.zoho.zohosocial.compose.data

object AttachmentTypes {
    const val IMAGE = 1
    const val VIDEO = 2
    const val VIDEO_THUMBNAIL = 3
    const val INTERNAL_VIDEO_THUMBNAIL = 6
    const val EXTERNAL_VIDEO_THUMBNAIL = 7
}
