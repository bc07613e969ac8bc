/*
 * Loads an image that needs authentication for the full-screen preview, using the token, user
 * agent and app version passed to invoke as request headers. It does not check ids or start a
 * coroutine, so the whole Glide request, including the blocking get(), runs on whichever thread
 * calls invoke. A listener reports the outcome: on failure it hides the adapter's progress
 * indicator, and on success it shows the bitmap in postImage and attaches the binding's root to
 * the container.
 */
package com.zoho.zohosocial.common.imagepreview

import android.graphics.Bitmap
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.databinding.MediaZoomableImageBinding

class ImageAuthCallback(private val imageUrl: String, private val adapter: FullImageAdapter, private val mediaZoomableImageBinding: MediaZoomableImageBinding, private val container: ViewGroup) : (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, version: String) {
        // The header values are built exactly as in AuthTokenCallback: OAUTHTOKEN, a space and the
        // token, followed by user agent and app version.
        val glideUrl: GlideUrl = GlideUrl(
            imageUrl, LazyHeaders.Builder().addHeader(
                APIHeaders.AUTHORIZATION,
                APIHeaders.OAUTHTOKEN + " " + token
            )
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .build()
        )

        MLog.e("TW_AUTH_IMAGE", glideUrl.toStringUrl())

        Glide.with(adapter.context)
            .asBitmap()
            .load(glideUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the progress indicator is hidden, but the zoomable view is never
                    // added, so the container stays without this page.
                    adapter.setProgressVisibility(false)
                    e?.printStackTrace()
                    // Returning true marks the failure as handled by this listener.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    RunOnUiThread(adapter.context).safely {
                        adapter.setProgressVisibility(false)
                        resource?.let {
                            // The immutable copy, made with the original config, is the bitmap the
                            // view keeps; adding the root afterwards means the page shows only
                            // with its image in place.
                            mediaZoomableImageBinding.postImage.setImageBitmap(it.copy(it.config, false))
                            container.addView(mediaZoomableImageBinding.root)
                        }
                    }
                    return true
                }

            })
            .apply(RequestOptions().centerCrop())
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()
    }
}
