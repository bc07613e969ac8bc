/*
 * Loads and sends direct messages for one conversation thread by building request URLs from the
 * brand, portal and user ids and handing them to the network layer. The fetch paths go through
 * IAMUtil.makeApiRequest, which supplies a request builder that the lambda builds and enqueues on
 * the shared client with a callback object that parses the reply. The V2 fetches and the
 * per-network send paths instead use ApiUtil.executeSync with a response callback. postMessage is
 * the sending entry point: it routes to an image upload when files are attached, otherwise to a
 * network-specific sender. fetchMessages, reFetchMessages, postMessage and the notification
 * fetches report offline and missing-parameter cases straight to onFailure before any request is
 * made.
 */
package com.zoho.zohosocial.conversation.interactor

import android.content.Context

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.MessageParsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.urlEncodeUTF8
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.presenter.ConversationPresenterImpl
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.notification.data.Notification

import java.net.URLEncoder

import okhttp3.FormBody

class ConversationInteractorImpl(var presenter: ConversationPresenterImpl) :
    ConversationInteractor {
    /**
     * Passed as the tag to every IAMUtil.makeApiRequest call in this class.
     */
    val tag = "ConversationInteractorImpl"
    /**
     * Context taken from the presenter's contract; used for Build, SessionManager, the V2 parsers
     * and error illustrations.
     */
    val ctx = presenter.contract.getMyContext()
    /**
     * brandId, portalId and zuid are read once when the interactor is created, so a session change
     * afterwards is not seen by this instance; only the V2 methods read the portal id again per
     * call.
     */
    val brandId = SessionManager(ctx).currentBrandId
    val portalId = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    /**
     * One client is shared by every call that this instance enqueues.
     */
    val client = ApiCalls().getMyClient()

    override fun fetchMessages(
        data: ConversationModel,
        onSuccess: ((messages: ArrayList<ConversationViewModel>) -> Unit),
        onFailure: ((type: Int, message: String) -> Unit)
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(portalId, brandId, zuid, data.threadId, data.id)) {
                // Stripping "/social/v0" puts clientapi at the root of the base domain, so a base
                // of host/social/v0 becomes host/clientapi?action=getConversation&....
                var url =
                    Build(ctx).baseDomain.replace("/social/v0", "") + "/clientapi?action=getConversation&prid=" + brandId + "&responseType=json&threadId=" + data.threadId + "&portalid=" + portalId
                var enCodedId = ""
                // Only LinkedIn page and Bluesky threads add a convid. The LinkedIn id is
                // URL-encoded so it travels as a single query value, the Bluesky id is appended as
                // it is, and other networks are identified by threadId alone.
                if (data.network == NetworkObject.LINKEDIN_PAGE) {
                    enCodedId = data.id.urlEncodeUTF8()
                    url += "&convid=$enCodedId"
                } else if (data.network == NetworkObject.BLUESKY) {
                    enCodedId = data.id
                    url += "&convid=$enCodedId"
                }
                // makeApiRequest hands the lambda a request builder; enqueue makes the call
                // asynchronous, so FetchMessagesCallback, given this interactor, handles the reply
                // off the calling thread.
                IAMUtil.makeApiRequest(
                    ctx, tag, "fetchMessages", url, {
                        val request = it.build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(
                            FetchMessagesCallback(onSuccess, onFailure, data, this)
                        )
                    }, FetchMessagesInvalidTokenHandler(onFailure)
                )
            } else {
                // GENERAL_ERROR and NO_INTERNET let the caller tell a missing id apart from being
                // offline.
                onFailure(NetworkConstants.GENERAL_ERROR, "Missing Params")
            }
        } else {
            onFailure(NetworkConstants.NO_INTERNET, "No Internet Connection")

        }
    }


    /**
     * Loads a further page of the same thread; the cursor is passed to ParamCheck together with
     * the ids.
     */
    override fun reFetchMessages(
        cursor: String?,
        data: ConversationModel,
        onSuccess: ((messages: ArrayList<ConversationViewModel>) -> Unit),
        onFailure: ((message: String) -> Unit)
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(
                    portalId,
                    brandId,
                    zuid,
                    data.threadId,
                    cursor
                )
            ) {
                var url =
                    Build(ctx).baseDomain.replace("/social/v0", "") + "/clientapi?action=getConversation&prid=" + brandId + "&responseType=json&threadId=" + data.threadId + "&portalid=" + portalId

                var enCodedId = ""
                // The paging parameter name depends on the network: lnoffset for LinkedIn pages,
                // cursor for all others. For example, a Bluesky cursor "abc" adds
                // "&convid=<id>&cursor=abc", while other networks add only "&cursor=abc".
                if (data.network == NetworkObject.LINKEDIN_PAGE) {
                    enCodedId = data.id.urlEncodeUTF8()
                    url += "&convid=$enCodedId&lnoffset=$cursor"
                } else if (data.network == NetworkObject.BLUESKY) {
                    enCodedId = data.id
                    url += "&convid=$enCodedId&cursor=$cursor"
                } else {
                    url += "&cursor=$cursor"
                }

                IAMUtil.makeApiRequest(
                    ctx, tag, "reFetchMessages", url,
                    {
                        val request = it.build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(
                            ReFetchMessagesCallback(onFailure, this, data, onSuccess)
                        )
                    }, ReFetchMessagesInvalidTokenCallback(onFailure)
                )
            } else {
                // Unlike fetchMessages, failures here carry only a text message and no type code.
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Connection")
        }
    }

    override fun postMessage(
        message: String,
        filePaths: ArrayList<String>,
        conversationModel: ConversationModel,
        onSuccess: ((conversation: ConversationViewModel) -> Unit),
        onFailure: ((message: String) -> Unit)
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(portalId, brandId, zuid, conversationModel)) {
                // Attachments take precedence over the network: any non-empty filePaths goes to
                // the upload path, even for GMB, LinkedIn or Bluesky threads.
                if (filePaths.isNotEmpty()) {
                    uploadImage(
                        message,
                        filePaths,
                        conversationModel,
                        onSuccess,
                        onFailure
                    )
                } else {
                    // Text-only messages go to a network-specific sender, each called with an
                    // empty fileId.
                    if (conversationModel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                        postMessageGMB(
                            message,
                            "",
                            conversationModel,
                            onSuccess,
                            onFailure
                        )
                    }
                    else if (conversationModel.network == NetworkObject.LINKEDIN_PAGE) {
                        postMessageLinkedin(
                            message,
                            "",
                            conversationModel,
                            onSuccess,
                            onFailure
                        )
                    }
                    else if (conversationModel.network == NetworkObject.BLUESKY) {
                        postMessageBluesky(
                            message,
                            "",
                            conversationModel,
                            onSuccess,
                            onFailure
                        )
                    } else {
                        postMessageNow(
                            message,
                            "",
                            conversationModel,
                            onSuccess,
                            onFailure
                        )
                    }
                }
            } else {
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Connection")
        }
    }

    private fun uploadImage(
        message: String,
        filePaths: ArrayList<String>,
        conversationModel: ConversationModel,
        onSuccess: ((conversation: ConversationViewModel) -> Unit),
        onFailure: ((message: String) -> Unit)
    ) {
        // The MIME type is chosen from the first path only, using a case-sensitive substring test:
        // "photo.jpg" gives image/jpeg, while "photo.JPG" or "photo.webp" gives image/png.
        var fileType =
            if (filePaths[0].contains(".jpeg") || filePaths[0].contains(".jpg")) "image/jpeg" else "image/png"
        // The upload endpoint keeps the full base domain, unlike the clientapi URLs, which strip
        // "/social/v0".
        val url =
            Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalId + "&brand_id=" + brandId
        // The initializer receives the interactor, the paths, the type, the message and both
        // callbacks, so the steps after the upload can continue with them.
        IAMUtil.makeApiRequest(
            ctx, tag, "uploadImage", url,
            UploadImageRequestInitializer(
                filePaths,

                fileType,
                this,
                onFailure,
                conversationModel,
                onSuccess,
                message
            ),
            UploadImageFailureAction(onFailure)
        )
    }

    /**
     * Upload Success or Send plain text, call this method
     */
    internal fun postMessageNow(
        message: String,
        fileId: String,
        conversationModel: ConversationModel,
        onSuccess: ((conversation: ConversationViewModel) -> Unit),
        onFailure: ((message: String) -> Unit)
    ) {
        // Connectivity is checked again because this method can be reached after an upload as well
        // as directly from postMessage.
        if (NetworkUtil.isConnected()) {
            // An uploaded file id "f1" becomes "&file_ids=f1"; with no file the query gets
            // nothing.
            val file_arrays = if (fileId.isNotEmpty()) "&file_ids=$fileId" else ""
            val key = SocialNetworkUtil.getNetworkName(
                conversationModel.network
            )
            // Besides the ids, at least a text or a file is needed, so an empty message without a
            // file ends in "Missing Params".
            if (ParamCheck.canMakeCall(
                    portalId,
                    brandId,
                    zuid,
                    key,
                    conversationModel.idForPostingMessage,
                    conversationModel.recepientId
                ) && (message
                    .isNotEmpty() || file_arrays.isNotEmpty())
            ) {
                // The network name and the posting id form the path, and the recipient is sent as
                // receiver_id taken from recepientId.
                val url = Build(ctx).baseDomain + "/directapi/" + key + "/" +
                        conversationModel.idForPostingMessage +
                        "/messages?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalId + "&brand_id=" + brandId + "&receiver_id=" + conversationModel.recepientId + file_arrays
                // PostMessageRequestInitializer receives the message text and this interactor
                // along with both callbacks.
                IAMUtil.makeApiRequest(ctx, tag, "postMessageNow", url, PostMessageRequestInitializer(
                    message,
                    this,
                    onFailure,
                    conversationModel,
                    onSuccess
                ), PostMessageInvalidTokenCallback(onFailure)
                )
            } else {
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Connection")
        }
    }

    internal fun postMessageGMB(
        message: String,
        fileId: String,
        conversationModel: ConversationModel,
        onSuccess: ((conversation: ConversationViewModel) -> Unit),
        onFailure: ((message: String) -> Unit)
    ) {
        // Uses the application-wide context instead of ctx. If it is null, the method returns
        // without calling either callback.
        val mContext = ApplicationSingleton.mContext
        mContext?.let {
            val key = SocialNetworkUtil.getNetworkName(
                conversationModel.network
            )
            // The sender's from_name is URL-encoded and sent as the metadata parameter.
            var metaData = conversationModel.from_name.urlEncodeUTF8()
            // The receiver is idForPostingMessage, and file_ids is included even when fileId is
            // empty.
            val params = hashMapOf("receiver_id" to conversationModel.idForPostingMessage, "file_ids" to fileId ,"metadata" to metaData)
            val url = URLConstants(it).postMessageDirectAPI(key, params)
            MLog.e("postMessageGMB", "postMessageGMB " + url)
            // The message field is added only when the text is non-empty, so an empty message
            // posts an empty form.
            val body = FormBody.Builder()
            if (message
                    .isNotEmpty()
            ) {
                body.add("message", message)
            }
            // Posts the form through ApiUtil; the reply is handled by PostMessageGmbCallback,
            // which receives the conversation model.
            ApiUtil().executeSync(it,
                ApiUtil.Action.POST_WITH_PAYLOAD,
                url,
                body.build(),
                callback = PostMessageGmbCallback(onSuccess, onFailure, conversationModel))
        }
    }

    private fun postMessageLinkedin(
        message: String,
        fileId: String,
        conversationModel: ConversationModel,
        onSuccess: ((conversation: ConversationViewModel) -> Unit),
        onFailure: ((message: String) -> Unit)
    ) {
        // As with GMB, a null application context means no request and no callback.
        val mContext = ApplicationSingleton.mContext
        mContext?.let {
            val key = SocialNetworkUtil.getNetworkName(
                conversationModel.network
            )
            // For LinkedIn the receiver id is URL-encoded and is the only query parameter.
            val params = hashMapOf("receiver_id" to conversationModel.idForPostingMessage.urlEncodeUTF8()
            )
            val url = URLConstants(it).postMessageDirectAPI(key, params)
            MLog.e("postMessageLinkedin", "postMessageLinkedin " + url)
            val body = FormBody.Builder()
            if (message
                    .isNotEmpty()
            ) {
                body.add("message", message)
            }
            ApiUtil().executeSync(it,
                ApiUtil.Action.POST_WITH_PAYLOAD,
                url,
                body.build(),
                callback = PostMessageLinkedinCallback(onSuccess, onFailure, conversationModel))
        }
    }


    /**
     * Follows the same null-context and empty-message rules as the GMB and LinkedIn senders.
     */
    private fun postMessageBluesky(
        message: String,
        fileId: String,
        conversationModel: ConversationModel,
        onSuccess: ((conversation: ConversationViewModel) -> Unit),
        onFailure: ((message: String) -> Unit)
    ) {
        val mContext = ApplicationSingleton.mContext
        mContext?.let {
            val key = SocialNetworkUtil.getNetworkName(
                conversationModel.network
            )
            // Bluesky uses the conversation's id as receiver_id, not idForPostingMessage, and does
            // not encode it.
            val params = hashMapOf("receiver_id" to conversationModel.id)
            val url = URLConstants(it).postMessageDirectAPI(key, params)
            MLog.e("postMessageBluesky", "postMessageBluesky " + url)
            val body = FormBody.Builder()
            if (message
                    .isNotEmpty()
            ) {
                body.add("message", message)
            }
            ApiUtil().executeSync(it,
                ApiUtil.Action.POST_WITH_PAYLOAD,
                url,
                body.build(),
               callback = PostMessageBlueskyCallback(onSuccess, onFailure, conversationModel))
        }
    }


    override fun fetchMessagesFromNotification(
        notification: Notification,
        onSuccess: ((message: ArrayList<ConversationViewModel>) -> Unit),
        onFailure: ((type: String, Type: Int) -> Unit)
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(
                    brandId,
                    portalId,
                    zuid,
                    notification.notificationid
                )
            ) {
                // The network is resolved from the notification channel, with -1 as the fallback,
                // and is passed to the callback.
                val network = SocialNetworkUtil.getNetworkObjectFromName(
                    notification.channel,
                    -1
                )
                // The notification id is form-encoded with URLEncoder in UTF-8, so a space, for
                // example, becomes "+".
                val url = Build(ctx).baseDomain + "/brands/" + brandId + "/notifications?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalId + "&id=" + URLEncoder.encode(
                    notification.notificationid,
                    "UTF-8"
                )
                IAMUtil.makeApiRequest(
                    ctx, tag, "fetchMessagesFromNotification",
                    url,
                    {
                        val request = it.build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(
                            FetchMessagesFromNotificationCallback(
                                onSuccess, onFailure, network, this
                            )
                        )
                    }, FetchMessagesFromNotificationInvalidTokenHandler(onFailure)
                )
            } else {
                // The failure arguments here come as message first, then type, which is the
                // reverse of fetchMessages.
                onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
            }
        } else {
            onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
        }
    }

    /**
     * Pages a thread opened from a notification; the threadId comes from the caller rather than
     * from the notification.
     */
    override fun reFetchMessagesFromNotification(
        cursor: String?,
        notification: Notification,
        threadId: String,
        onSuccess: ((messages: ArrayList<ConversationViewModel>) -> Unit),
        onFailure: ((message: String) -> Unit)
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(
                    portalId,
                    brandId,
                    zuid,
                    threadId,
                    cursor
                )
            ) {
                val network = SocialNetworkUtil.getNetworkObjectFromName(
                    notification.channel,
                    -1
                )
                // The cursor is always sent as "cursor", with no convid, whatever the network.
                val url =
                    Build(ctx).baseDomain.replace("/social/v0", "") + "/clientapi?action=getConversation&prid=" + brandId + "&responseType=json&threadId=" + threadId + "&cursor=" + cursor + "&portalid=$portalId"
                // Uses the same "reFetchMessages" request label as reFetchMessages.
                IAMUtil.makeApiRequest(
                    ctx, tag, "reFetchMessages", url,
                    {
                        val request = it.build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(
                            ReFetchMessagesFromNotificationCallback(
                                onFailure, network, this, onSuccess
                            )
                        )
                    }, ReFetchMessagesFromNotificationInvalidTokenCallback(onFailure)

                )
            } else {
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Connection")
        }
    }

    /**
     * Has no connectivity or ParamCheck step; every outcome arrives through the ApiUtil callback.
     * Nothing happens if the application context is null.
     */
    override fun fetchMessagesV2(
        data: ConversationModel,
        onSuccess: (messages: ArrayList<ConversationViewModel>) -> Unit,
        onFailure: (message: String, typeData: IllustrationModel) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext
        mContext?.let {
            val key = SocialNetworkUtil.getNetworkName(data.network)
            // The connection id is the part of threadId before the first underscore: "123_456"
            // gives "123", and a threadId without an underscore is used whole.
            val params = hashMapOf("connection_id" to data.threadId.split("_")[0])
            val url =  URLConstants(it).getMessagesV2(key,params)
            // The portal header is read fresh from SessionManager on each call instead of using
            // the cached portalId.
            val headers = hashMapOf("portal" to SessionManager(it).currentPortalId)
            MLog.e("fetchMessagesV2", "URL $url" )
            ApiUtil().setExtraHeader(headers).executeSync(it, ApiUtil.Action.GET, url, callback = object : ApiUtil.ZSCallBack{
                override fun onSuccess(response: String) {
                    MLog.e("fetchMessagesV2", "Response $response" )
                    // The raw response is parsed with the thread's network and the presenter into
                    // view models.
                    val models = MessageParsers.getMessagesV2(ctx, data.network, presenter,response)
                    onSuccess(models)
                }

                override fun onFailure(error: String, type: String) {
                    MLog.e("fetchMessagesV2", "error $error")
                    // The failure type string is passed as the message, together with the
                    // illustration chosen for it; the error text is only logged.
                    onFailure(type, ErrorUtil.getIllustrator(ctx, type))
                }
            })
        }
    }

    /**
     * Matches fetchMessagesV2 except that the page position is added to the query.
     */
    override fun reFetchMessagesV2(
        data: ConversationModel,
        cursor: String,
        onSuccess: (messages: ArrayList<ConversationViewModel>) -> Unit,
        onFailure: (error: String, typeData: IllustrationModel) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext
        mContext?.let {
            val key = SocialNetworkUtil.getNetworkName(data.network)
            // The cursor is sent as c_cursor next to the same connection id.
            val params = hashMapOf("connection_id" to data.threadId.split("_")[0], "c_cursor" to cursor)
            val url =  URLConstants(it).getMessagesV2(key,params)
            val headers = hashMapOf("portal" to SessionManager(it).currentPortalId)
            MLog.e("reFetchMessagesV2", "URL $url" )
            ApiUtil().setExtraHeader(headers).executeSync(it, ApiUtil.Action.GET, url, callback = object : ApiUtil.ZSCallBack{
                override fun onSuccess(response: String) {
                    MLog.e("reFetchMessagesV2", "Response $response" )
                    val models = MessageParsers.getMessagesV2(ctx, data.network, presenter,response)
                    onSuccess(models)
                }

                override fun onFailure(error: String, type: String) {
                    MLog.e("reFetchMessagesV2", "error $error")
                    // As in fetchMessagesV2, the caller gets the type string and its illustration,
                    // while the error text is only logged.
                    onFailure(type, ErrorUtil.getIllustrator(ctx, type))
                }
            })
        }
    }
}
