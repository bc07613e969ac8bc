/*
 * Binds one Google My Business review and the business's reply to it into a list row, with star
 * rating, avatars, times and edit/delete actions. setData does a full bind. setPayloadData
 * re-applies only the text, rating and action parts, and leaves the icon, avatars, text colour and
 * fonts alone. Both read vm.data?.gmbMonitorPost and bind nothing when it is null. Each piece of
 * view work that needs layout or image loading is launched on an IO coroutine that only hands a
 * block to RunOnUiThread(ctx).safely, so those steps finish after the synchronous text assignments
 * that follow them.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.MonitorGmbReplyPostItemBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The holder caches every view it touches from the binding once, so each later bind of a recycled
 * row reuses these references instead of looking views up again.
 */
class VHGmbReplyMonitor(binding: MonitorGmbReplyPostItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val imageLayout = binding.imageLayout
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val userName = binding.userName
    val time = binding.time
    /**
     * The five star images are filled from left to right by the rating in setData and
     * setPayloadData; every bind sets all five, so no star keeps its state from an earlier item.
     */
    val reviewStar1 = binding.reviewStar1
    val reviewStar2 = binding.reviewStar2
    val reviewStar3 = binding.reviewStar3
    val reviewStar4 = binding.reviewStar4
    val reviewStar5 = binding.reviewStar5
    val status = binding.status
    val viewmore = binding.viewmore

    /**
     * The reply half of the row mirrors the review half: an avatar, a network icon, a name, a
     * time, a collapsible text and its own "view more" toggle.
     */
    val replyImageLayout = binding.replyImageLayout
    val replyUserImage = binding.replyUserImage

    val replyNetworkIcon = binding.replyNetworkIcon

    val replyUserName = binding.replyUserName

    val replyTime = binding.replyTime

    val reply = binding.reply

    val replyViewmore = binding.replyViewmore
    /**
     * Both buttons are shown or hidden together, depending on the brand's is_comment_allowed flag.
     */
    val edit = binding.edit
    val delete = binding.delete

    /**
     * Performs the full bind and is meant for a fresh or recycled row. It sets the GMB network
     * icon, loads both avatars, writes names and times, and collapses long texts. It also maps the
     * rating to stars, wires edit and applies fonts to each text view. brand only decides whether
     * edit and delete appear.
     */
    fun setData(ctx: Context, vm: ViewModel, brand: RBrand) {
        (networkIcon).setImageResource(R.drawable.ic_gmb_stroke)

        // When the item has no GMB post, the whole body is skipped, so the row keeps whatever an
        // earlier bind put into its views.
        val gmbMonitorPost = vm.data?.gmbMonitorPost
        gmbMonitorPost?.let { gmbPost ->

            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx)
                            .load(R.drawable.ic_gmb_default)
                            .apply(RequestOptions().circleCrop())
                            .into(replyUserImage)
                    Glide.with(ctx)
                            .load(gmbPost.reviewerImage)
                            .apply(
                                    RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                                            .error(R.drawable.ic_default_user)
                            )
                            .into(userImage)
                }
            }
            (userName).text = gmbPost.reviewerName
            (replyUserName).text = gmbPost.replyProfileName
            (time).text = DateUtil().getGpTime(gmbPost.time)
            (replyTime).text = DateUtil().getGpTime(gmbPost.replyTime)


            (status).text = gmbPost.comment

            // Visibility is forced back to VISIBLE because setPayloadData hides status for an
            // empty comment, and a recycled holder can arrive here in that state.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    (status).visibility = View.VISIBLE
                    // An empty comment is not hidden here, unlike in setPayloadData. It shows a
                    // "no text" label in the secondary text colour, and the toggle stays hidden
                    // because the label never needs collapsing. The toggle's click listener is set
                    // in both cases and, when tapped, removes the line cap and hides itself.
                    if (gmbPost.comment.isNotEmpty()) {
                        (status).text = gmbPost.comment
                        // Long review text is collapsed to 8 lines behind a "view more" toggle
                        (status).post {
                            // lineCount is only meaningful once the view has been laid out with
                            // the new text, which is why the check sits inside post. Example: a
                            // review that wraps to 12 lines is capped at 8 with "view more" shown,
                            // while a 5-line review gets an unlimited cap and no toggle. The
                            // explicit Int.MAX_VALUE matters because a recycled holder may still
                            // carry the 8-line cap from a previous long review.
                            if ((status).lineCount > 8) {
                                (status).maxLines = 8
                                (viewmore).visibility = View.VISIBLE
                            } else {
                                (status).maxLines = Int.MAX_VALUE
                                (viewmore).visibility = View.GONE
                            }
                        }

                        (status).setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault))
                    } else {
                        (status).text = ctx.resources.getString(R.string.label_no_text_gmb_review)

                        (status).setTextColor(
                                ThemeManager.getColorByThemeAttr(
                                        ctx,
                                        R.attr.secondaryTextColor,
                                        R.color.secondaryTextColorDefault
                                )
                        )
                        (viewmore).visibility = View.GONE

                    }
                    (viewmore).setOnClickListener {
                        (status).maxLines = Int.MAX_VALUE
                        (viewmore).visibility = View.GONE
                    }
                }
            }
            (reply).text = gmbPost.reply

            // Unlike the review, an empty reply is not replaced by a label: both the reply text
            // and its toggle are hidden, so the row shows only the reply header.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {

                    // The same post-then-measure rule as the review text applies, with the same
                    // 8-line threshold and reset to an unlimited cap for short replies.
                    if (gmbPost.reply.isNotEmpty()) {
                        (reply).visibility = View.VISIBLE
                        (reply).text = gmbPost.reply
                        (reply).post {
                            if ((reply).lineCount > 8) {
                                (reply).maxLines = 8
                                (replyViewmore).visibility = View.VISIBLE
                            } else {
                                (reply).maxLines = Int.MAX_VALUE
                                (replyViewmore).visibility = View.GONE
                            }
                        }
                    } else {
                        (reply).visibility = View.GONE
                        (replyViewmore).visibility = View.GONE

                    }
                    (replyViewmore).setOnClickListener {
                        (reply).maxLines = Int.MAX_VALUE
                        (replyViewmore).visibility = View.GONE
                    }
                }
            }

            // The rating becomes a count of enabled stars from the left. For example, 3 enables
            // stars 1–3 and disables 4–5. Any value outside 1..5, including 0 or a negative
            // number, falls to else and shows all five disabled.
            when (gmbPost.rating) {
                1 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
                2 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
                3 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
                4 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
                5 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_enabled)
                }
                else -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
            }
            (edit).setOnClickListener {
                // Edit opens the GMB reply screen with the Google My Business page network
                // constant and the whole item vm, not just the post, so that screen receives the
                // same object this row was bound from.
                IntentScreenActions(ctx).openGMBReplyPage(NetworkObject.GOOGLE_MY_BUSINESS_PAGE, vm)
            }


            // Edit and delete are both gated on the brand's is_comment_allowed flag: both show
            // when it is true and both are GONE when it is false.
            if (brand.is_comment_allowed) {
                (edit).visibility = View.VISIBLE
                (delete).visibility = View.VISIBLE
            } else {
                (edit).visibility = View.GONE
                (delete).visibility = View.GONE
            }

            (userName).typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            (time).typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            (status).typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            (replyUserName).typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            (replyTime).typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            (reply).typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            (edit).typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            (delete).typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            (viewmore).typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * Re-applies the parts of the row that can change for an existing item: names, times, comment
     * and reply text with collapsing, the rating and the edit/delete state. It does not set the
     * network icon, reload avatars, recolour text or reapply fonts, so those keep what the last
     * setData produced. It relies on setData having run on this holder before.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, brand: RBrand) {
        // As in setData, a missing GMB post leaves every view exactly as it was.
        val gmbMonitorPost = vm.data?.gmbMonitorPost
        gmbMonitorPost?.let { gmbPost ->

            (userName).text = gmbPost.reviewerName
            (replyUserName).text = gmbPost.replyProfileName
            (time).text = DateUtil().getGpTime(gmbPost.time)
            (replyTime).text = DateUtil().getGpTime(gmbPost.replyTime)
            (status).text = gmbPost.comment

            // This coroutine and the reply one below are launched and not awaited, so their
            // visibility and line-cap changes land after the synchronous rating and edit/delete
            // updates further down.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    // Here an empty comment hides the status view and its toggle outright, rather
                    // than showing the "no text" label that setData uses. The text colour is not
                    // touched in either branch.
                    if (gmbPost.comment.isNotEmpty()) {
                        (status).visibility = View.VISIBLE
                        (status).text = gmbPost.comment
                        (status).post {
                            // Same measurement as in setData: after layout, more than 8 lines caps
                            // the view at 8 and shows "view more", otherwise the cap is lifted and
                            // the toggle hidden.
                            if ((status).lineCount > 8) {
                                (status).maxLines = 8
                                (viewmore).visibility = View.VISIBLE
                            } else {
                                (status).maxLines = Int.MAX_VALUE
                                (viewmore).visibility = View.GONE
                            }
                        }
                    } else {
                        (status).visibility = View.GONE
                        (viewmore).visibility = View.GONE
                    }
                    (viewmore).setOnClickListener {
                        (status).maxLines = Int.MAX_VALUE
                        (viewmore).visibility = View.GONE
                    }
                }
            }
            (reply).text = gmbPost.reply

            // The reply handling is identical to setData: an empty reply hides both the text and
            // its toggle, and a non-empty one is shown and measured after layout.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {

                    if (gmbPost.reply.isNotEmpty()) {
                        (reply).visibility = View.VISIBLE
                        (reply).text = gmbPost.reply
                        (reply).post {
                            // For example, a 9-line reply is capped at 8 with "view more" visible,
                            // while an 8-line reply is left uncapped because the test is strictly
                            // greater than 8.
                            if ((reply).lineCount > 8) {
                                (reply).maxLines = 8
                                (replyViewmore).visibility = View.VISIBLE
                            } else {
                                (reply).maxLines = Int.MAX_VALUE
                                (replyViewmore).visibility = View.GONE
                            }
                        }
                    } else {
                        (reply).visibility = View.GONE
                        (replyViewmore).visibility = View.GONE

                    }
                    (replyViewmore).setOnClickListener {
                        (reply).maxLines = Int.MAX_VALUE
                        (replyViewmore).visibility = View.GONE
                    }
                }
            }

            // The star mapping repeats setData's exactly, so a changed rating payload redraws all
            // five stars. A rating outside 1..5 shows none enabled.
            when (gmbPost.rating) {
                1 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
                2 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
                3 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
                4 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
                5 -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_enabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_enabled)
                }
                else -> {
                    (reviewStar1).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar2).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar3).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar4).setImageResource(R.drawable.ic_review_star_disabled)
                    (reviewStar5).setImageResource(R.drawable.ic_review_star_disabled)
                }
            }
            (edit).setOnClickListener {
                // The listener is replaced on every payload bind, so it always refers to the vm
                // passed in the latest call rather than one captured by an earlier bind.
                IntentScreenActions(ctx).openGMBReplyPage(NetworkObject.GOOGLE_MY_BUSINESS_PAGE, vm)
            }
            // The brand's permission is re-checked on each payload, so a brand change reaching
            // this row through a payload bind shows or hides edit and delete without a full
            // rebind.
            if (brand.is_comment_allowed) {
                (edit).visibility = View.VISIBLE
                (delete).visibility = View.VISIBLE
            } else {
                (edit).visibility = View.GONE
                (delete).visibility = View.GONE
            }
        }
    }
}
