/*
 * Models a picked image with its path, flags, optional bitmap, status and a nested response
 * carrying file id and size.
 */
package com.zoho.zohosocial.main.posts.model.imagepicker

import android.graphics.Bitmap

/**
 * All fields have defaults, so Image() starts with status loading.
 */
data class Image(
        var filePath: String = "",
        var imageResponse: Response = Response(),
        var isSelected: Boolean = false,
        var isPriorityFile: Boolean = false,
        var bitmap: Bitmap? = null,
        var status: String = "loading", var photoId: Int = 0
) {
    data class Response(
            var data: Data = Data()

    )

    data class Data(
            var file_id: String = "",
            var file_size: String = ""
    )
}
