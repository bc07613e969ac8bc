/*
 * Loads the brand image from an authenticated GlideUrl into the activity's brandImage view as a
 * 512-pixel, circle-cropped, cross-faded drawable.
 */
package com.zoho.zohosocial.compose.main.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R

internal class LoadBrandImageAction(
    private val activity: ComposeStoryActivity,
    private val glideUrl: GlideUrl
) : () -> Unit {

    override fun invoke() {
        // Requires activity.ctx to be a ComposeStoryActivity, since the cast throws otherwise.
        Glide.with(activity.ctx as ComposeStoryActivity)
            .load(glideUrl)
            .apply(
                RequestOptions()
                    .override(512)
                    .circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_brand)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(activity.mBinding.brandImage)
    }
}
