/*
 * Renders a list of Instagram comments as RecyclerView rows and keeps that list in step with fresh
 * data through a DiffUtil pass. onCreateViewHolder captures the context and a shared bounce
 * animation, and onBindViewHolder reads both, so binding depends on a holder having been created
 * first. Each bound row fills in author, time, text, like count, nested replies, and reply and
 * delete actions. Delete goes to whichever presenter type the adapter was given. updateItems
 * computes the diff before it swaps the backing list, then dispatches the changes.
 */
package com.zoho.zohosocial.posts.instagramreply.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.BOLD
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.SEMIBOLD
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.InstagramCommentItemBinding
import com.zoho.zohosocial.posts.instagramreply.presenter.InstagramRepliesPresenterImpl
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.adapters.InstagramRepliesAdapter
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHInstagramComment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adapter whose presenter is typed as Any; the delete action checks it at click time against
 * PostDetailPresenterImpl and InstagramRepliesPresenterImpl, and with any other type the delete
 * button does nothing.
 */
class InstagramCommentsAdapter(var commentsList : ArrayList<InstagramDetailViewModel> = arrayListOf(), var presenter : Any, var brand : RBrand) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder and used for inflation, fonts, dialogs and
     * navigation; it is also cast to InstagramRepliesActivity by the reply button, so the
     * RecyclerView must be hosted in that activity.
     */
    lateinit var ctx:Context
    /**
     * One Animation instance shared by every row's like text and like image, recreated each time a
     * holder is created.
     */
    lateinit var bounceAnim: Animation
    /**
     * Ignores viewType and always builds a VHInstagramComment, so every item, whatever its type,
     * is bound through the comment layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0)
        return VHInstagramComment(InstagramCommentItemBinding.inflate(LayoutInflater.from(ctx),parent,false))
    }

    override fun getItemCount(): Int = commentsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is VHInstagramComment){
            // Looks the item up by the holder's absolute adapter position rather than the position
            // argument; a null inComment sends the row to the clearing branch below.
            val instagramComment = commentsList[holder.absoluteAdapterPosition].inComment

            // When inComment is null, the comment content and its actions are cleared and hidden,
            // and only the typefaces below are applied.
            if(instagramComment != null){
                holder.userName.text = instagramComment.username
                holder.time.text = instagramComment.displayTime
                // The text, "view more" and expand listener are set in a block launched on the IO
                // dispatcher and handed to RunOnUiThread(ctx).safely, so that work finishes after
                // this bind returns.
                CoroutineScope(Dispatchers.IO).launch {
                    RunOnUiThread(ctx).safely {
                        if(instagramComment.text.isNotEmpty()){
                            holder.status.visibility = View.VISIBLE
                            holder.statusFrame.visibility = View.VISIBLE
                            holder.status.text = instagramComment.text
                            // lineCount is only known after layout, so the check is posted. With
                            // 12 measured lines the text is cut to 8 and "view more" is shown;
                            // with 5 lines maxLines is unlimited and it stays hidden.
                            holder.status.post {
                                if (holder.status.lineCount>8){
                                    holder.status.maxLines = 8
                                    holder.viewmore.visibility = View.VISIBLE
                                }else{
                                    holder.status.maxLines = Int.MAX_VALUE
                                    holder.viewmore.visibility = View.GONE
                                }
                            }
                        }else{
                            holder.status.visibility = View.GONE
                            holder.statusFrame.visibility = View.GONE
                            holder.viewmore.visibility = View.GONE
                        }
                        // Expanding is one-way: the click lifts the line limit and hides the
                        // button, and the limit comes back only on the next bind.
                        holder.viewmore.setOnClickListener {
                            holder.status.maxLines = Int.MAX_VALUE
                            holder.viewmore.visibility = View.GONE
                        }
                    }
                }
                // Sets text visibility at once, without waiting for the launched block, so a
                // reused row does not keep the previous comment's visibility while that block is
                // pending.
                if(instagramComment.text.isEmpty()){
                    holder.status.visibility = View.GONE
                    holder.statusFrame.visibility = View.GONE
                }else{
                    holder.status.visibility = View.VISIBLE
                    holder.statusFrame.visibility = View.VISIBLE
                }

                // Each bind with replies attaches a new LinearLayoutManager and a new
                // InstagramRepliesAdapter for this comment's replies; without replies, both the
                // label and the list are hidden.
                if (instagramComment.replies.isNotEmpty()) {
                    holder.viewRepliesLabel.visibility = View.VISIBLE
                    holder.repliesRecyclerView.visibility = View.VISIBLE
                    holder.repliesRecyclerView.layoutManager = LinearLayoutManager(ctx)
                    holder.repliesRecyclerView.adapter = InstagramRepliesAdapter(instagramComment.replies,instagramComment,brand)
                } else {
                    holder.viewRepliesLabel.visibility = View.GONE
                    holder.repliesRecyclerView.visibility = View.GONE
                }

                // Both the label and the replies list open the full replies page for this comment.
                holder.viewRepliesLabel.setOnClickListener {
                    IntentScreenActions(ctx).gotoCommentRepliesPage(instagramComment)
                }

                holder.repliesRecyclerView.setOnClickListener {
                    IntentScreenActions(ctx).gotoCommentRepliesPage(instagramComment)
                }

                // Any non-zero count shows the formatted number and the icon, and starts the
                // shared bounce on both views at every bind; zero hides them.
                if(instagramComment.like_count != 0){
                    holder.like_text.text = NumberFormatter.format(instagramComment.like_count)
                    holder.like_text.visibility = View.VISIBLE
                    holder.like_image.visibility = View.VISIBLE
                    holder.like_text.startAnimation(bounceAnim)
                    holder.like_image.startAnimation(bounceAnim)

                }else{
                    holder.like_text.visibility = View.GONE
                    holder.like_image.visibility = View.GONE
                }

                // Puts this comment's username into the host activity's reply box; the cast fails
                // unless ctx is an InstagramRepliesActivity.
                holder.comment_reply.setOnClickListener {
                    (ctx as InstagramRepliesActivity).updateTextInKeyboard(instagramComment.username,true)
                }
                holder.comment_delete.setOnClickListener {
                    var currentPresenter = presenter
                    // Both branches build the same confirmation dialog with a transparent window
                    // background and app fonts; "no" only dismisses, and "yes" calls the matching
                    // presenter, then dismisses.
                    if(currentPresenter is PostDetailPresenterImpl){
                        val dialog = Dialog(ctx)
                        val binding = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                        dialog.setContentView(binding.root)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                        binding.drafttitle.typeface = FontsHelper.get(ctx, BOLD)
                        binding.message.typeface = FontsHelper.get(ctx, SEMIBOLD)
                        binding.no.typeface = FontsHelper.get(ctx, SEMIBOLD)
                        binding.yes.typeface = FontsHelper.get(ctx, SEMIBOLD)
                        binding.no.setOnClickListener {
                            dialog.dismiss()
                        }
                        // The presenter is cast again at click time with as?, so if it has changed
                        // to another type since the dialog opened, this does nothing.
                        binding.yes.setOnClickListener {
                            (presenter as? PostDetailPresenterImpl)?.deleteComment(instagramComment)
                            dialog.dismiss()
                        }
                        dialog.show()
                    }else if (currentPresenter is InstagramRepliesPresenterImpl){
                        val dialog = Dialog(ctx)
                        val binding = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                        dialog.setContentView(binding.root)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                        binding.drafttitle.typeface = FontsHelper.get(ctx, BOLD)
                        binding.message.typeface = FontsHelper.get(ctx, SEMIBOLD)
                        binding.no.typeface = FontsHelper.get(ctx, SEMIBOLD)
                        binding.yes.typeface = FontsHelper.get(ctx, SEMIBOLD)
                        binding.no.setOnClickListener {
                            dialog.dismiss()
                        }
                        // This presenter's deleteComment receives its own deleteCommentSuccess and
                        // deleteCommentFailure as bound function references for the result.
                        binding.yes.setOnClickListener {
                            (presenter as? InstagramRepliesPresenterImpl)?.deleteComment(instagramComment,(presenter as InstagramRepliesPresenterImpl)::deleteCommentSuccess,(presenter as InstagramRepliesPresenterImpl)::deleteCommentFailure)
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }

                // Reply and delete appear only when the brand is an Instagram business account,
                // allows comments, and this comment can be replied to; if any of the three is
                // false, both are hidden.
                if(brand.instagram_business && instagramComment.canReply && brand.is_comment_allowed){
                    holder.comment_reply.visibility = View.VISIBLE
                    holder.comment_delete.visibility = View.VISIBLE
                }else{
                    holder.comment_reply.visibility = View.GONE
                    holder.comment_delete.visibility = View.GONE
                }

            }else{
                holder.userName.text = ""
                holder.time.text = ""
                holder.status.text = ""
                holder.status.visibility = View.GONE
                holder.statusFrame.visibility = View.GONE
                holder.viewmore.visibility = View.GONE
                holder.viewRepliesLabel.visibility = View.GONE
                holder.repliesRecyclerView.visibility = View.GONE
                holder.like_text.visibility = View.GONE
                holder.like_image.visibility = View.GONE
                holder.comment_reply.visibility = View.GONE
                holder.comment_delete.visibility = View.GONE
                // Listeners are cleared as well, so a reused row with no comment cannot open
                // replies, reply or delete for the comment it showed before.
                holder.viewRepliesLabel.setOnClickListener(null)
                holder.repliesRecyclerView.setOnClickListener(null)
                holder.comment_reply.setOnClickListener(null)
                holder.comment_delete.setOnClickListener(null)
            }
            // Typefaces are set on every bind in both branches, so recycled rows always end up
            // with the same fonts.
            holder.userName.typeface = FontsHelper.get(ctx, SEMIBOLD)
            holder.time.typeface = FontsHelper.get(ctx,SEMIBOLD)
            holder.status.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)
            holder.comment_reply.typeface = FontsHelper.get(ctx,SEMIBOLD)
            holder.comment_delete.typeface = FontsHelper.get(ctx,SEMIBOLD)
            holder.viewRepliesLabel.typeface = FontsHelper.get(ctx, SEMIBOLD)
            holder.like_text.typeface = FontsHelper.get(ctx,SEMIBOLD)
        }
    }

    /**
     * The callback takes the current list object itself, so the diff must be fully computed before
     * clear() empties it; dispatchUpdatesTo then runs against the replaced contents.
     */
    fun updateItems(newList: ArrayList<InstagramDetailViewModel>) {
        val diffCallback = InstagramDetailDiffCallback(commentsList, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        commentsList.clear()
        commentsList.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Decides how old and new rows match for updateItems, by item type and, for comments, by id.
     */
    class InstagramDetailDiffCallback(
        var oldList: ArrayList<InstagramDetailViewModel>,
        var newList: ArrayList<InstagramDetailViewModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Check if both items are of the same type (comment or post)
            return when {
                oldList[oldItemPosition].type == newList[newItemPosition].type -> {
                    when (oldList[oldItemPosition].type) {
                        // Ids are compared through safe calls, so two comment items that both lack
                        // an inComment count as the same item.
                        InstagramDetailViewModel.INSTAGRAM_COMMENT -> {
                            // For comments, check if they have the same ID
                            oldList[oldItemPosition].inComment?.id == newList[newItemPosition].inComment?.id
                        }
                        // Any two post items match regardless of content, so swapping one post for
                        // another is treated as the same row.
                        InstagramDetailViewModel.INSTAGRAM_POST -> {
                            // Posts are always treated as the same item
                            true
                        }
                        else -> false
                    }
                }
                else -> {
                    false // Different types, so items can't be the same
                }
            }
        }

        /**
         * Always true, so items matched by areItemsTheSame get no change notification; DiffUtil
         * reports only inserts, removals and moves.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * Defers to the base class, which returns null, so no partial-update payload is supplied.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

}
