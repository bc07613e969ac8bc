/*
 * Glide listener for an authorised LinkedIn bitmap request. On success it hands the bitmap, with
 * the row's views and position, to ImagesAdapterLinkedInImageResourceReady through
 * RunOnUiThread.safely. On failure it only prints the stack trace.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.databinding.MediaImageBinding

class ImagesAdapterLinkedInImageListener(
    private val adapter: ImagesAdapter,
    private val binding: MediaImageBinding,
    private val parent: ViewGroup,
    private val itemView: LinearLayout,
    private val position: Int,
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        e?.printStackTrace()
        // Returning true marks the failure as handled, so Glide does not pass it on to the target,
        // and the item view is never added to parent.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {

        RunOnUiThread(adapter.ctx)
            .safely(
                ImagesAdapterLinkedInImageResourceReady(
                    adapter,
                    resource,
                    binding,
                    parent,
                    itemView,
                    position
                )
            )
        // True stops Glide from also delivering the bitmap to the target. It is displayed only
        // through ImagesAdapterLinkedInImageResourceReady.
        return true
    }

}
