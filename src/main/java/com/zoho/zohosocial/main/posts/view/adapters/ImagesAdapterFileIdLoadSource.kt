/*
 * Loads the image at one position of the adapter's media into the binding's post image with Glide,
 * cross-fading it in when invoked as a no-argument function.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zoho.zohosocial.databinding.MediaImageBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia

class ImagesAdapterFileIdLoadSource(
    private val adapter: ImagesAdapter,
    private val position: Int,
    private val binding: MediaImageBinding,
) : Function0<Unit> {
    override fun invoke() {
        // Indexes media directly, so the position must still be in range when this runs.
        val media = adapter.media[position]
        Glide
            .with(adapter.ctx)
            .load(media.src)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.postImage)
    }

}
