/*
 * Fetches three kinds of configuration from the server: a Mastodon instance's limits, a Twitter
 * profile's details and the new-post settings. Each method creates a MutableLiveData, returns it
 * at once and fills it later from a coroutine on the IO dispatcher. That coroutine builds the URL,
 * runs a GET through ApiUtil and posts the parsed result. Errors post a default-constructed object
 * instead of leaving the LiveData empty. If ApplicationSingleton.mContext is null, the coroutine
 * does nothing and nothing is ever posted.
 */
package com.zoho.zohosocial.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.configuration.data.mastodonconfig.MastodonConfiguration
import com.zoho.zohosocial.configuration.data.newpostconfig.NewPostConfigResponse
import com.zoho.zohosocial.configuration.data.twitteruserdetail.TwitterUserDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds no state; every call makes its own LiveData and a fresh CoroutineScope that is not tied to
 * any lifecycle, so a request runs on even if nobody observes the result.
 */
class ConfigurationRepositary {
    /**
     * Parses the reply by hand with JSONObject rather than Gson, copying six limit fields as
     * strings; optString yields an empty string for any key the server leaves out.
     */
    fun getMastodonConfiguration(serverInstanceName: String):
            LiveData<MastodonConfiguration>{
        val data = MutableLiveData<MastodonConfiguration>()
        CoroutineScope(Dispatchers.IO).launch {
            ApplicationSingleton.mContext?.let {context->
                val url = URLConstants(context).getMastodonConfiguration(serverInstanceName)
                // The portal header carries the session's current portal id; getNewPostConfig
                // sends it too, but getTwitterUserDetails does not.
                val extraHeader = hashMapOf("portal" to SessionManager(context).currentPortalId)

                MLog.v("MastodonConfiguration", "URL ==> $url")

                // The callbacks run off the main thread, which is why they use postValue; setValue
                // would require the main thread.
                ApiUtil().setExtraHeader(extraHeader).executeSync(
                    context,
                    ApiUtil.Action.GET,
                    url,
                    null,
                    null,
                    object :
                        ApiUtil.ZSCallBack {
                        override fun onSuccess(response: String) {
                            val mastodonConfiguration = MastodonConfiguration()

                            try {
                                // This local `data` shadows the LiveData of the same name only
                                // inside the try block, so the post after the block still reaches
                                // the LiveData.
                                val data = JSONObject(response)
                                mastodonConfiguration.maxCharacters = data.optString("max_characters")
                                mastodonConfiguration.imageSizeLimit = data.optString("image_size_limit")
                                mastodonConfiguration.imageMatrixLimit = data.optString("image_matrix_limit")
                                mastodonConfiguration.videoMatrixLimit = data.optString("video_matrix_limit")
                                mastodonConfiguration.videoFrameRateLimit = data.optString("video_frame_rate_limit")
                                mastodonConfiguration.videoSizeLimit = data.optString("video_size_limit")
                            }catch (e:java.lang.Exception){
                                e.printStackTrace()
                            }
                            // If JSONObject throws on a malformed reply, the object is still
                            // posted, either with all defaults or with only the fields copied
                            // before the failure.
                            data.postValue(mastodonConfiguration)
                        }

                        override fun onFailure(message: String, type: String) {
                            MLog.v("MastodonConfiguration", "MastodonConfiguration ==> onFailure $message")
                            // Failure posts an empty configuration, so observers must judge
                            // failure by the object's contents.
                            data.postValue(MastodonConfiguration())
                        }
                    })
            }
        }
        return data
    }


    /**
     * Same pattern as the Mastodon call, but the whole reply is mapped onto
     * TwitterUserDetailResponse by Gson, and no portal header is added.
     */
    fun getTwitterUserDetails(
        profileId: String
    ): LiveData<TwitterUserDetailResponse> {
        val data = MutableLiveData<TwitterUserDetailResponse>()
        CoroutineScope(Dispatchers.IO).launch {
            ApplicationSingleton.mContext?.let { context ->
                val url = URLConstants(context).getTwitterUserDetails(profileId)

                MLog.v("getTwitterUserDetails", "URL ==> $url")

                ApiUtil().executeSync(
                    context,
                    ApiUtil.Action.GET,
                    url,
                    null,
                    null, object : ApiUtil.ZSCallBack {
                        override fun onSuccess(response: String) {
                            MLog.v("getTwitterUserDetails", "getTwitterUserDetails ==> onSuccess $response")
                            // Starting from a default instance means a Gson exception still leads
                            // to a posted object instead of no post at all.
                            var dataRes = TwitterUserDetailResponse()
                            try {
                                dataRes = Gson().fromJson(
                                    response,
                                    TwitterUserDetailResponse::class.java
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            data.postValue(dataRes)
                        }

                        override fun onFailure(
                            message: String,
                            type: String
                        ) {
                            MLog.v("getTwitterUserDetails", "getTwitterUserDetails ==> onFailure $message")
                            // As in the other methods, the failure message is only logged;
                            // observers receive a default response.
                            data.postValue(TwitterUserDetailResponse())
                        }
                    })
            }
        }
        return data
    }

    /**
     * Takes no arguments because the URL comes only from URLConstants; like the Mastodon call, it
     * sends the portal header, but it logs neither the URL nor the outcome.
     */
    fun getNewPostConfig(): LiveData<NewPostConfigResponse> {
        val data = MutableLiveData<NewPostConfigResponse>()

        CoroutineScope(Dispatchers.IO).launch {
            ApplicationSingleton.mContext?.let { context ->
                val url = URLConstants(context).getNewPostConfig()
                val extraHeader = hashMapOf("portal" to SessionManager(context).currentPortalId)


                ApiUtil().setExtraHeader(extraHeader).executeSync(
                    context,
                    ApiUtil.Action.GET,
                    url,
                    null,
                    null, object : ApiUtil.ZSCallBack {
                        override fun onSuccess(response: String) {
                            var dataRes = NewPostConfigResponse()
                            try {
                                dataRes = Gson().fromJson(
                                    response,
                                    NewPostConfigResponse::class.java
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            data.postValue(dataRes)
                        }

                        override fun onFailure(
                            message: String,
                            type: String
                        ) {
                            // The failure message and type are dropped entirely here; only an
                            // empty NewPostConfigResponse is posted.
                            data.postValue(NewPostConfigResponse())
                        }
                    })
            }
        }
        return data
    }

}
