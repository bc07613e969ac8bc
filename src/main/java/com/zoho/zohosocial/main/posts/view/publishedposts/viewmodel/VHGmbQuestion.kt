/*
 * Binds one RecyclerView row for a question-style post on the GOOGLE_MY_BUSINESS_PAGE network:
 * author name and avatar, owner or local-guide tag, time, text with clickable hashtags and links,
 * upvote and answer counts, and taps that open the post detail page. setData does the full bind,
 * including the avatar load, click listeners and fonts, while setPayloadData refreshes only the
 * text, tags, counts and visibilities and keeps everything else from the last setData call. Both
 * methods resolve the same configured channel, write plain text to the status view at once, and
 * build the link spannable on an IO coroutine. They share bindToken, so a spannable from either
 * method is applied only if no later bind has run on this holder.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.GmbQuestionItemBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each view reference is resolved once from the binding, so every bind of a recycled holder reuses
 * the same fields.
 */
class VHGmbQuestion(binding: GmbQuestionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val postFrame: RelativeLayout = binding.postFrame
    val headerFrame: FrameLayout = binding.headerFrame
    val imageLayout: RelativeLayout = binding.imageLayout
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val userName: TextView = binding.userName
    val time: TextView = binding.time
    val moreFrame: FrameLayout = binding.moreFrame
    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    // Bumped on every bind so a spannable built for an earlier post is not applied to this row.
    private var bindToken = 0
    val replyFrame: FrameLayout = binding.replyFrame
    val upvoteText: TextView = binding.gmbUpvoteText
    val likeCountFrame: LinearLayout = binding.likeCountLayout
    val answerText: TextView = binding.gmbAnswerText
    val answerIcon: ImageView = binding.answerIcon
    val ownerTag: TextView = binding.ownerTag
    val localGuideTag: TextView = binding.localGuideTag

    /**
     * Does nothing when vm.data or its gmbQuestion is null, so the row keeps whatever a previous
     * bind left. intentCode is passed unchanged to each detail-page call below.
     */
    fun setData(
        ctx: Context,
        vm: ViewModel,
        brand: RBrand,
        intentCode: Int
    ) {
        // Set before the null check, so even a row without question data gets the network icon.
        networkIcon.setImageResource(R.drawable.ic_gmb_stroke)
        val gmbQuestion = vm.data?.gmbQuestion
        var rGmbChannel: RChannel? = null
        // There is no break, so when several channels match the network and type "2", the last one
        // wins. The result is only read in the owner branch.
        for (rChannel: RChannel in brand.configured_channels) {
            if (rChannel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && rChannel.type == "2") {
                rGmbChannel = rChannel
            }
        }
        if (gmbQuestion != null) {
            time.text = gmbQuestion.displayTime
            // Each branch sets both tag visibilities explicitly. A recycled holder may still carry
            // a tag from the previous post, and leaving one unset would show it on the wrong row.
            if (gmbQuestion.isOwner) {
                ownerTag.visibility = View.VISIBLE
                localGuideTag.visibility = View.GONE
                // For an owner question with a matching channel, the name comes from the channel's
                // profile_name and the avatar is a bundled drawable. Only without a channel is the
                // question's own name and picture used.
                if (rGmbChannel != null) {
                    userName.text = rGmbChannel.profile_name
                    RunOnUiThread(ctx).safely {
                        // circleCrop rounds the avatar, the blank circle shows while loading, and
                        // ic_default_user replaces it if the load fails.
                        Glide.with(ctx)
                            .load(R.drawable.ic_gmb_default)
                            .apply(
                                RequestOptions()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_user)
                            )
                            .into(userImage)
                    }
                } else {
                    userName.text = gmbQuestion.name
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .load(gmbQuestion.picture)
                            .apply(
                                RequestOptions()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_user)
                            )
                            .into(userImage)
                    }
                }
            } else {
                if (gmbQuestion.isLocalGuide) {
                    ownerTag.visibility = View.GONE
                    localGuideTag.visibility = View.VISIBLE
                    userName.text = gmbQuestion.name
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .load(gmbQuestion.picture)
                            .apply(
                                RequestOptions()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_user)
                            )
                            .into(userImage)
                    }
                } else {
                    ownerTag.visibility = View.GONE
                    localGuideTag.visibility = View.GONE
                    userName.text = gmbQuestion.name
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .load(gmbQuestion.picture)
                            .apply(
                                RequestOptions()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_user)
                            )
                            .into(userImage)
                    }
                }
            }
            // LinkMovementMethod lets the clickable spans added later respond to taps. SPANNABLE
            // keeps the buffer able to hold those spans. The plain text shows at once, so the row
            // is not blank while the spannable is built.
            status.movementMethod = LinkMovementMethod.getInstance()
            status.setText(gmbQuestion.text, TextView.BufferType.SPANNABLE)
            // The token is captured before the coroutine starts, so each pending job remembers
            // which bind created it.
            val token = ++bindToken
            // The hashtag and URL parsing runs off the main thread, and its result is applied to
            // the views in the callback below.
            CoroutineScope(Dispatchers.IO).launch {
                val spannable: Spannable = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    gmbQuestion.text,
                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE
                )
                RunOnUiThread(ctx).safely {
                    // If the holder was rebound in the meantime (for example token 3 here but
                    // bindToken now 4), the result belongs to the old post and is dropped.
                    if (token != bindToken) return@safely
                    if (gmbQuestion.text.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = spannable
                        // lineCount is only valid after layout, so the check is posted. For
                        // example, text that wraps to 12 lines is clipped to 8 and shows viewmore,
                        // while 8 lines or fewer get an unlimited maxLines and a hidden viewmore.
                        status.post {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Int.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }

                    // Expanding is one-way for this bind. The next bind recomputes maxLines after
                    // its own layout pass.
                    viewmore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                }
            }
            // A zero count yields an empty string, which later hides likeCountFrame. If the
            // formatter throws, the raw count is used instead, so 5 becomes "5 Upvotes".
            upvoteText.text = if (gmbQuestion.upvoteCount == 0) ""
            else {
                try {
                    NumberFormatter.format(gmbQuestion.upvoteCount.toLong())
                } catch (e: Exception) {
                    gmbQuestion.upvoteCount.toString() + " Upvotes"
                }
            }
            // Visibility is set as a side effect inside the expression, so a zero count hides the
            // view and a non-zero count shows it again on a recycled row.
            answerText.text = if (gmbQuestion.answersCount == 0) {
                answerText.visibility = View.GONE
                ""
            } else {
                try {
                    answerText.visibility = View.VISIBLE
                    val formattedCountValue = NumberFormatter.format(gmbQuestion.answersCount.toLong())
                    // The singular label is chosen only when the formatted text is exactly "1".
                    // The fallback always uses the plural label, for example "3 " plus the plural
                    // label.
                    val label = if (formattedCountValue == "1") ctx.resources.getString(R.string.action_answer)
                    else ctx.resources.getString(R.string.action_answers)
                    "$formattedCountValue $label"
                } catch (e: Exception) {
                    gmbQuestion.answersCount.toString() + " " + ctx.resources.getString(R.string.action_answers)
                }
            }
            if (gmbQuestion.isAnswered) {
                answerIcon.setImageResource(R.drawable.ic_answer_filled)
            }
            else {
                answerIcon.setImageResource(R.drawable.ic_answer)
            }
            // The reply frame passes true for the boolean argument, and the post frame and status
            // text pass false. All three send the question id and an empty string.
            replyFrame.setOnClickListener {
                IntentScreenActions(ctx).openPostDetailPage(
                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                    vm,
                    gmbQuestion.id,
                    "",
                    true,
                    intentCode
                )
            }
            postFrame.setOnClickListener {
                IntentScreenActions(ctx).openPostDetailPage(
                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                    vm,
                    gmbQuestion.id,
                    "",
                    false,
                    intentCode
                )
            }
            status.setOnClickListener {
                // Open the detail page only when the tap is not part of a text selection
                if (status.selectionStart == -1 && status.selectionEnd == -1) {
                    IntentScreenActions(ctx).openPostDetailPage(
                        NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                        vm,
                        gmbQuestion.id,
                        "",
                        false,
                        intentCode
                    )
                }
            }
            // Copies the raw question text, not the spannable. Returning true consumes the long
            // press, so the click listener does not fire afterwards.
            status.setOnLongClickListener {
                ClipBoardManager.copy(
                    ctx,
                    gmbQuestion.text,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )
                true
            }
            // The reply entry point is shown only when the brand's is_comment_allowed flag is set.
            if (brand.is_comment_allowed)
               replyFrame.visibility = View.VISIBLE
            else
                replyFrame.visibility = View.GONE
            // This checks the plain text written just above, not the spannable, so an empty
            // question is hidden straight away. The coroutine later sets the same visibility.
            if (status.text.toString().isEmpty())
                status.visibility = View.GONE
            else
                status.visibility = View.VISIBLE
            // The upvote text is empty only when the count was 0, so the whole like frame
            // collapses instead of showing an empty label.
            if (TextUtils.isEmpty(upvoteText.text))
                likeCountFrame.visibility = View.GONE
            else
                likeCountFrame.visibility = View.VISIBLE

            // Typefaces are set on every full bind, so styling does not depend on the layout
            // defaults. setPayloadData does not touch them.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            upvoteText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            answerText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            ownerTag.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            localGuideTag.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * A lighter rebind for payload updates. It does not load the avatar, reattach the detail-page
     * or clipboard listeners, set the network icon or set typefaces, so it relies on an earlier
     * setData call on this holder.
     */
    fun setPayloadData(
        ctx: Context,
        vm: ViewModel,
        brand: RBrand
    ) {
        val gmbQuestion = vm.data?.gmbQuestion
        var rGmbChannel: RChannel? = null
        // Same channel lookup as setData, where the last channel matching the network and type "2"
        // wins. It affects only the owner's displayed name here.
        for (rChannel: RChannel in brand.configured_channels) {
            if (rChannel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && rChannel.type == "2") {
                rGmbChannel = rChannel
            }
        }
        if (gmbQuestion != null) {
            // The tags and name follow the same three-way rule as setData. The avatar keeps
            // whatever the last full bind loaded.
            if (gmbQuestion.isOwner) {
                ownerTag.visibility = View.VISIBLE
                localGuideTag.visibility = View.GONE
                if (rGmbChannel != null) {
                    userName.text = rGmbChannel.profile_name
                } else {
                    userName.text = gmbQuestion.name
                }
            } else {
                if (gmbQuestion.isLocalGuide) {
                    ownerTag.visibility = View.GONE
                    localGuideTag.visibility = View.VISIBLE
                    userName.text = gmbQuestion.name
                } else {
                    ownerTag.visibility = View.GONE
                    localGuideTag.visibility = View.GONE
                    userName.text = gmbQuestion.name
                }
            }
            time.text = gmbQuestion.displayTime
            status.movementMethod = LinkMovementMethod.getInstance()
            status.setText(gmbQuestion.text, TextView.BufferType.SPANNABLE)
            // Incrementing the shared token here means a refresh overrides any spannable still
            // pending from an earlier setData or setPayloadData.
            val token = ++bindToken
            CoroutineScope(Dispatchers.IO).launch {
                val spannable: Spannable = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    gmbQuestion.text,
                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE
                )
                RunOnUiThread(ctx).safely {
                    if (token != bindToken) return@safely
                    if (gmbQuestion.text.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = spannable
                        status.post {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Int.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }

                    // The listener is reattached because this path may run before a full bind's
                    // callback. Without it, viewmore could be shown with no expand action.
                    viewmore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                }
            }
            // This uses the same formatting and fallback as setData, so a zero count clears the
            // text and hides likeCountFrame further down.
            upvoteText.text = if(gmbQuestion.upvoteCount == 0) ""
            else {
                try {
                    NumberFormatter.format(gmbQuestion.upvoteCount.toLong())
                } catch (e: Exception) {
                    gmbQuestion.upvoteCount.toString() + " Upvotes"
                }
            }
            if (gmbQuestion.isAnswered) {
                answerIcon.setImageResource(R.drawable.ic_answer_filled)
            }
            else {
                answerIcon.setImageResource(R.drawable.ic_answer)
            }
            // The same singular and plural rule as setData applies, and the visibility is again
            // set inside the expression, so an updated count of 0 hides the answer text.
            answerText.text = if (gmbQuestion.answersCount == 0) {
                answerText.visibility = View.GONE
                ""
            } else {
                try {
                    answerText.visibility = View.VISIBLE
                    val countStr = NumberFormatter.format(gmbQuestion.answersCount.toLong())
                    val label = if (countStr == "1") ctx.resources.getString(R.string.action_answer) else ctx.resources.getString(R.string.action_answers)
                    "$countStr $label"
                } catch (e: Exception) {
                    gmbQuestion.answersCount.toString() + " " + ctx.resources.getString(R.string.action_answers)
                }
            }
            // Reapplied here so a change to the brand's comment setting takes effect without a
            // full rebind.
            if (brand.is_comment_allowed)
                replyFrame.visibility = View.VISIBLE
            else
                replyFrame.visibility = View.GONE
            if (status.text.toString().isEmpty())
                status.visibility = View.GONE
            else
                status.visibility = View.VISIBLE
            // The like frame visibility is recomputed from the freshly written upvote text, so a
            // count dropping to 0 collapses the frame.
            if (TextUtils.isEmpty(upvoteText.text))
                likeCountFrame.visibility = View.GONE
            else
                likeCountFrame.visibility = View.VISIBLE
        }
    }
}
