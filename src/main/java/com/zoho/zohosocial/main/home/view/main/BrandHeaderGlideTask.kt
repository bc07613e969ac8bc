/*
 * Loads the brand picture from an authenticated URL into two places: the drawer's brand image and
 * the toolbar's brand image. The headers carry the token, user agent and app version passed in, so
 * these values must be ready before the task runs. The token callback supplies them and posts this
 * task to the UI thread.
 */
package com.zoho.zohosocial.main.home.view.main

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders

internal class BrandHeaderGlideTask(
    private val picUrl: String,
    private val token: String,
    private val userAgent: String,
    private val version: String,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // Both loads share one GlideUrl with lazily built headers, so both requests send the same
        // authorization, user agent and version values.
        val builder = GlideUrl(
            picUrl,
            LazyHeaders.Builder()
                .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .build()
        )
        // Each request is capped at 512 pixels and circle-cropped. The blank circle shows while
        // the image loads, and the default brand icon shows on error.
        Glide.with(activity).load(builder).apply(
            RequestOptions().override(512).circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                .error(R.drawable.ic_default_brand)
        ).transition(DrawableTransitionOptions.withCrossFade())
            .into(activity.mNavigationMainBinding.navBrandListImage)
        // The toolbar copy uses the same size, crop and fallback images but has no cross-fade, so
        // it appears without the drawer image's transition.
        Glide.with(activity).load(builder).apply(
            RequestOptions().override(512).circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                .error(R.drawable.ic_default_brand)
        )
            .into(activity.mBinding.tool.toolbarBrandImage)
    }
}
