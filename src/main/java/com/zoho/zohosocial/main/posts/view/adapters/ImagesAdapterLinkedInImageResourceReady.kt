/*
 * Runs on the UI thread once a LinkedIn bitmap is ready. It shows the bitmap in the post image
 * with a cross-fade, sets click and long-click handlers, and then adds the item view to parent.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.databinding.MediaImageBinding

class ImagesAdapterLinkedInImageResourceReady(
    private val adapter: ImagesAdapter,
    private val resource: Bitmap,
    private val binding: MediaImageBinding,
    private val parent: ViewGroup,
    private val itemView: LinearLayout,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        Glide
            .with(adapter.ctx)
            .load(resource)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.postImage)
        // The long-click handler is set only when a listener exists, and it consumes the event by
        // returning true.
        if (adapter.listener != null) {
            binding.postImage.setOnLongClickListener {
                adapter.listener?.onLongClick()
                true
            }
        }
        binding.postImage.setOnClickListener {
            RunOnUiThread(adapter.ctx)
                .safely(
                    ImagesAdapterLinkedInImageOpenPreview(
                        adapter,
                        position
                    )
                )
        }
        // Because the row is added here, it appears in parent only after a successful load.
        parent.addView(itemView)
    }

}
