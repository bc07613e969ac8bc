/*
 * Fetches messaging status for a list of channel ids on an IO coroutine and returns it through
 * LiveData. The caller gets an empty MutableLiveData at once, and the ApiUtil callback fills it
 * later with postValue. Only the googlemybusiness agent status is read from the response, so the
 * posted list holds at most one MessageStatus.
 */
package com.zoho.zohosocial.main.messages.repositary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.messages.model.MessageStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class MessageRepository {

    /**
     * Each call returns a fresh LiveData, so a caller sees only its own request. Nothing is ever
     * posted if ApplicationSingleton.mContext is null.
     */
    fun messageStatus(channels: List<Int>): LiveData<ArrayList<MessageStatus>> {
        val messageStatusArr = MutableLiveData<ArrayList<MessageStatus>>()
        CoroutineScope(Dispatchers.IO).launch {
            // Each int is mapped through SocialNetworkUtil.getNetworkName and the names are joined
            // with commas and no spaces, so two channels become "nameA,nameB".
            val channelsTypes = channels.joinToString(",") { networkName ->
                SocialNetworkUtil.getNetworkName(networkName)
            }
            ApplicationSingleton.mContext?.let {
                val url = URLConstants(it).getMessagesStatus(channelsTypes)
                val sessionManager = SessionManager(it)
                val headersMap = hashMapOf("portal" to sessionManager.currentPortalId)
                MLog.v("messageStatus","URL ==> $url")
                ApiUtil().setExtraHeader(headersMap).executeSync(it,ApiUtil.Action.GET,url, callback = object : ApiUtil.ZSCallBack{
                    override fun onSuccess(response: String) {
                        val arrayList = arrayListOf<MessageStatus>()
                        try {
                            val data = JSONObject(response)
                            // Each level is checked with has before it is read, and optJSONObject
                            // falls back to an empty object. A missing googlemybusiness, agent or
                            // status key therefore leaves the list empty instead of throwing.
                            if(data.has("googlemybusiness")) {
                                val google = data.optJSONObject("googlemybusiness") ?: JSONObject()
                                if(google.has("agent")) {
                                    val agent = google.optJSONObject("agent") ?: JSONObject()
                                    if(agent.has("status")) {
                                        val status = agent.optInt("status")
                                        // The third argument is true only when status equals 3.
                                        // The fourth is always true on this success path.
                                        arrayList.add(
                                            MessageStatus(
                                            "googlemybusiness",
                                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                                            status == 3, true)
                                        )
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // Malformed JSON is only printed here and still reaches postValue
                            // below, which then posts whatever was added, often an empty list.
                            e.printStackTrace()
                        }
                        MLog.v("messageStatus","messageStatus ==> onSuccess $arrayList")
                        messageStatusArr.postValue(arrayList)
                    }

                    // On failure, one googlemybusiness entry is posted with both flags false, so
                    // observers still receive a value.
                    override fun onFailure(message: String, type: String) {
                        MLog.v("messageStatus","messageStatus ==> onFailure $message")
                        val list = arrayListOf<MessageStatus>()
                        list.add(
                            MessageStatus("googlemybusiness",
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            false, false)
                        )
                        messageStatusArr.postValue(list)
                    }
                })
            }
        }
        return messageStatusArr
    }
}
