/*
 * Binds one Google My Business review to a list row: reviewer avatar, name, time, review text, a
 * row of five stars and a reply button. setData does the full bind: it also sets the network icon,
 * loads the avatar with Glide, applies fonts and wires the reply click. setPayloadData is a
 * lighter rebind of the text, stars and reply visibility that leaves the other views as they were.
 * Both read the review from vm.data?.gmbMonitorPost and do nothing when it is null. Their view
 * work is launched on a Dispatchers.IO scope and handed to RunOnUiThread(ctx).safely, so it can
 * finish after the plain assignments around it.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.zoho.zohosocial.databinding.MonitorGmbPostItemBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Row holder whose views are read once from the binding and reused on every bind, so each bind
 * must set every view it depends on.
 */
class VHGmbMonitor(binding: MonitorGmbPostItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val headerFrame: FrameLayout = binding.headerFrame
    val imageLayout: RelativeLayout = binding.imageLayout
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val userName: TextView = binding.userName
    val time: TextView = binding.time
    val reviewStar1: ImageView = binding.reviewStar1
    val reviewStar2: ImageView = binding.reviewStar2
    val reviewStar3: ImageView = binding.reviewStar3
    val reviewStar4: ImageView = binding.reviewStar4
    val reviewStar5: ImageView = binding.reviewStar5
    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val replyFrame: FrameLayout = binding.replyFrame
    /**
     * Full bind for this row; brand decides whether the reply button is shown.
     */
    fun setData(ctx: Context, vm: ViewModel, brand: RBrand) {

        // The network badge is always the GMB icon, even when the review is null.
        networkIcon.setImageResource(R.drawable.ic_gmb_stroke)

        val gmbMonitorPost = vm.data?.gmbMonitorPost

        if (gmbMonitorPost != null) {

            // A new scope is created on every call and is not cancelled anywhere here; its
            // launches do no background work and only pass their blocks to
            // RunOnUiThread(ctx).safely.
            val req = CoroutineScope(Dispatchers.IO)

            req.launch {
                RunOnUiThread(ctx).safely {
                    // Shows the avatar as a circle, with a blank placeholder while loading and the
                    // default user icon if the load fails.
                    Glide.with(ctx).load(gmbMonitorPost.reviewerImage)
                        .apply(
                            RequestOptions().circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_user)
                        ).into(userImage)
                }

            }

            // These three assignments run at once, while the launched block below may set status
            // text, visibility and line limit later.
            userName.text = gmbMonitorPost.reviewerName

            time.text = DateUtil().getGpTime(gmbMonitorPost.time)

            status.text = gmbMonitorPost.comment

            req.launch {
                RunOnUiThread(ctx).safely {

                    // Status is made visible again because setPayloadData hides it for an empty
                    // comment, and a recycled holder keeps that state.
                    status.visibility = View.VISIBLE
                    if (gmbMonitorPost.comment.length > 0) {
                        status.text = gmbMonitorPost.comment
                        // Collapse reviews longer than eight lines behind "view more"
                        status.post {
                            // The line count is known only after layout, which is why this check
                            // runs inside status.post. For example, a review that wraps to 12
                            // lines is capped at 8 and shows "view more", while a 5-line review
                            // gets no cap.
                            if (status.getLineCount() > 8) {
                                status.setMaxLines(8)
                                viewmore.visibility = View.VISIBLE
                            } else {
                                // Clearing the cap matters for a recycled holder that was capped
                                // at 8 lines for an earlier, longer review.
                                status.setMaxLines(Integer.MAX_VALUE)
                                viewmore.visibility = View.GONE
                            }
                        }
                        // Real review text uses the theme's primary text color and falls back to
                        // textColorDefault when the attribute is not set.
                        status.setTextColor(
                            ThemeManager.getColorByThemeAttr(
                                ctx,
                                R.attr.textColor,
                                R.color.textColorDefault
                            )
                        );
                    } else
                    {
                        // An empty comment shows the no-text label in the secondary text color, so
                        // it reads differently from a real review.
                        viewmore.visibility = View.GONE
                        status.text = ctx.resources.getString(R.string.label_no_text_gmb_review);

                        status.setTextColor(
                            ThemeManager.getColorByThemeAttr(
                                ctx,
                                R.attr.secondaryTextColor,
                                R.color.secondaryTextColorDefault
                            )
                        );
                    }
                    // The listener is set again on every bind. A tap lifts the cap so the whole
                    // review shows, and hides the link; nothing here collapses it again.
                    viewmore.setOnClickListener {
                        status.setMaxLines(Integer.MAX_VALUE)
                        viewmore.visibility = View.GONE
                    }

                }
            }


            // The rating gives the count of filled stars from the left. For example, 3 fills stars
            // 1 to 3 and empties 4 and 5, while 0, a negative value or anything above 5 empties
            // all five. Each branch sets all five stars so that none keeps the state of a recycled
            // row.
            when(gmbMonitorPost.rating) {

                1 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                2 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                3 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                4 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                5 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_enabled)
                }
                else -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
            }

            // Opens the GMB reply screen with the GOOGLE_MY_BUSINESS_PAGE network type and the
            // whole vm, not only the review.
            replyFrame.setOnClickListener {
                IntentScreenActions(ctx).openGMBReplyPage(NetworkObject.GOOGLE_MY_BUSINESS_PAGE, vm)

            }

            // The reply button shows only when the brand allows comments; otherwise GONE removes
            // it from the layout.
            replyFrame.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE

            // Name, time and "view more" use the semibold font and the review text uses regular;
            // only setData sets fonts.
            userName.setTypeface(
                FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            );

            time.setTypeface(
                FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            );

            status.setTypeface(
                FontsHelper.get(ctx, FontsConstants.REGULAR)
            );

            viewmore.setTypeface(
                FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            );
        }
    }

    /**
     * Lighter rebind: it does not touch the network icon, the avatar, the fonts or the reply click
     * listener, which keep whatever an earlier setData set.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, brand: RBrand) {
        val gmbMonitorPost = vm.data?.gmbMonitorPost

        if (gmbMonitorPost != null) {

            // The plain text assignments again run before the launched block, which decides
            // visibility and collapsing.
            userName.text = gmbMonitorPost.reviewerName

            time.text = DateUtil().getGpTime(gmbMonitorPost.time)

            status.text = gmbMonitorPost.comment

            // A new, uncancelled scope again, used only to pass the block to
            // RunOnUiThread(ctx).safely.
            val req = CoroutineScope(Dispatchers.IO)

            req.launch {
                RunOnUiThread(ctx).safely {

                    // Unlike setData, an empty comment hides the status view entirely instead of
                    // showing the no-text label, and the text color is not changed on either
                    // branch.
                    if (gmbMonitorPost.comment.length == 0) {
                       status.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    } else
                    {
                        status.visibility = View.VISIBLE
                        status.text = gmbMonitorPost.comment
                        // Same eight-line rule as in setData: over 8 lines after layout caps the
                        // text and shows "view more", otherwise the cap is cleared for recycled
                        // rows.
                        status.post {
                            if (status.getLineCount() > 8) {
                                status.setMaxLines(8)
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.setMaxLines(Integer.MAX_VALUE)
                                viewmore.visibility = View.GONE
                            }
                        }

                    }
                    // The click listener is set again so that the "view more" tap lifts the cap on
                    // this holder's status view.
                    viewmore.setOnClickListener {
                        status.setMaxLines(Integer.MAX_VALUE)
                        viewmore.visibility = View.GONE
                    }

                }
            }


            // Same mapping as in setData: ratings 1 to 5 fill that many stars, and any other value
            // leaves all five empty.
            when(gmbMonitorPost.rating) {

                1 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                2 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                3 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                4 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                5 -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_enabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_enabled)
                }
                else -> {
                    reviewStar1.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar2.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar3.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
            }

            // Reply visibility is read from brand again on each rebind, but the click target stays
            // the one setData set.
            replyFrame.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE

        }
    }
}
