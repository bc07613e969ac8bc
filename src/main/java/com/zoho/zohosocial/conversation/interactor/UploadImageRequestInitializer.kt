/*
 * Completes a request builder as a multipart form POST carrying one file under the field name
 * imgFile. It then enqueues the request with an UploadImageCallback that later sends the uploaded
 * file and the message text. Only filePaths[0] is uploaded, and any further paths in the list are
 * ignored. An empty list makes invoke throw IndexOutOfBoundsException.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel

import java.io.File

import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

internal class UploadImageRequestInitializer(
    private val filePaths: ArrayList<String>,
    private val imageType: String,
    private val interactor: ConversationInteractorImpl,
    private val failureHandler: (String) -> Unit,
    private val conversationModel: ConversationModel,
    private val successHandler: (ConversationViewModel) -> Unit,
    private val message: String
) : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        // The second slot is filled below once the file name is known; headersOf takes the two
        // strings as one header name and value.
        val headers = arrayOf("Content-Disposition", "")
        val file = File(filePaths[0])
        headers[1] = "form-data; name=\"imgFile\"; filename=\"" + ZSFileUtils.handleFileName(file.name) + "\""
        // Part.create rejects a Content-Type header, so the type comes from the body. An
        // unparsable imageType yields null and no type.
        val part = MultipartBody.Part.create(
            headersOf(*headers),
            file.asRequestBody(imageType.toMediaTypeOrNull())
        )
        val multipartBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addPart(part).build()

        val postRequest: Request = builder.post(
            multipartBodyBuilder
        ).build()
        MLog.e("url", postRequest.url.toString())
        // The message text is handed to the callback, which sends it only after the upload reply
        // arrives.
        interactor.client.newCall(postRequest).enqueue(
            UploadImageCallback(
                failureHandler,
                conversationModel,
                interactor, successHandler, message
            )
        )

    }
}
