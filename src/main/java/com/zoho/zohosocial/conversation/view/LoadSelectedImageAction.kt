/*
 * Shows the preview card, calls setStateandAlpha(true) and loads the picked image URI,
 * center-cropped, into selectedImageView with Glide.
 */
package com.zoho.zohosocial.conversation.view

import android.net.Uri
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

internal class LoadSelectedImageAction(
    private val activity: ConversationActivity,
    private val imageUri: Uri
) : () -> Unit {
    override fun invoke() {
        activity.mBinding.card.visibility = View.VISIBLE
        activity.setStateandAlpha(true)
        val requestOptions = RequestOptions().centerCrop()
        Glide.with(activity)
            .load(imageUri)
            .apply(requestOptions)
            .into(activity.mBinding.selectedImageView)
    }
}
