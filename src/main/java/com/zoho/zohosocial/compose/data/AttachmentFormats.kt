/*
 * Integer codes for image and video file formats, plus a lookup that picks a code from the
 * extension text in a file name.
 */
package com.zoho.zohosocial.compose.data

object AttachmentFormats {
    const val PNG = 1
    const val GIF = 2
    const val JPEG = 3
    const val JPG = 4
    const val MP4 = 5
    const val MOV = 6

    /**
     * The match is case-insensitive and may be anywhere in the name, and the first branch that
     * matches wins, so 'clip.mp4.png' gives PNG; a name that matches nothing also gives PNG.
     */
    fun getFormatValue(fileName: String): Int {
        return when {
            fileName.contains(".png", true) -> {
                PNG
            }

            // 'photo.jpeg' does not contain '.jpg', so it falls through to the JPEG branch.
            fileName.contains(".jpg", true) -> {
                JPG
            }

            fileName.contains(".jpeg", true) -> {
                JPEG
            }

            fileName.contains(".gif", true) -> {
                GIF
            }

            fileName.contains(".gif", true) -> {
                GIF
            }

            fileName.contains(".mp4", true) -> {
                MP4
            }

            fileName.contains(".mov", true) -> {
                MOV
            }

            else -> PNG
        }
    }
}
