/*
 * Loads the brand image from a GlideUrl that already carries the auth headers into the compose
 * screen's brand image view, as a no-argument callback that BrandImageLoader hands to
 * RunOnUiThread.
 */
package com.zoho.zohosocial.compose.main.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R

/**
 * This class is used to load the BrandImage from GlideUrl
 */
class GlideBrandImageAction(private val composeActivity: ComposeActivity,
                            private val glideUrl: GlideUrl): () -> Unit
{
    override fun invoke() {
        // Glide.with on the activity ties this request to its lifecycle; the image is sized to
        // 512, cropped to a circle, shows a blank circle while loading and the default brand icon
        // on failure.
        Glide.with(composeActivity.ctx as ComposeActivity)
            .load(glideUrl)
            .apply(
                RequestOptions()
                    .override(
                        512
                    )
                    .circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_brand)
            )
            .transition(
                DrawableTransitionOptions.withCrossFade()
            )
            .into(composeActivity.mContentBinding.brandImage)
    }
}
