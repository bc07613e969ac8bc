/*
 * Loads an image source into an ImageView through Glide. A flag or resource left null is simply
 * not applied. The request options are built inside a main-dispatcher coroutine and then handed to
 * RunOnUiThread for the actual load. Exceptions at both stages are caught and discarded, so a bad
 * request never reaches the caller.
 */
package com.zoho.zohosocial.common.utils.data

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GlideUtil {

    fun loadImage(
        ctx: Context,
        src: String,
        view: ImageView,
        isCircleCropEnabled: Boolean? = null,
        isCenterCropEnabled: Boolean? = null,
        placeholder: Int? = null,
        errorholder: Int? = null,
        isTransitionEnabled: Boolean? = null// true if required | else false
    ) {
        // Options are built on the main thread, so loads into one view start in the order they
        // were asked for. The load itself is started on the UI thread because Glide requires
        // into(view) there.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A fresh RequestOptions is made on each call, so options never leak between
                // loads.
                val requestOptions = RequestOptions()
                isCircleCropEnabled?.let {
                    if (it) {
                        requestOptions.circleCrop()
                    }
                }
                isCenterCropEnabled?.let {
                    if (it) {
                        requestOptions.centerCrop()
                    }
                }
                // The placeholder and error values are drawable resource ids, shown while the
                // image loads and when the load fails.
                placeholder?.let {
                    requestOptions.placeholder(it)
                }

                errorholder?.let {
                    requestOptions.error(it)
                }
                RunOnUiThread(ctx).safely {
                    try {
                        // A null flag skips let and falls to the elvis branch, which loads without
                        // a cross-fade, just as false does.
                        isTransitionEnabled?.let {
                            if(it){
                                Glide.with(ctx).load(src).apply(requestOptions)
                                    .transition(DrawableTransitionOptions.withCrossFade()).into(view)
                            }else{
                                Glide.with(ctx).load(src).apply(requestOptions)
                                    .into(view)
                            }
                        } ?: Glide.with(ctx).load(src).apply(requestOptions).into(view)
                    } catch (_: Exception) {
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

}
