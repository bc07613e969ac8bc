/*
 * Loads an avatar from a GlideUrl into a draft detail holder's userImage, cropped to a circle with
 * a crossfade. A blank circle shows while loading and a default user icon shows on failure.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraftDetail

internal class DraftDetailUserImageAction(private val adapter:DraftsAdapter,private val glideUrl:GlideUrl,private val holder:RecyclerView.ViewHolder):()->Unit{
    /**
     * The request is tied to adapter.ctx, and the holder must be a VHDraftDetail or the cast
     * throws.
     */
    override fun invoke(){
        (Glide.with(adapter.ctx).load(glideUrl))
            .apply(
                RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into((holder as VHDraftDetail).userImage)
    }
}
