/*
 * Binds one Google My Business answer, read from a ViewModel, into a RecyclerView row: author name
 * and avatar, owner or local-guide badge, time, answer text with hashtag and URL spans, upvote
 * count, and edit/delete actions. setData does the full bind, including avatar loading, click
 * listeners and typefaces. setPayloadData refreshes only the text, badges, counts and action
 * visibility, and keeps whatever the last setData left. Both methods set the raw text at once and
 * then parse it into a spannable on an IO coroutine. They share parseGeneration, so only the
 * newest parse is applied. Deleting goes through a confirmation dialog and then
 * PostDetailPresenterImpl.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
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
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.GmbAnswerItemBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view references are taken from the binding once, when the holder is created, so each bind
 * reuses them instead of looking them up again.
 */
class VHGmbAnswer(binding: GmbAnswerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val userImage: ImageView = binding.userImage
    val userName: TextView = binding.userName
    val time: TextView = binding.time
    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val ownerTag: TextView = binding.ownerTag
    val localGuideTag: TextView = binding.localGuideTag
    val actionsFrame: RelativeLayout = binding.actionsFrame
    val answer_edit: TextView = binding.answerEdit
    val answer_delete: TextView = binding.answerDelete
    val like_text: TextView = binding.likeText
    val like_image: ImageView = binding.likeImage

    // Incremented on each bind so that a parse started for an earlier bind does not apply its result.
    private var parseGeneration = 0

    /**
     * presenter is typed Any?, and only a PostDetailPresenterImpl makes the delete button do
     * anything. ctx is used both for Glide and for the dialog, so it must be a context that can
     * show a Dialog.
     */
    fun setData(
        ctx: Context,
        vm: ViewModel,
        brand: RBrand,
        presenter: Any?,
    ) {

        // If the ViewModel has no answer, the whole apply block below is skipped and the row's
        // views keep whatever a previous bind set.
        val data: GmbAnswers? = vm.data?.gmbAnswers

        val dataChannel = brand.configured_channels

        // The last configured Google My Business page channel, if any
        var rChannel: RChannel? = null

        dataChannel.forEach {

            if (it.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {

                // type is compared as the exact string "2", so only a channel whose type equals it
                // character for character qualifies.
                if (it.type == ("2")) {

                    rChannel = it

                }

            }

        }


        data?.apply {

            this@VHGmbAnswer.time.text = data.time



            // isOwner is checked first, so an answer that is both owner and local guide shows only
            // the owner tag.
            if (this.isOwner) {
                ownerTag.visibility = View.VISIBLE
                localGuideTag.visibility = View.GONE

                // When a matching channel exists, the name comes from its profile_name and the
                // avatar is the bundled default drawable, not data.picture. Without a channel, the
                // answer's own name and picture are used.
                rChannel?.apply {
                    userName.text = this.profile_name

                    // The Glide request is built inside the block given to
                    // RunOnUiThread(ctx).safely, because Glide's into() on an ImageView has to run
                    // on the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            // circleCrop rounds the image, the placeholder shows while it loads,
                            // and ic_default_user replaces it if the load fails.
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
                    }

                } ?: run {
                    userName.text = this.name

                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx)
                                .load(data.picture)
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
            } else if (this.isLocalGuide) {
                ownerTag.visibility = View.GONE
                localGuideTag.visibility = View.VISIBLE
                userName.text = this.name

                CoroutineScope(Dispatchers.IO).launch {
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .load(data.picture)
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
                ownerTag.visibility = View.GONE
                localGuideTag.visibility = View.GONE

                userName.text = this.name

                CoroutineScope(Dispatchers.IO).launch {
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .load(data.picture)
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

            // The generation is captured before the parse starts. A later bind of this holder
            // through either method raises parseGeneration, so this parse's result is dropped. For
            // example, setData takes 1 and setPayloadData then takes 2; when parse 1 finishes, 1
            // != 2 and it returns early.
            val generation = ++parseGeneration
            // The raw text is set right away so the row is not blank while parsing runs, and so
            // the emptiness check further down sees the current text. LinkMovementMethod lets the
            // clickable spans added later respond to taps.
            status.apply {
                movementMethod = LinkMovementMethod.getInstance()
                setText(data.text, TextView.BufferType.SPANNABLE)
            }

            CoroutineScope(Dispatchers.IO).launch {

                // Hashtag and URL parsing runs on the IO dispatcher, off the main thread; only the
                // finished spannable is handed back to update the views.
                val spannable = TextParsers.getHashtagsAndURLSpannable(
                    ctx, data.text,
                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE
                )

                RunOnUiThread(ctx).safely {
                    if (generation != parseGeneration) return@safely

                    // An empty answer hides both the text and the "view more" control.
                    if (data.text.length > 0) {
                        status.visibility = View.VISIBLE
                        status.text = spannable
                        // lineCount is read inside post so it reflects the layout of the new text;
                        // before layout it can still hold an old or zero value. For example, 12
                        // lines clamps the text to 8 and shows "view more", while 5 lines removes
                        // the limit and hides it.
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

                    // Tapping "view more" removes the line limit and hides itself. The listener is
                    // set again on every parse, replacing the previous one.
                    viewmore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }

                }
            }

            // Zero upvotes hides both the count and its icon. Any other value, negative included,
            // is shown as text.
            if (this.upvoteCount != 0) {

                like_text.text = data.upvoteCount.toString()
                like_text.visibility = View.VISIBLE
                like_image.visibility = View.VISIBLE
            } else {
                like_text.visibility = View.GONE
                like_image.visibility = View.GONE
            }


            // This reads the raw text set above, so visibility is right before the parse finishes;
            // the parse callback sets it again for non-empty text.
            if (status.text.toString().length == 0) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // Edit and delete appear only when the answer is the user's own reply and the brand
            // allows comments.
            if (data.isMyReply && brand.is_comment_allowed) {
                actionsFrame.visibility = View.VISIBLE
            } else {
                actionsFrame.visibility = View.GONE
            }



            // The whole answer object is passed to the edit screen, not only its text.
            answer_edit.setOnClickListener {
                val intentNav = IntentScreenActions(ctx)
                intentNav.gotoGmbAnswerEditPage(data)
            }

            // When presenter is not a PostDetailPresenterImpl, no branch matches and the tap does
            // nothing.
            answer_delete.setOnClickListener {
                when (presenter) {


                    is PostDetailPresenterImpl -> {

                        // A new dialog is built on every tap. Its window background is made
                        // transparent so only the inflated layout's own background shows.
                        val dialog = Dialog(ctx)
                        val dialogView =
                            DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                        dialog.setContentView(dialogView.root)
                        val window = dialog.window
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        dialogView.drafttitle.setTypeface(
                            FontsHelper.get(
                                ctx,
                                FontsConstants.BOLD
                            )
                        )
                        dialogView.message.setTypeface(
                            FontsHelper.get(
                                ctx,
                                FontsConstants.SEMIBOLD
                            )
                        )
                        dialogView.no.setTypeface(
                            FontsHelper.get(
                                ctx,
                                FontsConstants.SEMIBOLD
                            )
                        )
                        dialogView.yes.setTypeface(
                            FontsHelper.get(
                                ctx,
                                FontsConstants.SEMIBOLD
                            )
                        )

                        // The delete-comment dialog layout is reused, with the title and message
                        // replaced by answer-specific strings.
                        dialogView.drafttitle.text =
                            ctx.resources.getString(R.string.dialog_title_delete_answer)
                        dialogView.message.text =
                            ctx.resources.getString(R.string.dialog_description_delete_answer)

                        dialogView.no.setOnClickListener {
                            dialog.dismiss()
                        }

                        // Deletion is delegated to the presenter with the answer. This row is not
                        // changed here; it changes only if the list is rebound.
                        dialogView.yes.setOnClickListener {
                            presenter.deleteComment(data)
                            dialog.dismiss()
                        }

                        dialog.show()

                    }
                }
            }

            // A long press copies the raw answer text, not the spannable. Returning true consumes
            // the event so no other long-click handling runs.
            status.setOnLongClickListener {

                ClipBoardManager.copy(
                    ctx,
                    data.text,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )


                return@setOnLongClickListener true
            }

            // Typefaces are applied on every full bind. setPayloadData does not set them, so it
            // relies on an earlier setData.
            userName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            this@VHGmbAnswer.time.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            status.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
            viewmore.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            ownerTag.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            localGuideTag.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))

        }
    }


    /**
     * This is a lighter rebind for partial updates. It does not reload the avatar, does not set
     * the edit, delete or long-press listeners, and does not set typefaces, so those stay as the
     * last setData left them.
     */
    fun setPayloadData(
        ctx: Context,
        vm: ViewModel,
        brand: RBrand
    ) {
        val data: GmbAnswers? = vm.data?.gmbAnswers

        val dataChannel = brand.configured_channels

        // The last configured Google My Business page channel, if any
        var rChannel: RChannel? = null

        dataChannel.forEach {

            if (it.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {

                if (it.type == ("2")) {

                    rChannel = it

                }

            }

        }


        data?.apply {

            this@VHGmbAnswer.time.text = data.time



            if (this.isOwner) {
                ownerTag.visibility = View.VISIBLE
                localGuideTag.visibility = View.GONE

                // Only the displayed name follows the channel choice here; the avatar is not
                // reloaded.
                rChannel?.apply {
                    userName.text = this.profile_name

                } ?: run {
                    userName.text = this.name

                }
            } else if (this.isLocalGuide) {
                ownerTag.visibility = View.GONE
                localGuideTag.visibility = View.VISIBLE
                userName.text = this.name

            } else {
                ownerTag.visibility = View.GONE
                localGuideTag.visibility = View.GONE

                userName.text = this.name

            }

            // This uses the same shared generation counter as setData, so a payload bind also
            // cancels any pending parse from an earlier full bind.
            val generation = ++parseGeneration
            status.apply {
                movementMethod = LinkMovementMethod.getInstance()
                setText(data.text, TextView.BufferType.SPANNABLE)
            }

            CoroutineScope(Dispatchers.IO).launch {

                val spannable = TextParsers.getHashtagsAndURLSpannable(
                    ctx, data.text,
                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE
                )

                RunOnUiThread(ctx).safely {
                    if (generation != parseGeneration) return@safely

                    if (data.text.length > 0) {
                        status.visibility = View.VISIBLE
                        status.text = spannable
                        status.post {

                            // Same 8-line rule as the full bind: more than 8 lines clamps the text
                            // and shows "view more", otherwise the limit is removed.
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

                    viewmore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }

                }
            }

            if (this.upvoteCount != 0) {

                like_text.text = data.upvoteCount.toString()
                like_text.visibility = View.VISIBLE
                like_image.visibility = View.VISIBLE
            } else {
                like_text.visibility = View.GONE
                like_image.visibility = View.GONE
            }

            // This checks the raw text just set, before the asynchronous parse can change it.
            if (status.text.toString().length == 0) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // Only the visibility of the actions frame is refreshed; the click listeners from
            // setData still hold the answer object that setData was given.
            if (data.isMyReply && brand.is_comment_allowed) {
                actionsFrame.visibility = View.VISIBLE
            } else {
                actionsFrame.visibility = View.GONE
            }

        }
    }

}
