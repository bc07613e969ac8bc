/*
 * Loads replies to a comment, posts a reply and uploads an image for a network's post, doing each
 * request off the main thread and reporting through LiveData. Each method creates its own
 * MutableLiveData, launches a coroutine on the IO dispatcher, builds the URL with URLConstants
 * from the application context, and passes ApiUtil a callback that posts an Event.Success or
 * Event.Error. The file id string that getFileID extracts from the upload response can be passed
 * to postReply as its fileId.
 */
package com.zoho.zohosocial.posts.mastodonreply.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.socialnetworksdata.MastodonParser
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.posts.mastodonreply.viewmodel.MastodonReplyViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

class MastodonReplyRepository {
    /**
     * Returns at once with an empty LiveData that gets exactly one Event later, or none at all if
     * there is no application context.
     */
    fun getReplies(
        network: String,
        postId: String,
        commentId: String
    ): LiveData<MastodonReplyViewModel.Event<ArrayList<Post>>> {
        val data = MutableLiveData<MastodonReplyViewModel.Event<ArrayList<Post>>>()

        // A new scope is made per call, so the request runs on the IO pool independently of the
        // caller.
        CoroutineScope(Dispatchers.IO).launch {
            // When mContext is null the block is skipped, nothing is posted and observers never
            // receive a value.
            ApplicationSingleton.mContext?.let {
                // The post id goes in the query string, while the comment id is passed to
                // URLConstants separately to build the path.
                val queryParams = hashMapOf("post_id" to postId)
                val replyUrl: String =URLConstants(it).getReplies(network, commentId, queryParams)

                ApiUtil().executeSync(
                    context = it,
                    action = ApiUtil.Action.GET,
                    finalURL = replyUrl,
                    callback = object :ApiUtil.ZSCallBack{
                        override fun onSuccess(response: String) {
                            MLog.v("getReplies", "getReplies onSuccess ==> $response")
                            // The null argument is passed as-is, and only the parsed comments list
                            // is kept from the result.
                            val postIntegration = MastodonParser.getComments(response, null)
                            // postValue is used because the callback runs off the main thread, and
                            // null entries are dropped before wrapping in a new ArrayList.
                            data.postValue(MastodonReplyViewModel.Event.Success(ArrayList(postIntegration.comments.filterNotNull())))
                        }

                        override fun onFailure(message: String, type: String) {
                            MLog.v("getReplies", "getReplies onFailure ==> $message")
                            data.postValue(MastodonReplyViewModel.Event.Error(message, type))
                        }

                    }
                )

            }

        }

        return data
    }

    /**
     * Sends the reply as a form body and delivers the created comment as a one-item list on
     * success, using the same Event type as getReplies.
     */
    fun postReply(
        network: String,
        postId: String,
        commentId: String,
        message:String,
        fileId:String
    ): LiveData<MastodonReplyViewModel.Event<ArrayList<Post>>> {
        val data = MutableLiveData<MastodonReplyViewModel.Event<ArrayList<Post>>>()

        CoroutineScope(Dispatchers.IO).launch {
            ApplicationSingleton.mContext?.let {

                val builder = FormBody.Builder()
                builder.add("message", message)

                // With an empty fileId, for example when no image was attached, the form carries
                // only the message field.
                if(fileId.isNotEmpty())
                    builder.add("file_ids", fileId)

                val queryParams = hashMapOf("post_id" to postId)
                val replyUrl: String =URLConstants(it).postReplies(network, commentId, queryParams)

                ApiUtil().executeSync(
                    context = it,
                    action = ApiUtil.Action.POST_WITH_PAYLOAD,
                    finalURL = replyUrl,
                    requestBody = builder.build(),
                    callback = object :ApiUtil.ZSCallBack{
                        override fun onSuccess(response: String) {
                            MLog.v("getReplies", "postReply onSuccess ==> $response")
                            // The response is parsed as a single comment here rather than a list,
                            // but the result is still wrapped in an ArrayList so observers handle
                            // both calls the same way.
                            val postIntegration = MastodonParser.getSingleComment(response, null)
                            data.postValue(MastodonReplyViewModel.Event.Success(ArrayList(postIntegration.comments.filterNotNull())))
                        }

                        override fun onFailure(message: String, type: String) {
                            MLog.v("getReplies", "postReply onFailure ==> $message")
                            data.postValue(MastodonReplyViewModel.Event.Error(message, type))
                        }

                    }
                )

            }

        }

        return data
    }

    /**
     * Uploads the file at filePath as one multipart part and posts the file_id found in the
     * response.
     */
    fun getFileID(filePath: String) : LiveData<MastodonReplyViewModel.Event<String>>{
        val data = MutableLiveData<MastodonReplyViewModel.Event<String>>()

        CoroutineScope(Dispatchers.IO).launch {
            ApplicationSingleton.mContext?.let {
                val file = File(filePath)
                val multipartBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(
                    MultipartBody.FORM)

                // The part header is set by hand so the field name is imgFile and the filename is
                // the file's own name without its directory.
                val headers = Headers.headersOf("Content-Disposition",
                    "form-data; name=\"imgFile\"; filename=\"" + file.name + "\"")
                // The media type is fixed to image/png whatever the file's real format is.
                val requestBody: RequestBody = file.asRequestBody("image/png".toMediaTypeOrNull())
                multipartBuilder.addPart(headers, requestBody)

                val reqBody: MultipartBody = multipartBuilder.build()

                val replyUrl: String =URLConstants(it).postFile()
                ApiUtil().executeSync(
                    context = it,
                    action = ApiUtil.Action.MULTIPART_POST,
                    finalURL = replyUrl,
                    multipartBody = reqBody,
                    callback = object :ApiUtil.ZSCallBack{
                        override fun onSuccess(response: String) {
                            MLog.v("IMAGE UPLOAD", "IMAGE UPLOAD RESPONSE $response")
                            val messageJson = JSONObject(response)
                            var fileID = ""
                            // If data is absent, or no entry has file_id, fileID stays empty and
                            // Success with an empty string is still posted.
                            if (messageJson.has("data")) {
                                val dataArray = messageJson.optJSONArray("data")

                                // Every entry is scanned and each match overwrites fileID, so with
                                // entries "a" then "b" the posted id is "b".
                                for (index in 0 until dataArray.length()) {
                                    val dataObject = dataArray.get(index) as JSONObject
                                    if (dataObject.has("file_id")) {
                                        fileID = dataObject.optString("file_id")
                                    }
                                }
                            }

                            data.postValue(MastodonReplyViewModel.Event.Success(fileID))

                        }

                        override fun onFailure(message: String, type: String) {
                            MLog.v("IMAGE UPLOAD", "IMAGE UPLOAD failure $message & $type}")
                            data.postValue(MastodonReplyViewModel.Event.Error(message, type))
                        }

                    }
                )
            }
        }

        return data
    }
}
