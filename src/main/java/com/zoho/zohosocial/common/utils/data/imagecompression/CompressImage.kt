/*
 * Compresses one image file through ImageCompresser with fixed settings: a 2000 by 2000 bound,
 * quality 100, an optional size cap in MB, and PNG or JPEG output into an "images" folder under
 * the app's files directory.
 */
package com.zoho.zohosocial.common.utils.data.imagecompression

import android.content.Context
import android.graphics.Bitmap
import java.io.File

class CompressImage(var context: Context, var imageFile: File) {
    /**
     * Stays -1 unless the three-argument constructor sets it, and ImageCompresser ignores
     * non-positive caps.
     */
    private var maxSize: Float = -1f

    constructor(context: Context, imageFile: File, maxSize: Float) : this(context, imageFile) {
        this.maxSize = maxSize
    }

    fun compressImage(): File {
        return ImageCompresser(context)
            .setMaxWidth(2000)
            .setMaxHeight(2000)
            .setQuality(100)
            .setMaxSize(maxSize)
            .setCompressFormat(if (imageFile.name.contains("png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)
            .setDestinationDirectoryPath(context.filesDir.path + File.separator + "images")
            .compressToFile(imageFile)
    }
}
