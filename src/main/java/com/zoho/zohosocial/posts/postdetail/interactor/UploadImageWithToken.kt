/*
 * Uploads one image as a multipart form to the files endpoint. The class is itself a function of
 * three strings: token, user agent and app version. The caller supplies those values when it
 * invokes it. The request URL comes from the interactor's context and ids, and the request goes
 * out on the interactor's HTTP client. The response is handled asynchronously by an
 * UploadImageCallback, which gets the network, message, presenter, callbacks and update key this
 * object was built with.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import java.io.File
import java.net.URLEncoder

import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class UploadImageWithToken(
    private val filePaths: ArrayList<String>,
    private val interactor: PostDetailInteractorImpl,
    private val network: Int,
    private val message: String,
    private val presenter: PostDetailPresenterImpl,
    private val onSuccess: (Any) -> Unit,
    private val onFailure: () -> Unit,
    private val updateKey: String
) : Function3<String, String, String, Unit> {

    override fun invoke(token: String, _userAgent: String, appVersion: String) {
        // Only filePaths[0] is read, so the list must be non-empty. The type comes from a
        // substring match: "a.jpg" gives image/jpeg, while "a.gif" falls through to image/png.
        val fileType =
            if (filePaths[0].contains(".jpeg")) "image/jpeg" else if (filePaths[0].contains(
                    ".jpg"
                )
            ) "image/jpeg" else "image/png"


        // The query string is prcode=ZR plus the interactor's zuid, portal_id and brand_id, joined
        // by plain concatenation.
        val IMAGE_UPLOAD_URL =
            Build(interactor.ctx).baseDomain + "/files?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
        val file: File = File(filePaths[0])
        // The single form part is named imgFile. Its filename is URL-encoded as UTF-8, so "my
        // photo.png" becomes "my+photo.png".
        val request: Request =
            (MultipartBody.Builder().setType(MultipartBody.FORM).addPart(
                headersOf(
                    ("Content-Disposition"),
                    ("form-data; name=\"imgFile\"; filename=\"" + (URLEncoder.encode(
                        File(
                            filePaths[0]
                        ).name, "UTF-8"
                    )) + "\""),
                ), (file.asRequestBody(
                    fileType.toMediaTypeOrNull()
                ))
            ).build() as RequestBody).let {
                // The Authorization value is the OAUTHTOKEN prefix, a space, then the token.
                Request.Builder().url(IMAGE_UPLOAD_URL).addHeader(
                    APIHeaders.AUTHORIZATION,
                    (APIHeaders.OAUTHTOKEN + " ") + token
                ).addHeader(
                    APIHeaders.USER_AGENT,
                    _userAgent
                ).addHeader(
                    APIHeaders.APP_VERSION, appVersion
                ).post(
                    it
                ).build()
            }
        MLog.e("url", request.url.toString())

        // enqueue returns at once, and the outcome is delivered later to the callback.
        interactor.client.newCall(request).enqueue(
            UploadImageCallback(
                interactor,
                network,
                message,
                presenter,
                onSuccess,
                onFailure,
                updateKey
            )
        )


    }
}
