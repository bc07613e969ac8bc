/*
 * Binds one published Pinterest post into a RecyclerView row: the header (page image, name, time),
 * the description, a media pager with a dot indicator, and the click and long-click actions.
 * setData fills the views at once with the plain description. It then parses hashtags and URLs on
 * an IO coroutine and applies the resulting spannable on the UI thread. boundPost records which
 * post the row currently shows, so a late parse result for a recycled row is discarded.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.PinterestPostItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VHPinterest(binding: PinterestPostItemBinding) : RecyclerView.ViewHolder(binding.root){
    val headerFrame = binding.headerFrame
    private val viewMore = binding.postBody.viewmore
    val userName = binding.userName
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val time = binding.time
    val status = binding.postBody.status
    val imageFrame = binding.postBody.imageFrame
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    val moreFrame = binding.moreFrame
    val postFrame = binding.postFrame
    /**
     * Reference to the post last passed to setData. It is compared by identity (!==) when the
     * parse returns, because the holder may have been rebound to another post in the meantime.
     */
    private var boundPost: Any? = null

    /**
     * Reads the post from vm.data. When data or pinterestPost is null, no view is changed, so the
     * row keeps whatever it showed before.
     */
    fun setData(ctx : Context, vm : ViewModel, intentCode: Int, brand : RBrand) {

        val pinterestPost = vm.data?.pinterestPost
        boundPost = pinterestPost

        if (pinterestPost != null) {
            networkIcon.setImageResource(R.drawable.ic_pinterest_stroke)
            // Circle-cropped page image, with a blank placeholder while loading and the default
            // user icon if the load fails.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(pinterestPost.page_image)
                    .apply(RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)).into(userImage)
            }
            userName.text = pinterestPost.page_name
            time.text = pinterestPost.display_time
            status.movementMethod = LinkMovementMethod.getInstance()
            // Shows the raw description straight away, so the row has text before the parsed
            // spannable arrives.
            status.setText(pinterestPost.description, TextView.BufferType.SPANNABLE)
            // Parsing runs off the main thread, and its result is applied only through
            // RunOnUiThread, since views must be updated on the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                val spannableText = TextParsers.getHashtagsAndURLSpannable(ctx, pinterestPost.description, NetworkObject.PINTEREST_USER)

                RunOnUiThread(ctx).safely {
                    if (boundPost !== pinterestPost) {
                        // The row now shows another post; this result no longer applies.
                    } else if (pinterestPost.description.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = spannableText
                        // Collapse long descriptions to 8 lines once laid out
                        status.post {
                            // lineCount is only valid after layout, hence status.post. For
                            // example, 12 lines gives maxLines 8 with view more shown, while 5
                            // lines resets maxLines to unlimited; the reset matters because a
                            // recycled row may still carry the limit of 8.
                            if (status.lineCount>8){
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }
                    // Attached after every parse, even a discarded one. Tapping it expands the
                    // text fully and hides the button.
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }
            // Copies the plain description, not the spannable. Returning true consumes the long
            // press.
            status.setOnLongClickListener {
                ClipBoardManager.copy(ctx, pinterestPost.description,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }
            if (pinterestPost.POST_TYPE == "MEDIA") {
                if (pinterestPost.media.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    // Dots appear only with two or more images; a single item hides them.
                    if(pinterestPost.media.size==1) {
                        dotsFrame.visibility = View.GONE
                    } else {
                        dotsFrame.visibility = View.VISIBLE
                    }
                    imageViewPager.adapter = ImagesAdapter(pinterestPost.media)
                    // The indicator follows the pager, and the registered observer keeps the dots
                    // in step if the adapter's data changes.
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.getDataSetObserver())
                } else imageFrame.visibility = View.GONE
            } else imageFrame.visibility = View.GONE
            // Runs before the parse finishes, on the plain text set above, so an empty description
            // is hidden immediately.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else status.visibility = View.VISIBLE

            // The frame and the status text both open the same detail page, passing the post id
            // and the intentCode given to setData.
            postFrame.setOnClickListener {
                val intentScreenActions = IntentScreenActions(ctx)
                intentScreenActions.openPostDetailPage(
                    NetworkObject.PINTEREST_USER, vm, pinterestPost.id,
                    "", false, intentCode)
            }
            status.setOnClickListener {
                // Open the detail page only when no text is being selected
                if ((status.selectionStart == -1) && (status.selectionEnd == -1)) {
                    val intentScreenActions = IntentScreenActions(ctx)
                    intentScreenActions.openPostDetailPage(
                        NetworkObject.PINTEREST_USER, vm, pinterestPost.id,
                        "", false, intentCode)
                }
            }

            // Fonts are applied again on every bind.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }
}
