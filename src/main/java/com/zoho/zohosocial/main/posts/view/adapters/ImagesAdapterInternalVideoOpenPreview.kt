/*
 * Creates an intent for ImagePreviewActivity from the adapter's context, adds the position and the
 * media list as extras, and starts it. Exceptions are only printed, so the tap fails quietly.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.content.Intent
import com.zoho.zohosocial.common.imagepreview.ImagePreviewActivity
import java.io.Serializable

/**
 * Tap action that opens ImagePreviewActivity at this position, passing the adapter's whole media
 * list.
 */
class ImagesAdapterInternalVideoOpenPreview(
    private val adapter: ImagesAdapter,
    private val position: Int,
) : Function0<Unit> {
    override fun invoke() {
        try {
            val intent = Intent(adapter.ctx, ImagePreviewActivity::class.java)
            intent.putExtra("position", position)
            // The cast throws ClassCastException unless the media list is Serializable; the catch
            // then prevents the preview from opening.
            intent.putExtra("media", adapter.media as Serializable)
            adapter.ctx.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
