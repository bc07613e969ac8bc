/*
 * Reads the response to a Mastodon boost request and passes back the post and viewType it was
 * built with, so the caller can update the matching item. Success needs "success" under
 * data.target. Any other value, unparsable JSON or a transport failure calls onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

import org.json.JSONObject

class BoostMastodonPostCallback(private val onSuccess: (Post, Int) -> Unit, private val post : Post, private val viewType: Int, private val onFailure: (Post, Int) -> Unit) : ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {
        MLog.e("boostMastodonPost Response ", response)
        try{
            val json = JSONObject(response)
            // If data is missing, an empty object is used instead, so optString returns an empty
            // string and the check fails without throwing.
            val dataJson = json.optJSONObject("data") ?: JSONObject()
            if(dataJson.optString("target") == "success"){
                onSuccess.invoke(post, viewType)
            }
            else{
                onFailure.invoke(post, viewType)
            }
        } catch (e : Exception){
            e.printStackTrace()
            onFailure.invoke(post, viewType)
        }
    }

    override fun onFailure(message: String, type: String) {
        MLog.e("boostMastodonPost Failure ", message)
        onFailure.invoke(post, viewType)
    }
}
