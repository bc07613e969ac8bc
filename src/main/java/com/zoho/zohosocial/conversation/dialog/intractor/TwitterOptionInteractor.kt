/*
 * Sends a DELETE request for one Twitter conversation message and reports the result through two
 * callbacks. It reads the portal and brand from the session and picks the other participant's id.
 * It turns the message's creation time into a number and builds the URL from these values. The
 * response body then decides which callback fires.
 */
package com.zoho.zohosocial.conversation.dialog.intractor

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.messages.model.ConversationModel
import org.json.JSONObject

class TwitterOptionInteractor {


    fun deleteMessage(data: ConversationModel,onSuccess:()->Unit,onFailure:(String)->Unit){
        // When mContext is null the whole block is skipped, and neither callback is ever called.
        ApplicationSingleton.mContext?.apply {
            val portalId = SessionManager(this).currentPortalId
            val hashChannelMap = SqlToModel(this).getChannelMap(SessionManager(this).currentBrandId)
            // The connection is the other participant, not the brand's own Twitter profile
            val connectionId = if (data.from_id == hashChannelMap[NetworkObject.TWITTER_USER]?.profile_id)
                // Example: if from_id matches the brand's Twitter profile_id, the brand sent the
                // message, so to_id is used instead.
                data.to_id
            else data.from_id

            val header: HashMap<String, String> = hashMapOf(
                "portal" to portalId
            )
            // If getTwDate returns null, the safe call gives null, and messageTime becomes the
            // text "null" rather than a time value.
            val twDate = DateUtil().getTwDate(data.created_at_without_formatting)
            val messageTime = twDate?.time.toString()

            val params = hashMapOf(
                "connection_id" to connectionId,
                "message_time" to messageTime,
                "column_key" to data.column,
                "network" to NetworkObject.TWITTER_USER
            )
            val url = URLConstants(this).deleteConversationMessage("twitter", data.id, params)
            MLog.v("deleteMessage", "deleteMessage URL is ==> $url and $header")
            // setExtraHeader adds the portal id to the request. The result arrives through the
            // callback object passed below.
            ApiUtil().setExtraHeader(header)
                .executeSync(
                    this,
                    ApiUtil.Action.DELETE,
                    url,
                    null,
                    null,
                    object : ApiUtil.ZSCallBack {
                        override fun onSuccess(response: String) {

                            try {
                                val json = JSONObject(response)
                                // A body with a "status" field succeeds only when that field is
                                // true. A body with only "errors" fails. A body with neither field
                                // calls no callback at all.
                                if (json.has("status")) {
                                    if (json.optBoolean("status"))
                                        onSuccess()
                                    else onFailure("Failed to delete message")
                                } else if (json.has("errors")) {
                                    onFailure("Failed to delete message")
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                onFailure("Failed to delete message")
                            }
                        }

                        // Transport or server failures pass their own message through, and the
                        // type argument is dropped.
                        override fun onFailure(message: String, type: String) {
                            onFailure(message)
                        }
                    }
                )
        }
    }
}
