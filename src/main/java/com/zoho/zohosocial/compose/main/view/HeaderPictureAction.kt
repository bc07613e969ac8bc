/*
 * Shows a plain picture URL as the circular brand image with the same Glide options as
 * GlideBrandImageAction, but sends no auth headers; loadHeaderPicture runs it through
 * RunOnUiThread.
 */
package com.zoho.zohosocial.compose.main.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R

/**
 * This Class is Invoked when there is a need to Display the Picture url as the Circular BrandImage
 */
class HeaderPictureAction(private val composeActivity: ComposeActivity,
                          private val picture:String): ()->Unit
{
    override fun invoke() {
        Glide.with(composeActivity.ctx as ComposeActivity)
            .load(picture.replace("http://","https://"))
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
