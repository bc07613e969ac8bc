/*
 * Uploads one local file in a single POST and reports the outcome through the contract. The method
 * checks that the file exists, derives a content type from its extension and wraps the body so
 * each write reports a percentage. It then builds the URL from the configured upload base and
 * hands it to IAMUtil.makeApiRequest, whose first lambda adds the upload headers and enqueues the
 * call. Errors reach onFileUploadError from four paths: a missing file, a network failure, a
 * non-2xx reply, or the token-failure lambda.
 */
package com.zoho.zohosocial.common

import android.content.Context
import android.webkit.MimeTypeMap
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.network.ProgressRequestBody
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Sends a large file (a video or a thumbnail) to the upload server under an upload id. The server
 * later reports the stored file for that id (live connection or the upload-id lookup); the
 * contract hears about progress (percent), the upload's answer, or the failure.
 */
class FileUpload(private val context: Context, private val contract: FileUploadContract) {

    fun uploadFileLargeFile(filePath: String, uploadId: String) {
        val file = File(filePath)
        if (!file.exists()) {
            // Reported straight away on the caller's thread, and no request is built.
            contract.onFileUploadError(IOException("No file at $filePath"))
            return
        }
        // The extension is lowercased first, so "clip.MP4" looks up "mp4". An unknown or missing
        // extension falls back to application/octet-stream.
        val contentType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
        val body = ProgressRequestBody(file.asRequestBody(contentType.toMediaTypeOrNull()),
            object : ProgressRequestBody.Listener {
                override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
                    // An unknown (-1) or zero length is skipped to avoid dividing by it. For
                    // example, 50 of 200 bytes reports 25.0.
                    if (contentLength > 0) {
                        contract.onUploadInProgress(100f * bytesWritten / contentLength)
                    }
                }
            })
        // Like the download URL elsewhere, the upload URL goes through the account's transformURL.
        val uploadBase = Build(context).uploadUrl
        // A null from transformURL keeps the untransformed base. The servlet path is then joined
        // with a single slash.
        val url = (IAMOAuth2SDK.getInstance(context.applicationContext).transformURL(uploadBase) ?: uploadBase) +
            "/" + FileUploadConstants.UPLOAD_POST_SERVLET_API
        // The first lambda receives the request builder. The second lambda turns a token failure
        // into an "Invalid Token" error.
        IAMUtil.makeApiRequest(context, "FileUpload", "uploadFileLargeFile", url, { builder ->
            builder.header(FileUploadConstants.LFU_UPLOAD_ID_KEY, uploadId)
                .header(FileUploadConstants.LFU_X_FILE_NAME_KEY, file.name)
                .header(FileUploadConstants.LFU_X_CONTENT_TYPE_KEY, contentType)
                .header(FileUploadConstants.LFU_X_CONTENT_LEN_KEY, file.length().toString())
                .header(FileUploadConstants.LFU_X_SERVICE_KEY, FileUploadConstants.LFU_X_SERVICE_VALUE)
                .header(FileUploadConstants.LFU_X_STREAMMODE_KEY, FileUploadConstants.LFU_X_STREAMMODE_VALUE)
                .header(FileUploadConstants.LFU_OAUTH_SERVICE_KEY, FileUploadConstants.LFU_OAUTH_SERVICE_VALUE)
                .header(FileUploadConstants.LFU_OAUTH_SCOPE_KEY, FileUploadConstants.LFU_OAUTH_SCOPE_VALUE)
                .header(FileUploadConstants.LFU_ISMOBILE_KEY, FileUploadConstants.LFU_ISMOBILE_VALUE)
                .post(body)
            // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread,
            // so contract methods are not called on the main thread.
            ApiCalls().myClient.newCall(builder.build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    contract.onFileUploadError(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read even for failures so the server's text can go into the
                    // error. A null body becomes an empty string.
                    val text = response.body?.string() ?: ""
                    if (response.isSuccessful) {
                        contract.onFileUploadCompleted(text)
                    } else {
                        // For example, a 413 reply with body "too big" gives "Upload failed (413):
                        // too big".
                        contract.onFileUploadError(IOException("Upload failed (${response.code}): $text"))
                    }
                }
            })
        }, {
            contract.onFileUploadError(IOException("Invalid Token"))
        })
    }
}
