package com.zoho.zohosocial.compose.main.view

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.RunOnUiThread

/**
 * This Method is invoked with the IAM credentials to load the BrandImage in Compose Activity from the authorized file url
 */
class BrandImageLoader(private val imageUrl: String, private val composeActivity: ComposeActivity):(String,String,String)->Unit
{
    override fun invoke(token: String, userAgent: String, version: String) {
        // setHeader replaces any earlier Authorization value, while the agent and version headers
        // are added.
        val glideUrl = GlideUrl(
            imageUrl,
            LazyHeaders.Builder()
                .setHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version).build()
        )
        // Glide's into() must run on the main thread, so the load is posted through RunOnUiThread.
        RunOnUiThread(composeActivity.ctx).safely(
            GlideBrandImageAction(composeActivity,glideUrl)
        )
    }
}
