/*
 * Loads an avatar from a GlideUrl into a draft holder's userImage, cropped to a circle. A blank
 * circle shows while loading and a default user icon shows on error.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraft

internal class DraftUserImageAction(private val adapter: DraftsAdapter,private val glideUrl:GlideUrl,private val holder:RecyclerView.ViewHolder):()->Unit{
    /**
     * adapter.ctx must be a MainActivity and the holder a VHDraft, or the casts throw.
     */
    override fun invoke(){
        (Glide.with(adapter.ctx as MainActivity).load(glideUrl))
            .apply(
                RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .circleCrop()
                    .error(R.drawable.ic_default_user).placeholder(R.drawable.ic_blank_circle_placeholder)
            )

            .into((holder as VHDraft).userImage)
    }
}
