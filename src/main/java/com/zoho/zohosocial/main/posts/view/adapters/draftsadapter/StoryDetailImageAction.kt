/*
 * Loads a user avatar into a VHStoriesDraftDetail row with Glide, cropped to a circle. A blank
 * circle shows while the image loads, and a default user icon shows on failure. The image
 * cross-fades in when it arrives.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHStoriesDraftDetail

internal class StoryDetailImageAction(
    private val adapter: DraftsAdapter,
    private val glideUrl: GlideUrl,
    private val holder: RecyclerView.ViewHolder
) :
    Function0<Unit> {
    override fun invoke() {
        // Glide.with(adapter.ctx) ties the request to that context's lifecycle, and the holder
        // must be a VHStoriesDraftDetail or the cast throws.
        Glide.with(adapter.ctx)
            .load(glideUrl)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into((holder as VHStoriesDraftDetail).userImage)
    }
}
