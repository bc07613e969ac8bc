/*
 * Loads the user's picture into the drawer's user image from a prebuilt GlideUrl. The image is
 * circle-cropped, uses the default user icon as both placeholder and error image, and is not
 * animated.
 */
package com.zoho.zohosocial.main.home.view.main

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.zoho.zohosocial.R

internal class DrawerUserImageLoader(
    private val activity: MainActivity,
    private val glideUrl: GlideUrl,
    private val oneHourCache: Long
) : () -> Unit {
    override fun invoke() {
        // Glide includes the signature in its cache key. The same URL with a new oneHourCache
        // value is fetched again, while an unchanged value reuses the cached image.
        Glide.with(activity)
            .load(glideUrl)
            .apply(
                RequestOptions()
                    .signature(
                        ObjectKey(oneHourCache)
                    )
                    .circleCrop()
                    .error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_default_user)
                    .dontAnimate()
            )
            .into(
                activity.mNavigationMainBinding.navUserImage
            )
    }
}
