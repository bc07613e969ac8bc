/*
 * Fetches a stored file by id from the server's files endpoint and shows it as a circular image in
 * an ImageView. Session ids are read when the loader is built. Each loadImage call obtains an
 * access token, user agent and app version through IAMUtil, builds an authorized Glide URL from
 * them, then hands the Glide request to the main thread.
 */
package com.zoho.zohosocial.common.utils.data

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build

class InternalImageLoader(var ctx: Context) {
    val TAG = "InternalImageLoader"
    /**
     * Portal, brand and user ids are read once at construction, so later session changes do not
     * reach an existing instance.
     */
    val portalId = SessionManager(ctx).currentPortalId
    val brandId = SessionManager(ctx).currentBrandId
    val zuid = SessionManager(ctx).currentZuid
    fun loadImage(fileId: String, view: ImageView) {
        // The failure callback is empty, so if the call fails the view keeps whatever it already
        // shows.
        IAMUtil.makeApiCall(ctx, TAG, "loadImage", { accessToken, uaString, appVersion ->
            val url =  GlideUrl(Build(ctx).getBaseDomain()+"/files?prcode=ZR&zuid=$zuid&portal_id=$portalId&brand_id=$brandId&file_id=$fileId",
                LazyHeaders.Builder()
                    .setHeader(APIHeaders.AUTHORIZATION,APIHeaders.OAUTHTOKEN+" "+accessToken)
                    .addHeader(APIHeaders.USER_AGENT, uaString)
                    .addHeader(APIHeaders.APP_VERSION, appVersion)
                    .build())

            // Glide must bind into a view on the main thread, so the request is posted there
            // instead of running on the callback's thread.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .override(512)
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_brand)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view)
            }

        }, {})
    }
}
