/*
 * Handles the reply to an image upload and then sends the uploaded files, and any accompanying
 * text, as messages. For each entry in the reply's "data" array that has a file_id, it starts one
 * send through the interactor with empty text. That send uses postMessageGMB for Google My
 * Business and postMessageNow otherwise. The text goes out as its own message afterwards only for
 * Facebook pages, Instagram and Google My Business, so for other networks the message string is
 * not sent here.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

internal class UploadImageCallback(
    private val failureHandler: (String) -> Unit,
    private val conversationModel: ConversationModel,
    private val interactor: ConversationInteractorImpl,
    private val successHandler: (ConversationViewModel) -> Unit,
    private val message: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("IMAGE UPLOAD ERROR:", e.toString())
        // The IOException text is only logged, and the caller gets a generic message instead.
        failureHandler.invoke("Something went wrong")
        return
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val str_response = response.body?.string()
            MLog.e("IMAGE UPLOAD RESPONSE", str_response)
            // A null or non-JSON body makes this throw, and the exception goes to the catch at the
            // end.
            val json_response = JSONObject(str_response)
            if (json_response.has("data")) {

                val array = json_response.optJSONArray("data")
                // One send is started per file_id, so successHandler may be called several times
                // for one upload; an entry without file_id reports a failure, but the loop still
                // goes on to the remaining entries.
                for (i in 0..array.length() - 1) {
                    val obj = array.get(i) as JSONObject
                    if (obj.has("file_id")) {
                        val file_id = obj.optString("file_id")
                        if (conversationModel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
                            interactor.postMessageGMB(
                                "",
                                file_id,
                                conversationModel,
                                successHandler,
                                failureHandler
                            )
                        else
                            interactor.postMessageNow(
                                "",
                                file_id,
                                conversationModel,
                                successHandler,
                                failureHandler
                            )
                    } else {
                        failureHandler.invoke("Something went wrong")
                    }
                }
            } else {
                failureHandler.invoke("Something went wrong")
            }

            // The text is sent as a separate message after the attachment
            if ((conversationModel.network == NetworkObject.FACEBOOK_PAGE || conversationModel.network == NetworkObject.INSTAGRAM_USER || conversationModel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) && message.length > 0) {
                if (conversationModel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
                    interactor.postMessageGMB(
                        message,
                        "",
                        conversationModel,
                        successHandler,
                        failureHandler
                    )
                else
                    interactor.postMessageNow(
                        message,
                        "",
                        conversationModel,
                        successHandler,
                        failureHandler
                    )
            }
        } catch (e: Exception) {
            MLog.e("ResponseError:", e.toString())
        }
    }
}
