/*
 * Shows the session's current brand picture in the drawer's brand image and the toolbar's brand
 * image. Each load is circle-cropped, with a blank placeholder while loading and the default brand
 * icon on error. Only the drawer load cross-fades.
 */
package com.zoho.zohosocial.main.home.view.main

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.Session

internal class BrandPictureLoader(
    private val activity: MainActivity,
    private val session: Session
) : () -> Unit {
    override fun invoke() {
        Glide.with(activity)
            .load(session.brand.picture.replace("http://", "https://"))
            .apply(
                RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_brand)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(activity.mNavigationMainBinding.navBrandListImage)
        Glide.with(activity)
            .load(session.brand.picture.replace("http://", "https://"))
            .apply(
                RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_brand)
            ).into(activity.mBinding.tool.toolbarBrandImage)
    }
}
