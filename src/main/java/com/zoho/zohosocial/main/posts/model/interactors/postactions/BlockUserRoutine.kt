/*
 * Blocks a user through the directapi Twitter block endpoint. It first checks connectivity, then
 * checks the user id and session ids, and then asks IAMUtil for a token. With the token it builds
 * a POST request and passes the response to BlockUserCallback. Each early exit reports a short
 * reason string to onFailure instead of throwing.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil

import okhttp3.FormBody
import okhttp3.Request

internal fun PostActionsInteractorImpl.blockUserRoutine(
    userId: String,
    onFailure: (String) -> Unit,
    onSuccess: (String) -> Unit
) {

    if (NetworkUtil.isConnected()) {
        if (ParamCheck.canMakeCall(userId, brand_id, portal_id, zuid)) {
            IAMUtil.makeApiCall(ctx, tag, "blockUser", { token, userAgent, version ->
                val fBody = FormBody.Builder()
                val url =
                    "${Build(ctx).baseDomain}/directapi/twitter/block?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&user_id=${userId}"
                val request = Request.Builder().url(url)
                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                    .addHeader(APIHeaders.APP_VERSION, version)
                    .post(fBody.build())
                    .build()
                MLog.e("LINK INFO URL", request.url.toString())

                client.newCall(request)
                    .enqueue(
                        BlockUserCallback(
                            onFailure = onFailure,
                            onSuccess = onSuccess
                        )
                    )
            }, {
                // Runs when no token could be obtained, so no request is sent.
                onFailure.invoke("token failure")
            })
        } else {
            onFailure.invoke("param missing")
        }
    } else {
        onFailure.invoke("no internet")
    }

}
