/*
 * Binds one gmbPost from the row's ViewModel into its list item: a default avatar, name, time, a
 * summary that collapses past eight lines, a media pager with dots, view and click counts, and an
 * optional call-to-action button. setData does the full bind. setPayloadData only refreshes the
 * summary and the footer visibility, so it relies on an earlier setData for everything else. Both
 * leave the views untouched when the ViewModel holds no gmbPost.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.GmbPostItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter

class VHGmb(binding : GmbPostItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val userName = binding.userName
    val time = binding.time
    val moreFrame = binding.moreFrame
    val imageFrame = binding.gmbPostBody.imageFrame
    val imageViewPager = binding.gmbPostBody.imageViewPager
    val dotsFrame = binding.gmbPostBody.dotsFrame
    val dotsIndicator = binding.gmbPostBody.dotsIndicator
    val status = binding.gmbPostBody.status
    val viewmore = binding.gmbPostBody.viewmore
    val callToAction = binding.gmbPostBody.callToAction
    val top_footer_frame = binding.topFooterFrame
    val viewCountFrame = binding.viewCountFrame
    val viewCount = binding.viewCount
    val gmbClicks = binding.gmbClicks

    /**
     * The network icon is set even when there is no gmbPost; every other view keeps its previous
     * state when vm.data or its gmbPost is null.
     */
    fun setData(ctx: Context, vm: ViewModel) {
        networkIcon.setImageResource(R.drawable.ic_gmb_stroke)
        if (vm.data?.gmbPost != null) {
            val post = vm.data!!.gmbPost!!
            // The avatar is always the bundled default drawable, circle-cropped; no image from the
            // post is used.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(R.drawable.ic_gmb_default).apply(RequestOptions().circleCrop()).into(userImage)
            }
            userName.text = post.userName
            time.text = DateUtil().getGpTime(post.time)
            status.text = post.summary
            RunOnUiThread(ctx).safely {
                if (post.summary.isEmpty()) {
                    status.visibility = View.GONE
                    viewmore.visibility = View.GONE
                } else {
                    status.visibility = View.VISIBLE
                    status.text = post.summary
                    // lineCount is only meaningful after the TextView has been laid out, so the
                    // check is posted to run after layout. For example, a summary that wraps to 9
                    // lines is cut to 8 and shows view more, while 8 or fewer lines show in full.
                    status.post {
                        if (status.lineCount > 8) {
                            status.maxLines = 8
                            viewmore.visibility = View.VISIBLE
                        } else {
                            status.maxLines = Int.MAX_VALUE
                            viewmore.visibility = View.GONE
                        }
                    }

                }
                // Tapping view more expands the summary for this bind only; the next bind measures
                // the text again and may collapse it.
                viewmore.setOnClickListener {
                    status.maxLines = Int.MAX_VALUE
                    viewmore.visibility = View.GONE
                }

            }

            // The pager shows only for POST_TYPE MEDIA with at least one item. The dots are hidden
            // for a single item because there is nothing to page between.
            if (post.POST_TYPE == "MEDIA" && post.media.isNotEmpty()) {
                imageFrame.visibility = View.VISIBLE
                if(post.media.size == 1)
                    dotsFrame.visibility = View.GONE
                else
                    dotsFrame.visibility = View.VISIBLE
                imageViewPager.adapter = ImagesAdapter(post.media)
                dotsIndicator.setViewPager(imageViewPager)
                (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.getDataSetObserver())
            } else {
                imageFrame.visibility = View.GONE
            }

            viewCount.text = NumberFormatter.format(post.viewsCount)
            val clicksCount = NumberFormatter.format(post.clicksCount)
            // The singular label is chosen only when the formatted count reads exactly "1".
            val clickLabel = if (clicksCount == "1") ctx.resources.getString(R.string.label_click)
            else ctx.resources.getString(R.string.label_clicks)
            gmbClicks.text = "$clicksCount $clickLabel"
            // The clicks text hides when its formatted count is "0", but the whole footer hides
            // only when both raw counts are 0. For example, 5 views and 0 clicks keeps the footer
            // visible, showing just the view count.
            if(clicksCount == "0")
                gmbClicks.visibility = View.GONE
            else
                gmbClicks.visibility = View.VISIBLE
            if(post.viewsCount == 0 && post.clicksCount == 0)
                top_footer_frame.visibility = View.GONE
            else
                top_footer_frame.visibility = View.VISIBLE

            if(status.text.toString().isEmpty())
                status.visibility = View.GONE
            else
                status.visibility = View.VISIBLE

            // Unrecognised or missing action types map to empty text, and empty text keeps the
            // button hidden below even when a URL exists.
            val callText = when(post.actionType){
                "BOOK" -> "Book"
                "SHOP" -> "Shop"
                "ORDER" -> "Order"
                "LEARN_MORE" -> "Learn more"
                "SIGN_UP" -> "Sign up"
                else -> ""
            }
            if(post.actionUrl.isNotEmpty() && callText.isNotEmpty()) {
                callToAction.visibility = View.VISIBLE
                callToAction.text = callText
            }else{
                callToAction.visibility = View.GONE
            }

            // The listener is attached whether or not the button is visible.
            callToAction.setOnClickListener {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(
                        if(post.actionUrl.contains("http://", true) || post.actionUrl.contains("https://", true))
                            post.actionUrl
                        else
                            "https://"+post.actionUrl
                    ))
                    ctx.startActivity(i)
                }catch (e: Exception){

                }
            }

            // Fonts are applied again on every full bind; setPayloadData does not touch them.
            userName.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            time.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            status.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
            viewCount.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            callToAction.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            gmbClicks.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            viewmore.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        }
    }

    /**
     * Rebinds for a payload update by repeating setData's summary and footer-visibility logic.
     * Media, the count texts, the action button and the fonts stay as the earlier setData left
     * them.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel){
        if(vm.data?.gmbPost != null){
            val post = vm.data!!.gmbPost!!
            status.text = post.summary
            RunOnUiThread(ctx).safely {
                if (post.summary.isEmpty()) {
                    status.visibility = View.GONE
                    viewmore.visibility = View.GONE
                } else {
                    status.visibility = View.VISIBLE
                    status.text = post.summary
                    status.post {
                        if (status.lineCount > 8) {
                            status.maxLines = 8
                            viewmore.visibility = View.VISIBLE
                        } else {
                            status.maxLines = Int.MAX_VALUE
                            viewmore.visibility = View.GONE
                        }
                    }

                }
                viewmore.setOnClickListener {
                    status.maxLines = Int.MAX_VALUE
                    viewmore.visibility = View.GONE
                }

            }

            // Footer visibility follows the new counts, but the viewCount and gmbClicks texts
            // themselves are not refreshed here.
            if(post.viewsCount == 0 && post.clicksCount == 0)
                top_footer_frame.visibility = View.GONE
            else
                top_footer_frame.visibility = View.VISIBLE

            if(status.text.toString().isEmpty())
                status.visibility = View.GONE
            else
                status.visibility = View.VISIBLE

        }
    }

}
