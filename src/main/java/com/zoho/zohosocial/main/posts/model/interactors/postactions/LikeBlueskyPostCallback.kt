/*
 * Reads the reply to a Bluesky like as an ApiUtil.ZSCallBack. If the data object has a like_id,
 * that id is stored on the BlueskyPost and success is reported with the viewType. A missing key,
 * unparsable JSON or a transport failure reports failure with the same post and viewType.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

import org.json.JSONObject

internal class LikeBlueskyPostCallback(private val post: BlueskyPost, private val onSuccessHandler: (BlueskyPost, Int) -> Unit, private val viewType: Int, private val onFailureHandler: (BlueskyPost, Int) -> Unit): ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {
        MLog.e("likeBlueskyPost Response ", response)
        try{
            // A missing or non-object data becomes an empty object, so that case takes the failure
            // branch instead of throwing.
            val data = JSONObject(response).optJSONObject("data") ?: JSONObject()
            if(data.has("like_id")){
                val likeId = data.optString("like_id")
                post.likeId = likeId
                onSuccessHandler(post, viewType)
            }else{
                onFailureHandler(post, viewType)
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
            onFailureHandler(post, viewType)
        }

    }

    override fun onFailure(message: String, type: String) {
        MLog.e("likeBlueskyPost Failure ", message)
        onFailureHandler(post, viewType)
    }

}
