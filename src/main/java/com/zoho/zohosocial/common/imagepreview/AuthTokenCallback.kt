/*
 * Loads an image that needs authentication into the full-screen preview once invoke receives an
 * OAuth token, a user agent and an app version. It first checks the zuid, portal and brand ids
 * with ParamCheck.canMakeCall. It then starts a coroutine on the IO dispatcher, builds a GlideUrl
 * that carries the three values as headers, and blocks on a Glide bitmap request. The request
 * listener updates the adapter and the views: on failure it hides the adapter's progress
 * indicator, and on success it also sets the bitmap into postImage and adds the binding's root to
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
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.databinding.MediaZoomableImageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementing (String, String, String) -> Unit lets an instance be passed wherever a function
 * taking token, user agent and version is expected; each instance binds one image URL to one
 * binding and one container.
 */
class AuthTokenCallback(private val zuid: String, private val portalId: String, private val brandId: String, private val imageUrl: String, private val adapter: FullImageAdapter, private val mediaZoomableImageBinding: MediaZoomableImageBinding, private val container: ViewGroup)
    : (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, version: String) {
        // When canMakeCall rejects the ids, nothing loads and the adapter's progress indicator is
        // left as it is.
        if (ParamCheck.canMakeCall(zuid, portalId, brandId)) {
            // A new scope on Dispatchers.IO keeps the blocking get() at the end of the chain off
            // the thread that called invoke; the job belongs to no lifecycle scope.
            CoroutineScope(Dispatchers.IO).launch {
                // The Authorization value is OAUTHTOKEN, a space, then the token; LazyHeaders
                // sends all three headers with each fetch of this URL.
                val glideUrl: GlideUrl = GlideUrl(
                    imageUrl, LazyHeaders.Builder().addHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + token
                    )
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, version)
                        .build()
                )

                // toStringUrl returns only the URL string, so the headers, including the token,
                // are not logged.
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
                            adapter.setProgressVisibility(false)
                            e?.printStackTrace()
                            // Returning true tells Glide this listener has handled the failure
                            // itself.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Hiding the progress indicator and changing the views both go through
                            // RunOnUiThread(adapter.context).safely.
                            RunOnUiThread(adapter.context).safely {
                                adapter.setProgressVisibility(false)
                                resource?.let {
                                    // Copying with the same config and isMutable false gives the
                                    // view its own immutable bitmap rather than the instance Glide
                                    // handed over.
                                    mediaZoomableImageBinding.postImage.setImageBitmap(it.copy(it.config, false))
                                    // The zoomable page appears only once its bitmap is set;
                                    // addView throws if this root already has a parent, so a
                                    // binding can be added only once.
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
    }
}
