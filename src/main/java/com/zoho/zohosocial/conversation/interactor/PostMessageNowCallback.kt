/*
 * Handles the HTTP reply to a send-message request and turns it into either one parsed
 * ConversationViewModel for the success handler or an error string for the failure handler. OkHttp
 * calls onFailure on transport errors and onResponse otherwise. onResponse reads the body once and
 * picks a branch by the conversation's network. It then looks up the current brand's own profile
 * id and picture for that network, and either reports the server's error object or parses the
 * reply with that network's MessageParsers function. Any exception inside onResponse is reported
 * as its toString text.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.MessageParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * conversationModel only supplies the network that chooses the branch; interactor supplies ctx for
 * the database and session lookups.
 */
internal class PostMessageNowCallback(
    private val failureHandler: (String) -> Unit,
    private val conversationModel: ConversationModel,
    private val interactor: ConversationInteractorImpl,
    private val successHandler: (ConversationViewModel) -> Unit
) : Callback {
    /**
     * Called on connection, timeout or cancellation errors; the exception text goes straight to
     * the caller.
     */
    override fun onFailure(call: Call, e: IOException) {
        failureHandler.invoke(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // An OkHttp body can be read only once, so the text is kept in str_response and reused
            // for logging and parsing.
            val str_response = response.body?.string()
            MLog.e("POST MESSAGE", str_response)
            // A null body and an empty body both end here with the generic message, before
            // JSONObject would be handed them.
            if (str_response.isNullOrEmpty()) {
                failureHandler.invoke("Oops! Something went wrong.")
                MLog.e("POST MESSAGE", str_response)
                return
            }
            // Text that is not a JSON object makes this throw, and the catch at the end turns that
            // into a failure report.
            val json_response = JSONObject(str_response)
            // Each network branch assigns these once; the fallback branch never reads them.
            val profileId: String
            val profileImage: String
            if (conversationModel.network == NetworkObject.FACEBOOK_PAGE) {
                // Channels are looked up for the brand currently selected in SessionManager; a
                // missing Facebook page entry leaves the id and picture empty rather than failing.
                val channelMap =
                    SqlToModel(interactor.ctx)
                        .getChannelMap(SessionManager(interactor.ctx).currentBrandId)
                profileId = channelMap[NetworkObject.FACEBOOK_PAGE]?.profile_id ?: ""
                profileImage = channelMap[NetworkObject.FACEBOOK_PAGE]?.profile_picture ?: ""
                // A top-level "error" key means the send failed even though the HTTP call
                // completed; the status code is not checked.
                if (json_response.has("error")) {
                    val error = json_response.getJSONObject("error")
                    val errorMsg = ErrorUtil.init(error)
                    // With an error_subcode the text comes from the no-argument getMessage;
                    // without one, getMessage is given "Message sending failed.", so the two cases
                    // can yield different text.
                    if (error.has("error_subcode")) {
                        failureHandler.invoke(errorMsg.getMessage())
                    } else {
                        failureHandler.invoke(errorMsg.getMessage("Message sending failed."))
                    }
                } else {
                    // A reply that does not parse into a message counts as a failure.
                    MessageParsers.getSingleFacebookConversation(
                        str_response,
                        profileId,
                        profileImage
                    )?.let { successHandler.invoke(it) }
                        ?: failureHandler.invoke("Message sending failed.")
                }

            } else if (conversationModel.network == NetworkObject.TWITTER_USER) {
                val channelMap =
                    SqlToModel(interactor.ctx)
                        .getChannelMap(SessionManager(interactor.ctx).currentBrandId)
                profileId = channelMap[NetworkObject.TWITTER_USER]?.profile_id ?: ""
                profileImage = channelMap[NetworkObject.TWITTER_USER]?.profile_picture ?: ""
                // Unlike the Facebook and Instagram branches, Twitter errors always use the form
                // of getMessage that is given "Message sending failed.", whatever subcode the
                // error holds.
                if (json_response.has("error")) {
                    val error = json_response.getJSONObject("error")
                    val errorMsg = ErrorUtil.init(error)
                    failureHandler.invoke(errorMsg.getMessage("Message sending failed."))
                } else {
                    // A reply that does not parse into a message counts as a failure.
                    MessageParsers.getSingleTwitterConversation(
                        interactor.ctx,
                        str_response,
                        profileId,
                        profileImage
                    )?.let { successHandler.invoke(it) }
                        ?: failureHandler.invoke("Message sending failed.")
                }

            } else if (conversationModel.network == NetworkObject.INSTAGRAM_USER) {
                // Same lookup as the Facebook branch, keyed by INSTAGRAM_USER.
                val channelMap =
                    SqlToModel(interactor.ctx)
                        .getChannelMap(SessionManager(interactor.ctx).currentBrandId)
                profileId = channelMap[NetworkObject.INSTAGRAM_USER]?.profile_id ?: ""
                profileImage = channelMap[NetworkObject.INSTAGRAM_USER]?.profile_picture ?: ""
                if (json_response.has("error")) {
                    val error = json_response.getJSONObject("error")
                    val errorMsg = ErrorUtil.init(error)
                    if (error.has("error_subcode")) {
                        failureHandler.invoke(errorMsg.getMessage())
                    } else {
                        failureHandler.invoke(errorMsg.getMessage("Message sending failed."))
                    }
                } else {
                    // A reply that does not parse into a message counts as a failure.
                    MessageParsers.getSingleInstagramConversation(
                        str_response,
                        profileId,
                        profileImage
                    )?.let { successHandler.invoke(it) }
                        ?: failureHandler.invoke("Message sending failed.")
                }
            } else {
                // Any network other than these three ends here with the generic message.
                failureHandler.invoke("Oops! Something went wrong.")
            }

            // Reached after every branch that did not throw, including the failure branches, so a
            // parsed reply is logged a second time.
            MLog.e("POST MESSAGE", str_response)
        } catch (e: Exception) {
            // Catches JSON errors and anything thrown by the handlers themselves, so a
            // successHandler that throws is reported back through failureHandler.
            failureHandler.invoke(e.toString())
        }
    }
}
