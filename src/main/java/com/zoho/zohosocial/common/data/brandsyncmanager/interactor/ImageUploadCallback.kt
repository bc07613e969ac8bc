/*
 * Handles the response to uploading one media item of an offline draft. Each returned file record
 * becomes a FileAttachment on the interactor, and the callback then either uploads the next item
 * or publishes. Uploads run one at a time: each callback knows its position in draft.media, so the
 * sequence advances only from inside onResponse. Dimensions, priority, caption and alt text are
 * not read from the response; they come from interactor.fileMap, keyed by file name.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.AttachmentFormats
import com.zoho.zohosocial.compose.data.FileAttachment

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class ImageUploadCallback(private val interactor: OfflineDraftsSyncInteractorImpl, private val position: Int) : Callback {

    /**
     * A failed request is only logged; it neither uploads the next item nor publishes.
     */
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("OFFLINEDRAFTSYNC", e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val responseData = response.body?.string()
            MLog.e("OFFLINEDRAFTSYNC", responseData)
            val obj = JSONObject(responseData)
            if (obj.has("data")) {
                val arr = obj.optJSONArray("data")
                for (i in 0 until arr.length()) {
                    val objects = arr.get(i) as JSONObject
                    var fileKey = ""
                    if (objects.has("file_id")) {
                        fileKey = objects.optString("file_id")
                    }
                    var fileName = ""
                    if (objects.has("file_name")) {
                        fileName = objects.optString("file_name")
                    }
                    var fileSize = ""
                    if (objects.has("file_size")) {
                        fileSize = objects.optString("file_size")
                    }
                    // Records whose file_name is not a key in fileMap add no attachment, so the
                    // server must return the same name that was used as the map key.
                    val fileData = interactor.fileMap[fileName]
                    if (fileData != null) {
                        val fileAttachment = FileAttachment()
                        fileAttachment.fileId = fileKey
                        fileAttachment.dimension = fileData.dimensions
                        fileAttachment.size = fileSize
                        // Type is fixed here and format is derived from the file name by
                        // AttachmentFormats; neither is read from the response.
                        fileAttachment.type = "1"
                        fileAttachment.name = fileName
                        fileAttachment.format = AttachmentFormats.getFormatValue(fileName).toString()
                        fileAttachment.isPriority = fileData.isPriority
                        fileAttachment.caption = fileData.caption
                        fileAttachment.altText = fileData.altText
                        interactor.fileAttachments.add(fileAttachment)
                    }
                }

                // Publish after the last media item, otherwise upload the next one
                if (position == interactor.draft.media.size - 1) {
                    interactor.publishPost()
                } else {
                    interactor.uploadMultiMedia(position + 1)
                }
            }
        } catch (e: Exception) {
            // Parse errors land here without uploading the next item or publishing. A response
            // without a data key also advances nothing.
            e.printStackTrace()
        }
    }

}
