/*
 * Uploads the first image in filePaths as a multipart form, then posts a comment that carries the
 * returned file id. The object is a function taking an access token, a user agent and an app
 * version, and invoke starts an asynchronous request. A network error, a non-success status or a
 * parsing exception ends in onFailure. A parsed response hands over to interactor.uploadComment
 * with the same callbacks.
 */
package com.zoho.zohosocial.posts.facebookreply.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.utils.data.MLog
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject

internal class UploadImageHandler(
    private val filePaths: ArrayList<String>,
    private val interactor: FacebookPostRepliesInteractorImpl,
    private val message: String,
    private val postId: String,
    private val onSuccess: (FacebookComment) -> Unit,
    private val onFailure: () -> Unit
) : (String, String, String) -> Unit {

    override fun invoke(accessToken: String, userAgent: String, appVersion: String) {
        // Only the first path is used, so an empty list throws here before any request. The match
        // is case-sensitive on the whole path: "a.jpeg" gives image/jpeg, but "a.JPG" or "a.gif"
        // fall through to image/png.
        val mimeType = when {
            filePaths[0].contains(".jpeg") -> "image/jpeg"
            filePaths[0].contains(".jpg") -> "image/jpeg"
            else -> "image/png"
        }
        // The query carries the interactor's zuid, portal_id and brand_id exactly as they are
        // stored.
        val url =
            Build(interactor.ctx).baseDomain+"/files?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
        val file = File(filePaths[0])
        val body: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addPart(
                Headers.headersOf(
                    "Content-Disposition",
                    "form-data; name=\"imgFile\"; filename=\"" + URLEncoder.encode(
                        File(filePaths[0]).getName(),
                        "UTF-8"
                    ) + "\""
                ),
                file.asRequestBody(mimeType.toMediaTypeOrNull())
            )
            .build()
        val request: Request = Request.Builder().url(url)
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, appVersion)
            .post(body).build()

        MLog.e("url", request.url.toString())
        // enqueue returns at once, and both callbacks run later on an OkHttp worker thread, not on
        // the caller's thread.
        interactor.client.newCall(request).enqueue(object : Callback {
            // A network failure is logged and reported through onFailure.
            override fun onFailure(call: Call, e: IOException) {
                MLog.e("IMAGE UPLOAD ERROR:", e.toString())
                this@UploadImageHandler.onFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // string() consumes the body, so it is read only this once, and it is logged
                    // before the status check.
                    val responseString =
                        response.body?.string().also { MLog.e("IMAGE UPLOAD RESPONSE", it) }
                    if (!response.isSuccessful) {
                        this@UploadImageHandler.onFailure()
                        return
                    }
                    val jsonObject = JSONObject(responseString)
                    var fileIds: String = ""
                    // If "data" is absent or no entry has a file_id, fileIds stays empty and
                    // uploadComment still runs. If "data" is not an array, optJSONArray returns
                    // null and length() throws into the catch below.
                    if (jsonObject.has("data")) {
                        val jsonArray = jsonObject.optJSONArray("data")
                        // the last entry carrying a file_id wins
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray[i] as JSONObject
                            if (jsonObject.has("file_id")) fileIds =
                                jsonObject.optString("file_id")
                        }
                    }
                    interactor.uploadComment(message, fileIds, postId, onSuccess, onFailure)
                } catch (e: Exception) {
                    MLog.e("ResponseError:", e.toString())
                    this@UploadImageHandler.onFailure()
                }
            }
        })
    }
}
