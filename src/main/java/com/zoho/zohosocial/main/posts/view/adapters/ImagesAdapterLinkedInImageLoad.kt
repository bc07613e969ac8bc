/*
 * Builds a LinkedIn image request with the OAuth token, user agent and app version as headers,
 * then loads it as a 200 by 200 centre-cropped bitmap. The caller supplies the three header values
 * through invoke. The bitmap reaches the screen only through ImagesAdapterLinkedInImageListener.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.databinding.MediaImageBinding

class ImagesAdapterLinkedInImageLoad(
    private val imageUrl: String,
    private val adapter: ImagesAdapter,
    private val binding: MediaImageBinding,
    private val parent: ViewGroup,
    private val itemView: LinearLayout,
    private val position: Int,
) : Function3<String, String, String, Unit> {
    override fun invoke(token: String, userAgent: String, version: String) {
        // LazyHeaders ties the headers to this URL, so Glide sends them with the fetch. The
        // authorization value is the OAUTHTOKEN prefix, a space, then the token.
        val glideUrl = GlideUrl(
            imageUrl,
            LazyHeaders.Builder()
                .addHeader(
                    APIHeaders.AUTHORIZATION,
                    APIHeaders.OAUTHTOKEN + " " + token
                )
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .build()
        )
        // Logs only the URL at error level, without the headers.
        MLog.e("LN_MEDIA_IMAGE", glideUrl.toStringUrl())
        // Blocks until the bitmap is loaded; the listener shows it on the UI thread
        Glide.with(adapter.ctx)
            .asBitmap()
            .load(glideUrl)
            .listener(
                ImagesAdapterLinkedInImageListener(
                    adapter,
                    binding,
                    parent,
                    itemView,
                    position
                )
            )
            .apply(RequestOptions().centerCrop())
            .submit(200, 200)
            .get()
    }

}
