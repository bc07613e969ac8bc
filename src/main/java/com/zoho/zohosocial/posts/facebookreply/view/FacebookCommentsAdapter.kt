/*
 * Renders a list of FacebookDetailViewModel rows as comment cards, each row drawing from its
 * nullable fbComment. onCreateViewHolder stores the parent context and a bounce animation in
 * shared fields, and onBindViewHolder later reads both, so every bind relies on at least one
 * holder having been created first. Binding fills in the author, time, message, media, link card,
 * like, reply and delete controls, and a nested replies list. Clicks either open other screens or
 * call whichever presenter type was passed in. updateItems replaces the contents through
 * FacebookDetailDiffCallback, so only the rows that changed are rebound.
 */
package com.zoho.zohosocial.posts.facebookreply.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.imagepreview.ImagePreviewActivity
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.FacebookCommentItemBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.posts.facebookreply.presenter.FacebookPostRepliesPresenterImpl
import com.zoho.zohosocial.posts.facebookreply.view.FacebookDetailViewModel.Companion.FACEBOOK_COMMENT
import com.zoho.zohosocial.posts.facebookreply.view.FacebookDetailViewModel.Companion.FACEBOOK_POST
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.adapters.FacebookRepliesAdapter
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFacebookComment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The presenter is typed Any, and only PostDetailPresenterImpl and
 * FacebookPostRepliesPresenterImpl are acted on. With any other type, a like click still changes
 * the button text and colour but calls nothing, and a delete click shows no dialog.
 * brand.is_comment_allowed gates all three action buttons.
 */
class FacebookCommentsAdapter(
    var facebookCommentsList: ArrayList<FacebookDetailViewModel> = arrayListOf(),
    var presenter: Any,
    var brand: RBrand
):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A single Animation instance is started on many views across rows. It is reloaded on every
     * onCreateViewHolder call, so later holder creation replaces the instance that binds use.
     */
    lateinit var bounceAnim: Animation
    /**
     * Taken from the RecyclerView's parent context in onCreateViewHolder. Reading it before any
     * holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        bounceAnim = AnimationUtils.loadAnimation(ctx,R.anim.bounce)
        // The interpolator arguments are passed as given; they shape the bounce that is replayed
        // on like counts and like clicks.
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0);

        // Every view type gets the same VHFacebookComment holder, because viewType is not
        // consulted.
        return VHFacebookComment(FacebookCommentItemBinding.inflate(LayoutInflater.from(ctx), parent, false))
    }

    override fun getItemCount(): Int {
        return facebookCommentsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VHFacebookComment-> {
                // The row is read by absoluteAdapterPosition rather than by the position
                // parameter. When fbComment is null nothing is set at all, so a recycled holder
                // keeps whatever it showed before.
                facebookCommentsList[holder.absoluteAdapterPosition].fbComment?.let { t ->

                    holder.userName.text = t.from_name
                    Glide.with(ctx)
                        .load(
                            t.from_image.ifEmpty { "https://graph.facebook.com/${t.from_id}/picture?type=square" })
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_user)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.userImage)

                    // The raw created_time is formatted by DateUtil.getFbCommentTime.
                    holder.time.text = DateUtil().getFbCommentTime(t.created_time)

                    val scope = CoroutineScope(Dispatchers.IO)

                    // The message text and the view more handling are posted through an IO
                    // coroutine and back to the UI thread. They therefore run after the
                    // synchronous visibility code further down has already executed for this bind.
                    scope.launch {
                        RunOnUiThread(ctx).safely {

                            // set message content
                            if (t.message.isNotEmpty()) {

                                holder.status.visibility = View.VISIBLE
                                holder.statusFrame.visibility = View.VISIBLE
                                holder.status.text = t.message

                                // post() waits until the TextView has been laid out, so that
                                // lineCount reflects the wrapped text. For example, 12 wrapped
                                // lines are capped to 8 with view more shown, while 5 lines stay
                                // unlimited with view more hidden.
                                holder.status.post {

                                    // The content is large, so allowing it to get full details using view more action
                                    if (holder.status.lineCount > 8) {
                                        holder.status.maxLines = 8
                                        holder.viewmore.visibility = View.VISIBLE
                                    } else {
                                        holder.status.maxLines = Int.MAX_VALUE
                                        holder.viewmore.visibility = View.GONE
                                    }
                                }
                            } else {
                                holder.status.visibility = View.GONE
                                holder.statusFrame.visibility = View.GONE
                                holder.viewmore.visibility = View.GONE
                            }

                            // This listener is re-attached on every bind. Tapping view more lifts
                            // the line cap for the current text only; the next bind reapplies the
                            // 8-line rule.
                            holder.viewmore.setOnClickListener {
                                holder.status.maxLines = Int.MAX_VALUE
                                holder.viewmore.visibility = View.GONE
                            }

                        }
                    }

                    // message
                    if (t.message.isEmpty()) {
                        holder.status.visibility = View.GONE
                        holder.statusFrame.visibility = View.GONE
                    } else {
                        holder.status.visibility = View.VISIBLE
                        holder.statusFrame.visibility = View.VISIBLE
                    }

                    // handling action visibility
                    if (t.can_comment && brand.is_comment_allowed) {
                        holder.comment_reply.visibility = View.VISIBLE
                    } else {
                        holder.comment_reply.visibility = View.GONE
                    }

                    if (t.can_like && brand.is_comment_allowed) {
                        holder.comment_like.visibility = View.VISIBLE
                    } else {
                        holder.comment_like.visibility = View.GONE
                    }

                    if (t.can_remove && brand.is_comment_allowed) {
                        holder.comment_delete.visibility = View.VISIBLE
                    } else {
                        holder.comment_delete.visibility = View.GONE
                    }

                    // comment replies
                    if (t.hasReplies) {
                        holder.viewRepliesLabel.visibility = View.VISIBLE
                        holder.repliesRecyclerView.visibility = View.VISIBLE
                        holder.repliesRecyclerView.layoutManager = LinearLayoutManager(ctx)
                        val repliesAdapter = FacebookRepliesAdapter(ArrayList(t.replies.reversed()), t, brand)
                        holder.repliesRecyclerView.adapter = repliesAdapter
                    } else {
                        holder.viewRepliesLabel.visibility = View.GONE
                        holder.repliesRecyclerView.visibility = View.GONE
                    }

                    // The label and the nested list both open the same replies page for this
                    // comment.
                    holder.viewRepliesLabel.setOnClickListener {
                        IntentScreenActions(ctx).gotoCommentRepliesPage(t)
                    }

                    holder.repliesRecyclerView.setOnClickListener {
                        IntentScreenActions(ctx).gotoCommentRepliesPage(t)
                    }

                    // handling social media
                    if (t.media == null || t.media!!.TYPE == MediaTypes.EXTERNAL_URL || t.media!!.TYPE == MediaTypes.VIDEO || t.media!!.TYPE == MediaTypes.GIF) {

                        if (t.media != null) {

                            val mediaType = t.media!!.TYPE

                            if (mediaType == MediaTypes.EXTERNAL_URL) {

                                holder.mediaCard.visibility = View.VISIBLE
                                holder.videoFrame.visibility = View.GONE

                                // submit().get() blocks until Glide finishes, which is why it runs
                                // on the IO dispatcher. On any exception the coroutine returns
                                // early, and the image view keeps whatever it held before.
                                CoroutineScope(Dispatchers.IO).launch {

                                    val bitmap = try {
                                        Glide.with(ctx)
                                            .asBitmap()
                                            .load(t.media?.src)
                                            .submit(SIZE_ORIGINAL, SIZE_ORIGINAL)
                                            .get()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        return@launch
                                    }

                                    val bWidth = bitmap.width.toFloat()
                                    val bHeight = bitmap.height.toFloat()

                                    // height is constant 200sdp
                                    val nHeight = ctx.resources.getDimension(R.dimen._200sdp)

                                    // new width is multiple to constant height (maintaining aspect ratio)
                                    val nWidth = (bWidth / bHeight * nHeight)

                                    RunOnUiThread(ctx).safely {
                                        // By the time the load finishes, the holder may have been
                                        // recycled for another row. The identity check applies the
                                        // bitmap only if the same comment is still at that
                                        // position. getOrNull covers an invalid position or a list
                                        // that has since shrunk.
                                        if (facebookCommentsList.getOrNull(holder.absoluteAdapterPosition)?.fbComment === t) {
                                            val lp = holder.image.layoutParams
                                            lp.width = nWidth.toInt()
                                            lp.height = nHeight.toInt()
                                            holder.image.layoutParams = lp
                                            holder.image.setImageBitmap(bitmap)
                                        }
                                    }

                                }
                            } else if (mediaType == MediaTypes.VIDEO) {

                                // A video shows only a thumbnail, which Glide loads from the
                                // video's src into videoThumbnail, with centre crop and a fallback
                                // drawable.
                                holder.mediaCard.visibility = View.GONE
                                holder.videoFrame.visibility = View.VISIBLE

                                val videoUrlGlide = GlideUrl(t.media?.src)

                                Glide.with(ctx)
                                    .load(videoUrlGlide)
                                    .apply(
                                        RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                            .error(R.drawable.ic_link_cont_default_img_1_5x)
                                    )
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(holder.videoThumbnail)

                            } else if (mediaType == MediaTypes.GIF) {

                                // For a GIF, only gif_static_image is loaded into the same image
                                // view used for external URLs, so no animation plays in the list.
                                holder.mediaCard.visibility = View.VISIBLE
                                holder.videoFrame.visibility = View.GONE

                                // showing gif static image
                                Glide.with(ctx)
                                    .load(t.gif_static_image)
                                    .apply(
                                        RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                            .error(R.drawable.ic_link_cont_default_img_1_5x)
                                    )
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(holder.image)

                            }
                        } else {
                            holder.mediaCard.visibility = View.GONE
                            holder.videoFrame.visibility = View.GONE
                        }
                    } else {
                        holder.mediaCard.visibility = View.GONE
                        holder.videoFrame.visibility = View.GONE
                    }

                    // The card is clickable for GIF rows too, but only EXTERNAL_URL media opens
                    // the preview. The preview receives a one-item SocialMedia list under "media"
                    // with "position" set to 0.
                    holder.mediaCard.setOnClickListener {

                        // Open external url media in image preview
                        if(t.media?.TYPE == MediaTypes.EXTERNAL_URL) {

                            val mediaList = ArrayList<SocialMedia>()
                            val media = SocialMedia()
                            media.src = t.media?.src.toString()
                            media.TYPE = MediaTypes.EXTERNAL_URL
                            mediaList.add(media)

                            val intent = Intent(ctx, ImagePreviewActivity::class.java)
                            intent.putExtra("position", 0)
                            intent.putExtra("media", mediaList)
                            ctx.startActivity(intent)

                        }
                    }

                    // handling link containers
                    if (t.linkTitle.isNotEmpty()) {
                        holder.linkcard.visibility = View.VISIBLE
                        holder.linkTitle.text = t.linkTitle
                        holder.linkContent.text = t.linkDescription

                        Glide.with(ctx)
                            .load(t.linkImage)
                            .apply(
                                RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                    .error(R.drawable.ic_link_cont_default_img_1_5x)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.linkImage)
                    } else {
                        holder.linkcard.visibility = View.GONE
                    }

                    holder.linkcard.setOnClickListener {

                        // Open link in browser
                        try {
                            if (t.linkTitle.isNotEmpty()) {
                                val browserIntent = Intent(Intent.ACTION_VIEW)
                                val link = if ((t.link_url.contains("http://", true)) || (t.link_url.contains("https://", true)))
                                    t.link_url
                                else
                                    "https://" + t.link_url
                                browserIntent.data = Uri.parse(link)
                                ctx.startActivity(browserIntent)
                            }
                        } catch(e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // The liked state comes only from user_likes. Liked rows get a fixed text
                    // colour, and unliked rows take the theme's secondary text colour, or its
                    // default when the attribute is missing.
                    if (t.user_likes) {
                        holder.comment_like.text = ctx.resources.getString(R.string.action_liked)
                        holder.like_image.setImageResource(R.drawable.ic_fb_like_selected)
                        holder.comment_like.setTextColor(Color.parseColor("#4783F9"))
                    } else {
                        holder.comment_like.text = ctx.resources.getString(R.string.action_like)
                        holder.like_image.setImageResource(R.drawable.ic_fb_like_unselected)
                        holder.comment_like.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.secondaryCustomTextColor, R.color.secondaryTextColorDefault))
                    }

                    // like_count is text, so only the exact string "0" hides the counter. Any
                    // other value is shown, and the bounce animation replays on every such bind.
                    if (t.like_count != "0") {
                        holder.like_text.text = t.like_count
                        holder.like_text.visibility = View.VISIBLE
                        holder.like_image.visibility = View.VISIBLE

                        holder.like_text.startAnimation(bounceAnim)
                        holder.like_image.startAnimation(bounceAnim)
                    } else {
                        holder.like_text.visibility = View.GONE
                        holder.like_image.visibility = View.GONE
                    }

                    holder.comment_reply.setOnClickListener {
                        IntentScreenActions(ctx).gotoCommentRepliesPage(t)
                    }

                    // The button text and colour are switched before the presenter call, and the
                    // like image is not touched. This handler never writes t.user_likes, so a
                    // later bind shows whatever t holds at that point.
                    holder.comment_like.setOnClickListener {

                        // handling like animation
                        holder.comment_like.startAnimation(bounceAnim)

                        if(t.user_likes) {
                            holder.comment_like.text = ctx.resources.getString(R.string.action_like)
                            holder.comment_like.setTextColor(Color.parseColor("#323232"))

                            // PostDetailPresenterImpl takes just the comment.
                            // FacebookPostRepliesPresenterImpl is also given its own success and
                            // failure methods as callbacks.
                            when (val currentPresenter = presenter) {
                                is PostDetailPresenterImpl -> {
                                    currentPresenter.dislikeComment(t)
                                }
                                is FacebookPostRepliesPresenterImpl -> {
                                    currentPresenter.dislikeComment(t, currentPresenter::dislikeCommentSuccess, currentPresenter::dislikeCommentFailure)
                                }
                            }
                        } else {
                            holder.comment_like.text = ctx.resources.getString(R.string.action_liked)
                            holder.comment_like.setTextColor(Color.parseColor("#4783F9"))

                            // These are the same presenter dispatch rules as for dislike, with
                            // likeComment and its matching callbacks.
                            when (val currentPresenter = presenter) {
                                is PostDetailPresenterImpl -> {
                                    currentPresenter.likeComment(t)
                                }
                                is FacebookPostRepliesPresenterImpl -> {
                                    currentPresenter.likeComment(t, currentPresenter::likeCommentSuccess, currentPresenter::likeCommentFailure)
                                }
                            }
                        }

                    }

                    // can_remove is checked again at click time. A fresh confirmation dialog is
                    // built on each tap, and its window background is cleared to transparent so
                    // that only the inflated layout is drawn.
                    holder.comment_delete.setOnClickListener {

                        if (t.can_remove) {

                            when (presenter) {
                                is PostDetailPresenterImpl -> {

                                    val dialog = Dialog(ctx)
                                    val binding = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                                    dialog.setContentView(binding.root)
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    binding.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                                    binding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                                    binding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                                    binding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                                    binding.no.setOnClickListener {
                                        dialog.dismiss()
                                    }

                                    // presenter is a var, so its type is checked again when Yes is
                                    // tapped. If it has changed to something else, the dialog just
                                    // closes.
                                    binding.yes.setOnClickListener {
                                        (presenter as? PostDetailPresenterImpl)?.deleteComment(t)
                                        dialog.dismiss()
                                    }

                                    dialog.show()

                                }
                                is FacebookPostRepliesPresenterImpl -> {

                                    val dialog = Dialog(ctx)
                                    val binding = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                                    dialog.setContentView(binding.root)
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    binding.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                                    binding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                                    binding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                                    binding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                                    binding.no.setOnClickListener {
                                        dialog.dismiss()
                                    }

                                    // The replies presenter deletes with its own success and
                                    // failure callbacks, and the dialog closes whatever the cast
                                    // result.
                                    binding.yes.setOnClickListener {
                                        (presenter as? FacebookPostRepliesPresenterImpl)?.let { repliesPresenter ->
                                            repliesPresenter.deleteComment(t, repliesPresenter::deleteCommentSuccess, repliesPresenter::deleteCommentFailure)
                                        }
                                        dialog.dismiss()
                                    }

                                    dialog.show()

                                }
                            }
                        }
                    }

                    // A count is added only when comment_count is positive. For example, 3 gives
                    // the reply label followed by " (3)", and 0 leaves the bare label.
                    holder.comment_reply.text = ctx.resources.getString(R.string.action_reply) + if (t.comment_count > 0) " (${t.comment_count})" else ""

                    // Typefaces are reapplied on every bind, so recycled holders always end up
                    // with the same fonts.
                    holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                    holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                    holder.linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                    holder.comment_like.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.comment_reply.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.comment_delete.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.viewRepliesLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.like_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                }
            }
        }
    }

    /**
     * Compares two snapshots of FacebookDetailViewModel rows for DiffUtil; both lists are read by
     * index only.
     */
    class FacebookDetailDiffCallback(var oldList: ArrayList<FacebookDetailViewModel>, var newList: ArrayList<FacebookDetailViewModel>): DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows must share a type. Comment rows then match by comment_id, two FACEBOOK_POST rows
         * always match each other, and rows of any other shared type never match, so they are
         * removed and inserted again.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition].type == newList[newItemPosition].type) && if (oldList[oldItemPosition].type == FACEBOOK_COMMENT) {
                (oldList[oldItemPosition].fbComment?.comment_id == newList[newItemPosition].fbComment?.comment_id)
            } else oldList[oldItemPosition].type == FACEBOOK_POST
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Matching rows are reported as changed when their comments differ, so the row is
            // rebound.
            return oldList[oldItemPosition].fbComment == newList[newItemPosition].fbComment
        }

        /**
         * Returns the default null payload, so a changed row is rebound in full through
         * onBindViewHolder rather than partially.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

    }

    /**
     * The diff is computed against the old contents before they are replaced, and it runs on the
     * calling thread. The same ArrayList instance is then refilled, so newList must be a different
     * list object, because clear() runs before addAll(). Updates are dispatched only after the
     * list holds the new rows, since dispatched rebinds read it.
     */
    fun updateItems(newList: ArrayList<FacebookDetailViewModel>) {
        val result = DiffUtil.calculateDiff(FacebookDetailDiffCallback(this.facebookCommentsList, newList))
        facebookCommentsList.clear()
        facebookCommentsList.addAll(newList)
        result.dispatchUpdatesTo(this)
    }

}
