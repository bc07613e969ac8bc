/*
 * Binds one Pinterest post from the view model onto a post-detail row: page avatar, page name,
 * description with hashtag and link spans, display time and a swipeable media pager with a dot
 * indicator. setData is the only entry point and does nothing when the view model holds no
 * Pinterest post. The description is first shown as raw text, then replaced by a spannable built
 * on a background coroutine. boundPost lets that late result be dropped if the recycled holder has
 * since been bound to another post.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest.Post
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.PinterestPostDetailItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VHPinterestPost(
    binding: PinterestPostDetailItemBinding
): RecyclerView.ViewHolder(
    binding.root
) {
    val headerFrame = binding.headerFrame
    val viewMore = binding.postBody.viewmore
    val userName = binding.userName
    val userImage = binding.userImage
    val time = binding.time
    val status = binding.postBody.status
    val imageFrame = binding.postBody.imageFrame
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    /**
     * Post most recently passed through setData, compared by identity in the background span
     * callback so that a result for an earlier post is ignored once this holder shows a different
     * one.
     */
    private var boundPost: Any? = null

    fun setData(
        ctx: Context,
        vm: ViewModel,
        presenter: Any?,
        intentCode: Int,
        brand: RBrand
    ) {
        // A null data object or null post skips the whole bind, so the views keep whatever the
        // previous bind left in them.
        vm.data?.pinterestPost?.let {
            CoroutineScope(Dispatchers.IO).launch { RunOnUiThread(ctx).safely {
                // The avatar is cropped to a circle, shows a blank circle while loading and falls
                // back to the default user icon if the load fails.
                Glide.with(ctx)
                    .load(it.page_image)
                    .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                    .into(userImage)
            }}
            // An empty page name falls back to a string resource label, so the name field is never
            // left blank.
            userName.text = if (it.page_name.isEmpty()) ctx.resources.getString(R.string.label_instagram_user) else it.page_name
            status.movementMethod = LinkMovementMethod.getInstance()
            // Raw description shown at once so the row has text while the spannable version is
            // built; it is replaced when that completes.
            status.setText(it.description, TextView.BufferType.SPANNABLE)
            boundPost = it
            CoroutineScope(Dispatchers.IO).launch {
                val span = TextParsers.getHashtagsAndURLSpannable(ctx, it.description, NetworkObject.INSTAGRAM_USER)
                RunOnUiThread(ctx).safely {
                    // Identity check, not equality, so a different post instance with identical
                    // content still counts as stale.
                    if (boundPost !== it) return@safely
                    if (it.description.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = span
                        // Collapse long descriptions to 8 lines and offer "view more"
                        status.post {
                            // lineCount is only known after layout, hence the check inside
                            // status.post; e.g. 12 lines clamps to 8 and shows view more, 5 lines
                            // shows all.
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                // Resetting to unlimited is needed because a recycled holder may
                                // still carry the 8-line limit from an earlier post.
                                status.maxLines = Integer.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }

                    // Expanding is one-way: the button hides itself and nothing collapses the text
                    // again within this bind.
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }

            // Long-press copies the plain description, not the spans, and returning true consumes
            // the event.
            status.setOnLongClickListener { _ ->
                ClipBoardManager.copy(ctx, it.description, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }

            it.display_time.apply {
                if (this.isNotEmpty()) {
                    time.visibility = View.VISIBLE
                    time.text = this
                }
                else {
                    time.visibility = View.GONE
                }
            }

            // Only posts whose POST_TYPE is exactly "MEDIA" show the pager; any other type hides
            // the whole image frame.
            if(
                it.POST_TYPE == "MEDIA"
            ){
                it.media.apply {
                    if(this.isNotEmpty()) {
                        imageFrame.visibility = View.VISIBLE

                        // A single image needs no page dots, so the dot frame is hidden.
                        if(this.size == 1) {
                            dotsFrame.visibility = View.GONE
                        } else {
                            dotsFrame.visibility = View.VISIBLE
                        }
                        
                        // A fresh adapter is made on every bind; the dot indicator is attached to
                        // the pager and then registered to follow the adapter's data changes.
                        imageViewPager.adapter = ImagesAdapter(this, false)
                        dotsIndicator.setViewPager(imageViewPager)
                        (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
                    }
                    else {
                        imageFrame.visibility = View.GONE
                    }
                }
            }
            else {
                imageFrame.visibility = View.GONE
            }

            MLog.e("INTENT CODE", "${intentCode}")

            // Runs before the background span arrives, so visibility here reflects the raw
            // description; the callback later sets it again.
            if(status.text.toString().isEmpty())
                status.visibility = View.GONE
            else
                status.visibility = View.VISIBLE

            userName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            time.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            status.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        }
    }
}
