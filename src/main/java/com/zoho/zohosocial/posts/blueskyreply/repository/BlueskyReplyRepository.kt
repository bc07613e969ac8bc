/*
 * Fetches the replies to a Bluesky post, uploads an image file and posts a reply. Each method
 * creates a fresh LiveData, launches a coroutine on the IO dispatcher and returns the LiveData at
 * once, still empty. The coroutine makes a request through ApiUtil.executeSync, and its callback
 * later posts an Event.Success or an Event.Error. Calls share no state apart from
 * ApplicationSingleton.mContext: if that is null, the coroutine does nothing and the LiveData
 * never gets a value. The id that getFileID yields can be passed as fileId to postReply.
 */
package com.zoho.zohosocial.posts.blueskyreply.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.socialnetworksdata.BlueskyParser
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyReplyInfo
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.posts.blueskyreply.viewmodel.BlueskyReplyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

class BlueskyReplyRepository {
    fun getReplies(network: String,postId: String): LiveData<BlueskyReplyViewModel.Event<ArrayList<BlueskyPost>>> {
        val data = MutableLiveData<BlueskyReplyViewModel.Event<ArrayList<BlueskyPost>>>()
        // A new CoroutineScope is built on every call and is not tied to any lifecycle, so the
        // request carries on even if nobody observes the LiveData any more; postValue is used
        // because this code runs on a background thread.
        CoroutineScope(IO).launch {
            ApplicationSingleton.mContext?.let {
                val url = URLConstants(it).postDetails(network, postId)
                ApiUtil().executeSync(it, ApiUtil.Action.GET, url, null, null, object :
                    ApiUtil.ZSCallBack {
                    override fun onSuccess(res: String) {
                        MLog.v("getReplies", "getPostDetails onSuccess ==> $res")
                        // The parsed replies list is passed on as it is, so a post with no replies
                        // still gives a Success with an empty list.
                        val replyInfo = BlueskyParser.getReplies(res, it)
                        data.postValue(
                            BlueskyReplyViewModel.Event.Success(
                                replyInfo.replies
                            )
                        )
                    }

                    override fun onFailure(err: String, errType: String) {
                        MLog.v("getReplies", "getReplies onFailure ==> $err")
                        data.postValue(BlueskyReplyViewModel.Event.Error(err, errType))
                    }
                })
            }
        }
        return data
    }
    fun getFileID(filePath:String): LiveData<BlueskyReplyViewModel.Event<String>> {
        val data = MutableLiveData<BlueskyReplyViewModel.Event<String>>()
        CoroutineScope(IO).launch {
            ApplicationSingleton.mContext?.let {
                // The file name in the Content-Disposition header is the last segment of filePath,
                // and the part is named imgFile.
                val imagePath: File = File(filePath)

                // The body is always labelled image/png, whatever the actual format of the file.
                val uploadImage =
                    MultipartBody.Builder().setType(MultipartBody.FORM).addPart(
                        Headers.headersOf(
                            "Content-Disposition",
                            "form-data; name=\"imgFile\"; filename=\"" + imagePath.name + "\""
                        ),
                        imagePath.asRequestBody("image/png".toMediaTypeOrNull())
                    ).build()

                val url = URLConstants(it).postFile()
                ApiUtil().executeSync(
                    it,
                    ApiUtil.Action.MULTIPART_POST, url, null, uploadImage, object : ApiUtil.ZSCallBack {
                        override fun onSuccess(res: String) {
                            MLog.v("IMAGE UPLOAD", "IMAGE UPLOAD RESPONSE $res")
                            val response = JSONObject(res)
                            // Stays empty if the response has no data key or no entry in it has a
                            // file_id; in that case a Success holding an empty string is still
                            // posted.
                            var imgFileId = ""
                            if (response.has("data")) {
                                val arr = response.optJSONArray("data")
                                // If more than one entry has a file_id, the last one wins: data
                                // [{file_id:"a"},{file_id:"b"}] gives "b".
                                for (i in 0 until arr.length()) {
                                    val obj = arr[i] as JSONObject
                                    if (obj.has("file_id")) {
                                        imgFileId = obj.optString("file_id")
                                    }
                                }

                            }
                            data.postValue(BlueskyReplyViewModel.Event.Success(imgFileId))
                        }

                        override fun onFailure(err: String, errType: String) {
                            MLog.v(
                                "IMAGE UPLOAD",
                                "IMAGE UPLOAD failure $err & $errType}"
                            )
                            data.postValue(BlueskyReplyViewModel.Event.Error(err, errType))
                        }
                    })
            }
        }
        return data
    }
    fun postReply(network:String, postObject: BlueskyPost, message:String, fileId:String): LiveData<BlueskyReplyViewModel.Event<ArrayList<BlueskyPost>>> {
        val postId: String = postObject.post_id
        val cid: String = postObject.cid
        val replyInfo: BlueskyReplyInfo? = postObject.replyInfo
        // A post that is itself a reply carries the thread root in replyInfo; a top-level post is
        // its own root. Replying to a top-level post with post_id P and cid C uses P and C as both
        // the root and the parent.
        val rootPostId: String = replyInfo?.rootPostId ?: postId
        val rootCid: String = replyInfo?.rootCid ?: cid
        val data = MutableLiveData<BlueskyReplyViewModel.Event<ArrayList<BlueskyPost>>>()
        CoroutineScope(IO).launch {

            ApplicationSingleton.mContext?.let {
                val builder = FormBody.Builder()
                builder.add("message",message)
                // An empty fileId makes a text-only reply, so the file_ids field is left out
                // instead of being sent empty.
                if(fileId.isNotEmpty()) builder.add("file_ids",fileId)
                // The payload holds the root's hash and the direct parent's id and hash, while the
                // root post id is passed to postComment as a separate argument.
                val payload = HashMap<String,String>()
                payload["post_hash_id"] = rootCid
                payload["parent_id"] = postId
                payload["parent_hash_id"] = cid

                val url = URLConstants(it).postComment(network, rootPostId,payload)
                ApiUtil().executeSync(
                    it,
                    ApiUtil.Action.POST_WITH_PAYLOAD, url, builder.build(), null, object : ApiUtil.ZSCallBack {
                        override fun onSuccess(res: String) {
                            MLog.v("getReplies", "postReply onSuccess ==> $res")
                            val replyInfo = BlueskyParser.getSingleReply(res, it)
                            // A successful HTTP response still counts as a failure unless the
                            // parser yields at least one reply with a non-empty post_id; otherwise
                            // a generic error of type INTERNAL_SERVER_ERROR is posted.
                            if(replyInfo.replies.isNotEmpty() && replyInfo.replies.first().post_id.isNotEmpty())
                                data.postValue(BlueskyReplyViewModel.Event.Success(replyInfo.replies))
                            else
                                data.postValue(
                                    BlueskyReplyViewModel.Event.Error(
                                        "Uh oh! Your request could not be completed.",
                                        "INTERNAL_SERVER_ERROR"
                                    )
                                )
                        }

                        override fun onFailure(err: String, errType: String) {
                            MLog.v("getReplies", "postReply onFailure ==> $err")
                            // Server and network errors are passed on with their own message and
                            // type, unlike the generic error above.
                            data.postValue(BlueskyReplyViewModel.Event.Error(err, errType))
                        }
                    })
            }

        }
        return data
    }
}
