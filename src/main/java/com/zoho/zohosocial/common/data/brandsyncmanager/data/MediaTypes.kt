/*
 * Integer codes for media kinds, numbered one after another from GENERAL = 0 to LN_MEDIA_DOCUMENT
 * = 13.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data

object MediaTypes {
    /**
     * Each value is the previous one plus one. Inserting an entry therefore shifts every later
     * code, including codes already written into Images parcels.
     */
    val GENERAL: Int = 0
    val FILE_ID: Int = GENERAL + 1
    val IMAGE_FILE_URI: Int = FILE_ID + 1
    val VIDEO_FILE_URI: Int = IMAGE_FILE_URI + 1
    val EXTERNAL_URL: Int = VIDEO_FILE_URI + 1
    val VIDEO: Int = EXTERNAL_URL + 1
    val VIDEO_INTERNAL: Int = VIDEO + 1
    val GIF: Int = VIDEO_INTERNAL + 1
    val TW_IMAGE: Int = GIF + 1
    val VIDEO_GIF: Int = TW_IMAGE + 1
    val VIDEO_LINK: Int = VIDEO_GIF + 1
    val LN_MEDIA_IMAGE: Int = VIDEO_LINK + 1
    val LN_MEDIA_VIDEO: Int = LN_MEDIA_IMAGE + 1
    val LN_MEDIA_DOCUMENT: Int = LN_MEDIA_VIDEO + 1
}
