/*
 * Posts a reply to a Twitter post, first uploading any attached images one by one and then sending
 * the comment with the uploaded file ids. replyStatus picks the route: with image paths it starts
 * uploadImage at position 0, and without them it calls uploadComment directly with an empty id
 * string. uploadImage calls itself from each upload's response callback, so uploads run in list
 * order and each starts only after the previous answer arrives. Once the position passes the end
 * of the list, it joins the collected ids and hands them to uploadComment. fileIdList and
 * dimensionList are instance state that every call on the same object appends to.
 */
package com.zoho.zohosocial.posts.twitterreply.interactor

import android.graphics.BitmapFactory
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.posts.twitterreply.presenter.TwitterReplyPresenterImpl
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Reads its context from the presenter's view and derives the session and network values below
 * from it once, at construction.
 */
class TwitterReplyInteractorImpl(var twitterReplyPresenter : TwitterReplyPresenterImpl):TwitterReplyInteractor {

    val TAG : String ="TwitterReplyInteractorImpl"
    var ctx = twitterReplyPresenter.view.myContext
    /**
     * brand_id, portal_id and zuid are read here once and reused by uploadComment, while
     * uploadImage's URL reads the portal and brand ids from SessionManager again on every upload.
     */
    var brand_id = SessionManager(ctx).currentBrandId
    var portal_id = SessionManager(ctx).currentPortalId
    var zuid = SessionManager(ctx).currentZuid
    var client = ApiCalls().getMyClient()
    var base_domain = Build(ctx).baseDomain
    /**
     * Holds the file id returned by each successful upload, in upload order; uploadImage joins it
     * into the file_ids value once every path has been handled.
     */
    var fileIdList = ArrayList<String>()

    /**
     * Receives a "WIDTHxHEIGHT" string, such as "1080x720", for each image whose upload got a
     * parseable response.
     */
    var dimensionList = ArrayList<String>()


    override fun replyStatus(
        message: String,
        add_dm_link: String,
        filePaths: ArrayList<String>,
        excludedUserIds: String,
        post_id: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The parameter is non-null, so this only tests for an empty list; any path at all sends
        // the flow through the upload chain first.
        if (!filePaths.isNullOrEmpty()) {
            uploadImage(0,message,add_dm_link,filePaths,excludedUserIds,post_id,onSuccess, onFailure)
        } else {
            uploadComment(message,add_dm_link,"",excludedUserIds,post_id,onSuccess, onFailure)
        }
    }

    /**
     * Handles the image at position and then recurses with position + 1, so one call with position
     * 0 walks the whole list; the other parameters are passed through unchanged to the final
     * uploadComment call.
     */
    fun uploadImage(position:Int = 0,message: String = "",add_dm_link: String = "false",imagePathList : ArrayList<String> = ArrayList<String>(),excludedUserIds:String,post_id:String = "",onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            IAMUtil.makeApiCall(ctx, TAG, "uploadImage",
                { token, userAgent, version ->
                    if (position < imagePathList.size) {
                        var fileSize = File(imagePathList[position]).length().toFloat()
                        // Converts bytes to mebibytes, so 5,242,880 bytes gives 5.0 and is
                        // uploaded; a file of 100 MiB or more goes to the else branch and is
                        // skipped without any report to the caller.
                        if (fileSize / 1024f / 1024f < 100.0f) {
                            // Matches anywhere in the path, not only at the end: ".jpeg" or ".jpg"
                            // gives image/jpeg, and every other name, such as "a.gif", is labelled
                            // image/png.
                            var mimeType: String = if (imagePathList[position].contains(".jpeg")) {
                                "image/jpeg"
                            } else if (imagePathList[position].contains(".jpg")) {
                                "image/jpeg"
                            } else {
                                "image/png"
                            }
                            val url =
                                base_domain + "/files?prcode=ZR" + "&zuid=" + zuid + "&portal_id=" + SessionManager(
                                    ctx
                                ).currentPortalId + "&brand_id=" + SessionManager(ctx).currentBrandId
                            File(imagePathList[position]).length()

                            // The compressed file is what is measured and sent, while the part's
                            // filename comes from the original file.
                            val compressedImageFile =
                                CompressImage(ctx, File(imagePathList[position])).compressImage()

                            val imageBitmap = BitmapFactory.decodeFile(compressedImageFile.absolutePath)
                            // Dimensions are taken from the compressed image, so they can differ
                            // from the original's.
                            val dimensionData = "${imageBitmap.width}"+"x"+"${imageBitmap.height}"




                            // Builds a multipart form with one part named imgFile; the filename is
                            // URL-encoded as UTF-8, so "my photo.png" is sent as "my+photo.png".
                            val request: Request = Request.Builder()
                                .url(url)
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version!!)
                                .post(
                                    MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addPart(
                                            headersOf(
                                                "Content-Disposition",
                                                "form-data; name=\"imgFile\"; filename=\"${
                                                    URLEncoder.encode(
                                                        File(
                                                            imagePathList[position]
                                                        ).name, "UTF-8"
                                                    )
                                                }\""
                                            ),
                                            compressedImageFile.asRequestBody(
                                                mimeType.toMediaTypeOrNull()
                                            )
                                        ).build()
                                )
                                .build()
                            MLog.e("url", request.url.toString())
                            // enqueue is asynchronous, so the callbacks, and any onSuccess or
                            // onFailure reached through them, run on an OkHttp worker thread
                            // rather than the caller's thread.
                            client.newCall(request).enqueue(object : Callback {
                                // A transport failure stops the chain: later images are not
                                // uploaded and no comment is posted.
                                override fun onFailure(call: Call, e: IOException) {
                                    MLog.e("IMAGE UPLOAD ERROR:", e.toString())
                                    // A network failure is reported to the caller.
                                    onFailure.invoke(e.toString())
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    try {
                                        val responseData = response.body?.string()
                                        MLog.e("IMAGE UPLOAD RESPONSE", responseData)
                                        var responseBody = JSONObject(responseData)
                                        var fileId= ""
                                        // Scans every object in the "data" array and keeps the
                                        // last file_id found; if none is present, fileId stays
                                        // empty and the chain still continues.
                                        if (responseBody.has("data")) {
                                            var dataArray = responseBody.optJSONArray("data")

                                            for (i in 0 until dataArray.length()) {
                                                var dataObject = dataArray.get(i) as JSONObject
                                                if (dataObject.has("file_id")) {
                                                    fileId = dataObject.optString("file_id")
                                                }
                                            }
                                        }
                                        if (fileId.length > 0) {
                                            fileIdList.add(fileId)
                                        }

                                        // The dimension is added even when no file id was found,
                                        // so the two lists can differ in length.
                                        dimensionList.add(dimensionData)
                                        // Continues with the next image only after this response
                                        // is handled, which keeps the uploads sequential.
                                        uploadImage(
                                            position + 1,
                                            message,
                                            add_dm_link,
                                            imagePathList,
                                            excludedUserIds,
                                            post_id,
                                            onSuccess, onFailure
                                        )

                                    } catch (e: Exception) {
                                        // Any parse failure, including a null or non-JSON body,
                                        // is reported to the caller.
                                        MLog.e("ResponseError:",e.toString())
                                        onFailure.invoke(e.toString())
                                    }
                                }
                            })
                        } else {
                            // A file at or above the size limit is skipped, so the reply goes out
                            // without it.
                            uploadImage(
                                position + 1,
                                message,
                                add_dm_link,
                                imagePathList,
                                excludedUserIds,
                                post_id,
                                onSuccess, onFailure
                            )
                        }
                    } else {
                        // Joins the ids with commas and drops the trailing one: ["a","b"] becomes
                        // "a,b," and then "a,b"; an empty list leaves "", so the comment is sent
                        // without file_ids.
                        var fileId = ""
                        if (!fileIdList.isNullOrEmpty()) {
                            for (id in fileIdList) {
                                fileId += id + ","
                            }
                            fileId = fileId.substring(0, fileId.length - 1)
                        }
                        uploadComment(
                            message,
                            add_dm_link,
                            fileId,
                            excludedUserIds,
                            post_id,
                            onSuccess, onFailure
                        )

                    }
                },
                {
                    // When no token is obtained, the caller is told.
                    onFailure.invoke("Invalid Token")
                })
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Posts the reply text as a form to the post's comments endpoint, after checking connectivity
     * and the required ids.
     */
    fun uploadComment(message: String = "",add_dm_link: String = "false",fileId : String = "",excludedUserIds:String = "",post_id:String = "",onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            // When this check fails, no token is requested and the caller receives "Missing
            // Params".
            if (ParamCheck.canMakeCall(post_id, brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "uploadComment",
                    { token, userAgent, version ->
                        val formBody: FormBody.Builder = FormBody.Builder()
                        formBody.add("message", message)
                        formBody.add("add_dm_link", add_dm_link)
                        formBody.add("exclude_reply_user_ids", excludedUserIds)
                        // file_ids is added only when at least one upload returned an id.
                        if (fileId.length > 0) {
                            formBody.add("file_ids", fileId)
                        }
                        MLog.e("add_dm_link", add_dm_link)
                        MLog.e("file_ids", fileId)
                        // post_id is placed in the URL path, and the ids captured when the object
                        // was built are used as query parameters.
                        val url =
                            base_domain + "/directapi/twitter/${post_id}/comments?prcode=ZR" + "&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id
                        val request = Request.Builder()
                            .url(url)
                            .addHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + token
                            )
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version!!)
                            .post(formBody.build())
                            .build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        // As with the uploads, these callbacks run on an OkHttp thread.
                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val responseData = response.body?.string()
                                    MLog.e("TWITTER REPLY ACTION", responseData)
                                    var responseDetails = JSONObject(responseData)
                                    // Success is decided only by the absence of an "error" key in
                                    // the JSON, not by the HTTP status code; when the key is
                                    // present, its string value is passed to onFailure.
                                    if (responseDetails.has("error")) {
                                        var error = responseDetails.getString("error")
                                        onFailure.invoke(error)
                                    } else {
                                        onSuccess.invoke()
                                    }
                                } catch (e: Exception) {
                                    // A null or non-JSON body, or an "error" value that is not a
                                    // string, is reported through the exception text.
                                    onFailure.invoke(e.toString())
                                }
                            }
                        })
                    },
                    {
                        // When no token is obtained, the caller is told.
                        onFailure.invoke("Invalid Token")
                    })
            } else {
                // Missing ids are reported without making any request.
                onFailure.invoke("Missing Params")
            }
        } else {
            // Without a connection, neither a token nor a network request is attempted.
            onFailure.invoke("No Internet Available")
        }
    }
}
