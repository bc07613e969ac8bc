/*
 * Sends requests to create, update, list and delete hashtag groups, and returns the results
 * through callbacks that the caller supplies. Each method takes the shared application context,
 * builds a URL with URLConstants, and adds a "portal" header holding the session's current portal
 * id. It then runs the request through a new ApiUtil with an anonymous ZSCallBack. On success,
 * create and update parse one HashtagGroup, list parses a list, and delete returns the id it was
 * given; failures pass on the message, and only create and update also pass on the type.
 */
package com.zoho.zohosocial.compose.dialogs.hastagmanager.interactor

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.dialogs.hastagmanager.data.HashtagManagerParser
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup
import com.zoho.zohosocial.compose.dialogs.hastagmanager.presenter.HashtagGroupPresenterImpl
import okhttp3.MultipartBody

/**
 * Each call builds its own ApiUtil, SessionManager and URLConstants, so no request state carries
 * over from one call to the next.
 */
class HashtagGroupInteractorImpl(var presenter: HashtagGroupPresenterImpl) :
    HashtagGroupInteractor {

    override fun createGroup(
        ruleName: String,
        content: String,
        onSuccess: (HashtagGroup) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // If mContext is null the whole block is skipped: no request is sent and neither onSuccess
        // nor onFailure runs, so a caller waiting on a callback hears nothing.
        ApplicationSingleton.mContext?.let { context ->
            val url = URLConstants(context).hashtagGroupBaseUrl()
            // The form body holds only rule_name and content, with no id, which is what separates
            // a create from the update below, since both use the same base URL.
            val mRequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("rule_name", ruleName)
                .addFormDataPart("content", content)
                .build()

            // The portal id is read at call time, so a portal change in the session applies to the
            // next request without rebuilding this class.
            val headers = hashMapOf("portal" to SessionManager(context).currentPortalId)

            MLog.v("createHashTagGroup", "createHashTagGroup URL $url")
            ApiUtil().setExtraHeader(headers).executeSync(
                context,
                ApiUtil.Action.MULTIPART_POST,
                url,
                multipartBody = mRequestBody,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("createHashTagGroup", "Response $response")
                        // The parser's result is passed on as it is.
                        onSuccess.invoke(HashtagManagerParser.getHashtagGroup(response))
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("createHashTagGroup", message)
                        // The message and type strings are passed through unchanged, leaving it to
                        // the caller to interpret them.
                        onFailure.invoke(message, type)
                    }
                }
            )
        }
    }

    override fun updateGroup(
        hashtagGrpId: String,
        ruleName: String,
        content: String,
        onSuccess: (HashtagGroup) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        ApplicationSingleton.mContext?.let { context ->
            val url = URLConstants(context).hashtagGroupBaseUrl()
            // The only differences from createGroup are the hashtag_id part, which names the group
            // to change, and the MULTIPART_UPDATE action; the URL is the same.
            val mRequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("hashtag_id", hashtagGrpId)
                .addFormDataPart("rule_name", ruleName)
                .addFormDataPart("content", content)
                .build()
            val headers = hashMapOf("portal" to SessionManager(context).currentPortalId)

            MLog.v("UpdateHashTagGroup", "UpdateHashTagGroup URL $url")

            ApiUtil().setExtraHeader(headers).executeSync(
                context,
                ApiUtil.Action.MULTIPART_UPDATE,
                url,
                multipartBody = mRequestBody,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("UpdateHashTagGroup", "Response $response")
                        onSuccess.invoke(HashtagManagerParser.getHashtagGroup(response))
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("UpdateHashTagGroup", message)
                        onFailure.invoke(message, type)
                    }
                }
            )
        }
    }

    /**
     * Unlike the writes, this request sends no body and uses its own list URL.
     */
    override fun getGroup(
        onSuccess: (ArrayList<HashtagGroup>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        ApplicationSingleton.mContext?.let { context ->
            val url = URLConstants(context).getHashtagGroupUrl()
            val headers = hashMapOf("portal" to SessionManager(context).currentPortalId)

            MLog.v("getHashtagData", "getHashtagData URL $url")
            ApiUtil().setExtraHeader(headers).executeSync(
                context,
                ApiUtil.Action.GET,
                url,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("getHashtagData", "Response $response")
                        // The whole response is parsed into a list at once; the callback receives
                        // that ArrayList directly.
                        onSuccess.invoke(HashtagManagerParser.getHashtagGroups(response))
                    }

                    // The failure type is dropped here, so callers of getGroup see only the
                    // message.
                    override fun onFailure(message: String, type: String) {
                        onFailure.invoke(message)
                    }
                }
            )
        }
    }

    /**
     * The group id is placed in the URL itself, and no request body is sent.
     */
    override fun deleteGroup(groupId: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        ApplicationSingleton.mContext?.let { context ->
            val url = URLConstants(context).deleteHashtagGroupUrl(groupId)
            val headers = hashMapOf("portal" to SessionManager(context).currentPortalId)

            MLog.v("deleteHashtagData", "deleteHashtagData URL $url")
            ApiUtil().setExtraHeader(headers).executeSync(
                context,
                ApiUtil.Action.DELETE,
                url,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("deleteHashtagData", "Response $response")
                        // The response is only logged, not parsed; onSuccess receives the caller's
                        // own groupId, which lets it remove that entry locally without reading the
                        // reply.
                        onSuccess(groupId)
                    }

                    // As in getGroup, the type is discarded and only the message reaches the
                    // caller.
                    override fun onFailure(message: String, type: String) {
                        onFailure.invoke(message)
                    }
                }
            )
        }
    }
}
