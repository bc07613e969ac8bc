/*
 * Binds one Google Business Profile question row in a RecyclerView from the question held in a
 * ViewModel and the brand's configured channels. setData does a full bind, which includes the
 * avatar, the long-press copy action and typefaces. setPayloadData refreshes only the text, tags
 * and counts. Both pick the author label from the owner, local guide and visitor flags, show the
 * raw question text at once, then swap in a parsed spannable built on an IO coroutine. The
 * boundQuestion field drops that late result if the row has since been bound to another question.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.GmbQuestion
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.GmbQuestionDetailItemBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VHMonitorGmbQuestionDetail(binding: GmbQuestionDetailItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Shown only when the question text renders past 8 lines; tapping it expands the text.
     */
    val viewmore: TextView = binding.viewmore
    val viewMoreCommentsLabel: TextView = binding.viewMoreCommentsLabel
    val viewMoreCommentsFrame: FrameLayout = binding.viewMoreCommentsFrame
    val status: TextView = binding.status
    val answerText: TextView = binding.gmbAnswerText
    val networkIcon: ImageView = binding.networkIcon
    val postFrame: LinearLayout = binding.postFrame
    val headerFrame: FrameLayout = binding.headerFrame
    /**
     * Hidden whenever the upvote text is empty, which happens when the upvote count is zero.
     */
    val likeCountFrame: LinearLayout = binding.likeCountLayout
    val imageLayout: RelativeLayout = binding.imageLayout
    val userImage: ImageView = binding.userImage
    val userName: TextView = binding.userName
    val time: TextView = binding.time
    val upvoteText: TextView = binding.gmbUpvoteText
    val localGuideTag: TextView = binding.localGuideTag
    val ownerTag: TextView = binding.ownerTag
    val progress: ProgressBar = binding.progress

    // The question this row was last bound to, so late parse results for an earlier one are dropped.
    private var boundQuestion: GmbQuestion? = null

    /**
     * Full bind that must run on the main thread because it touches views directly. If vm.data or
     * its gmbQuestion is null, nothing past the network icon changes, so a recycled row keeps the
     * previous question's content.
     */
    fun setData(ctx: Context, vm: ViewModel, brand: RBrand) {
        networkIcon.setImageResource(R.drawable.ic_gmb_stroke)

        var gmbQuestion: GmbQuestion?=null
        vm.data?.let {
            gmbQuestion=it.gmbQuestion
        }

        var brandOwnerGmbPage: RChannel? = null
        // The loop does not break, so if several channels have this network and type "2", the last
        // one in the list is used.
        for (channel in brand.configured_channels) {
            if (channel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && channel.type == "2") {
                brandOwnerGmbPage = channel
            }
        }
        gmbQuestion?.let { questionPost ->
            /** OWNER  **/
            time.text = DateUtil().getGpTime(questionPost.time)
            if (questionPost.isOwner) {
                ownerTag.visibility = View.VISIBLE
                localGuideTag.visibility = View.GONE

                //if we have brand gmb page connected as owner to this work location
                if (brandOwnerGmbPage != null) {
                    userName.text = brandOwnerGmbPage.profile_name
                    // The coroutine starts on IO but moves straight back through RunOnUiThread, so
                    // the Glide request is issued from the UI side.
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            // When the brand page owns the location, the row shows the page's
                            // profile name with a bundled default icon instead of the question's
                            // own picture.
                            Glide.with(ctx).load(R.drawable.ic_gmb_default)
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
                //if we have no connected brand gmb page connected as owner to this work location
                else {
                    // With no matching brand channel, the owner row falls back to the question's
                    // own name and picture, and shows the error drawable if the load fails.
                    userName.text = questionPost.name
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(questionPost.picture)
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
            }
            /** LOCAL GUIDE **/
            else if (questionPost.isLocalGuide) {
                // Both tags are set explicitly in every branch because a recycled holder keeps
                // whatever visibility the previous bind left.
                ownerTag.visibility = View.GONE
                localGuideTag.visibility = View.VISIBLE
                userName.text = questionPost.name
                CoroutineScope(Dispatchers.IO).launch {
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(questionPost.picture)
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
            /** VISITOR **/
            else {
                // Visitors get neither tag, only their name and picture.
                ownerTag.visibility = View.GONE
                localGuideTag.visibility = View.GONE
                userName.text = questionPost.name
                CoroutineScope(Dispatchers.IO).launch {
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(questionPost.picture)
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

            // Needed so the clickable hashtag and URL spans produced by the parser respond to
            // taps.
            status.movementMethod = LinkMovementMethod.getInstance()
            // Set before launching the parse, so the identity check below compares against this
            // exact object. A later bind replaces it, and this coroutine's result is then
            // discarded.
            boundQuestion = questionPost
            // Plain text is shown immediately so the row is not blank or stale while the spannable
            // is built off the main thread.
            status.setText(questionPost.text, TextView.BufferType.SPANNABLE)
            CoroutineScope(Dispatchers.IO).launch {
                // Parsing runs on the IO dispatcher; only the finished spannable is handed back to
                // the UI thread.
                var spannableMessage = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    questionPost.text,
                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE
                )

                RunOnUiThread(ctx).safely {
                    // The check uses reference identity, so even an equal but different question
                    // object bound later causes this result to be dropped.
                    if (boundQuestion !== questionPost) return@safely
                    // Empty text hides both the message and its view-more link, so no empty block
                    // is left.
                    if (questionPost.text.length > 0) {
                        status.visibility = View.VISIBLE
                        status.text = spannableMessage
                        // The post defers the check until layout, so lineCount reflects the
                        // rendered text. For example, 12 lines clamps to 8 and shows view more,
                        // while 5 lines stays unlimited and hides it.
                        status.post {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }
                    // Expansion lasts until the next bind, which re-runs the line-count check and
                    // may collapse the text again.
                    viewmore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                }
            }

            //Upvotes text
            upvoteText.text = if (questionPost.upvoteCount == 0) {
                ""
            } else {
                // A zero count yields an empty string, which later hides likeCountFrame. If the
                // formatter throws, the raw count is shown with a literal English suffix.
                try {
                    NumberFormatter.format(questionPost.upvoteCount)

                } catch (e: Exception) {
                    "${questionPost.upvoteCount} Upvotes"
                }
            }

            //Answers text
            answerText.text = if (questionPost.answersCount == 0) {
                // Visibility is set inside the branch, and the empty string is the value assigned
                // to the text.
                answerText.visibility = View.GONE
                ""
            } else {
                try {
                    answerText.visibility = View.VISIBLE
                    val commentCount = NumberFormatter.format(questionPost.answersCount)

                    // The singular or plural label is picked by comparing the formatted string.
                    // For example, 1 gives "1" plus the singular label and 2 gives the plural,
                    // while any formatted form other than "1" gets the plural.
                    val answerString = if (commentCount == "1") {
                        ctx.resources.getString(R.string.action_answer)
                    } else {
                        ctx.resources.getString(R.string.action_answers)
                    }
                    "$commentCount $answerString"
                } catch (e: Exception) {
                    "${questionPost.answersCount} ${ctx.resources.getString(R.string.action_answers)}"
                }
            }

            //COPY CONTENT ON LONG PRESS (MESSAGE)

            status.setOnLongClickListener {
                // Copies the raw question text, not the parsed spannable.
                ClipBoardManager.copy(ctx,
                    questionPost.text,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )


                // Returning true consumes the long press so no click is also delivered.
                true
            }




            //Hiding message when no caption available
            if (status.text.toString().isEmpty()) {
                // At this point status normally still holds the plain text from setText, so an
                // empty question is hidden here before the parse completes.
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
            //stats
            if (TextUtils.isEmpty(upvoteText.text)) {
                // Only the upvote text decides the frame's visibility; the answer count has no
                // effect here.
                likeCountFrame.visibility = View.GONE
            } else {
                likeCountFrame.visibility = View.VISIBLE
            }

            // Typefaces are applied on every full bind, so a recycled row cannot keep another
            // font.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            upvoteText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            answerText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            ownerTag.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            localGuideTag.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }

    }

    /**
     * Partial rebind that sets no typefaces and no long-press listener, so it relies on an earlier
     * setData on this holder having set them.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, brand: RBrand) {

        /**
         * Rebinds the question data without reloading the user image
         */
        var gmbQuestion: GmbQuestion?=null
        vm.data?.let {
            gmbQuestion=it.gmbQuestion
        }

        // Uses the same last-match channel selection as setData, so both paths show the same owner
        // name.
        var brandOwnerGmbPage: RChannel? = null
        for (channel in brand.configured_channels) {
            if (channel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && channel.type == "2") {
                brandOwnerGmbPage = channel
            }
        }
        // The role branches mirror setData but leave userImage untouched, so the avatar from the
        // last full bind stays.
        gmbQuestion?.let { questionPost ->
            /** OWNER  **/
            if (questionPost.isOwner) {
                ownerTag.visibility = View.VISIBLE
                localGuideTag.visibility = View.GONE

                //if we have brand gmb page connected as owner to this work location
                if (brandOwnerGmbPage != null) {
                    userName.text = brandOwnerGmbPage.profile_name
                }
                //if we have no connected brand gmb page connected as owner to this work location
                else {
                    userName.text = questionPost.name
                }
            }
            /** LOCAL GUIDE **/
            else if (questionPost.isLocalGuide) {
                ownerTag.visibility = View.GONE
                localGuideTag.visibility = View.VISIBLE
                userName.text = questionPost.name

            }
            /** VISITOR **/
            else {
                ownerTag.visibility = View.GONE
                localGuideTag.visibility = View.GONE
                userName.text = questionPost.name

            }
            // The time is set after the role branch here rather than before it, which does not
            // change the result.
            time.text = DateUtil().getGpTime(questionPost.time)
            status.movementMethod = LinkMovementMethod.getInstance()

            // The same stale-result guard as in setData, so a payload bind also cancels the
            // display of any parse still pending from a full bind.
            boundQuestion = questionPost
            status.setText(questionPost.text, TextView.BufferType.SPANNABLE)
            CoroutineScope(Dispatchers.IO).launch {
                var spannableMessage = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    questionPost.text,
                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE
                )

                RunOnUiThread(ctx).safely {
                    if (boundQuestion !== questionPost) return@safely
                    if (questionPost.text.length > 0) {
                        status.visibility = View.VISIBLE

                        status.text = spannableMessage
                        // The 8-line clamp is re-evaluated after every payload bind, which
                        // collapses text the user had expanded if it still exceeds 8 lines.
                        status.post {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }
                    viewmore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                }

            }


            //Upvotes text
            upvoteText.text = if (questionPost.upvoteCount == 0) {
                ""
            } else {
                // The same zero-to-empty rule as setData, which drives likeCountFrame below.
                try {
                    NumberFormatter.format(questionPost.upvoteCount)

                } catch (e: Exception) {
                    "${questionPost.upvoteCount} Upvotes"
                }
            }

            //Answers text
            answerText.text = if (questionPost.answersCount == 0) {
                // A zero answer count hides the label entirely rather than showing "0".
                answerText.visibility = View.GONE
                ""
            } else {
                try {
                    answerText.visibility = View.VISIBLE
                    val commentCount = NumberFormatter.format(questionPost.answersCount)

                    // The singular form is used only when the formatted count is exactly "1".
                    val answerString = if (commentCount == "1") {
                        ctx.resources.getString(R.string.action_answer)
                    } else {
                        ctx.resources.getString(R.string.action_answers)
                    }
                    "$commentCount $answerString"
                } catch (e: Exception) {
                    "${questionPost.answersCount} ${ctx.resources.getString(R.string.action_answers)}"
                }
            }

            //Hiding message when no caption available
            if (status.text.toString().isEmpty()) {
                // This reflects the plain text just set, so a question whose text became empty is
                // hidden immediately.
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
            //stats
            if (TextUtils.isEmpty(upvoteText.text)) {
                // Recomputed here so a change between zero and non-zero upvotes updates the stats
                // frame without a full bind.
                likeCountFrame.visibility = View.GONE
            } else {
                likeCountFrame.visibility = View.VISIBLE
            }
        }

    }

}
