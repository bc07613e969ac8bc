/*
 * Builds an authenticated Glide URL for the brand image once token, user agent and app version
 * arrive, then runs LoadBrandImageAction through RunOnUiThread so the image view is only touched
 * on the UI thread.
 */
package com.zoho.zohosocial.compose.main.view

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.RunOnUiThread

internal class HeaderTokenHandler(
    private val baseUrl: String,
    private val activity: ComposeStoryActivity
) : (String, String, String) -> Unit {

    override fun invoke(token: String, userAgent: String, version: String) {
        val glideUrl = GlideUrl(
            baseUrl,
            LazyHeaders.Builder()
                .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .build()
        )
        RunOnUiThread(activity.ctx).safely(LoadBrandImageAction(activity, glideUrl))
    }
}
