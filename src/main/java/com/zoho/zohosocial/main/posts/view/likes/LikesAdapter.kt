/*
 * Shows who liked a post as rows with a name and a circular avatar for four networks, plus shimmer
 * placeholder rows, in a RecyclerView. New lists come in through updateItems and go to a conflated
 * actor running on GlobalScope. The actor diffs each list against the current likes off the main
 * thread, then switches to Main to swap the list and dispatch updates, and waits for that before
 * taking the next list. getItemViewType passes each item's type to onCreateViewHolder to choose
 * the holder. onBindViewHolder reads ctx, so binding depends on a holder having been created
 * first.
 */
package com.zoho.zohosocial.main.posts.view.likes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.LikesItemBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor

/**
 * The backing list is changed in place by dispatchItems, so whatever list the caller passed in
 * here is cleared and refilled on each update.
 */
class LikesAdapter(
    var likes: ArrayList<LikesViewModel> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent's context each time a holder is created; onBindViewHolder uses it for
     * Glide and fonts, so it is read only after at least one onCreateViewHolder call.
     */
    lateinit var ctx: Context
    // Conflated actor: only the latest pending list is diffed and dispatched
    private val eventActor = GlobalScope.actor<ArrayList<LikesViewModel>>(capacity = Channel.CONFLATED) {
        // Lists are handled one at a time: updateItemsInternal suspends until the main-thread swap
        // finishes, so each diff is computed against the already updated likes.
        for (items in channel) {
            updateItemsInternal(items)
        }
    }
    /**
     * Holds the most recent diff; it is uninitialised until the first list has gone through
     * updateItemsInternal.
     */
    lateinit var diffResult: DiffUtil.DiffResult

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val binding: LikesItemBinding
        // The four network types share the LikesItemBinding layout but get distinct holder
        // classes, which onBindViewHolder tells apart.
        return when {
            viewType == LikesViewModel.FACEBOOKLIKE -> {
                binding = LikesItemBinding.inflate(inflater, parent, false)
                VHFacebookLikes(binding)
            }
            viewType == LikesViewModel.TWITTERLIKE -> {
                binding = LikesItemBinding.inflate(inflater, parent, false)
                VHTwitterLikes(binding)
            }
            viewType == LikesViewModel.LINKEDINLIKE -> {
                binding = LikesItemBinding.inflate(inflater, parent, false)
                VHLinkedinLikes(binding)
            }
            viewType == LikesViewModel.INSTAGRAMLIKE -> {
                binding = LikesItemBinding.inflate(inflater, parent, false)
                VHInstagramLikes(binding)
            }
            viewType == LikesViewModel.SHIMMER -> {
                val binding = ShimmerViewBinding.inflate(inflater, parent, false)
                VHLikesShimmer(binding)
            }
            else -> {
                val binding = DummyItemBinding.inflate(LayoutInflater.from(ctx),parent,false)
                VHDummy(binding)
            }
        }
    }

    override fun getItemCount(): Int = likes.size

    override fun getItemViewType(position: Int): Int = likes[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shimmer rows carry no data to bind, and holders not listed here are left as inflated.
        when (holder) {
            is VHLikesShimmer -> {
            }
            is VHFacebookLikes -> {
                val likes = likes[holder.adapterPosition]
                holder.userName.text = likes.data.name
                Glide.with(ctx).load(likes.data.pic)
                    .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.userImage)
                holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
            is VHTwitterLikes -> {
                val likes = likes[holder.adapterPosition]
                holder.userName.text = likes.data.name
                Glide.with(ctx).load(likes.data.pic)
                    .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.userImage)
                holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
            is VHLinkedinLikes -> {
                val likes = likes[holder.adapterPosition]
                holder.userName.text = likes.data.name
                // Unlike the Facebook and Twitter rows, LinkedIn and Instagram rows show
                // ic_default_user when the picture fails to load instead of keeping the
                // placeholder.
                Glide.with(ctx).load(likes.data.pic)
                    .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.userImage)
                holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
            is VHInstagramLikes -> {
                val likes = likes[holder.adapterPosition]
                holder.userName.text = likes.data.name
                Glide.with(ctx).load(likes.data.pic)
                    .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.userImage)
                holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
        }
    }

    fun updateItems(newList: ArrayList<LikesViewModel>) {
        // trySend does not suspend, and on a conflated channel a list that the actor has not yet
        // taken is replaced by the newer one, so only the last of several quick calls is diffed;
        // the send result is discarded.
        CoroutineScope(Dispatchers.IO).launch { eventActor.trySend(newList).isSuccess }
    }

    suspend fun updateItemsInternal(newList: ArrayList<LikesViewModel>) {
        // Runs on the actor's background coroutine. For example, old [fb id 1, tw id 2] and new
        // [tw id 2, fb id 3] give one removal, one insertion and a kept id 2 row.
        diffResult = DiffUtil.calculateDiff(LikesDiffCallback(likes, newList))

        // The join makes the actor wait until the list is swapped and updates are dispatched, so
        // the next diff never sees a stale likes list.
        GlobalScope.launch(Dispatchers.Main) {dispatchItems(newList, diffResult)}.join()
    }

    fun dispatchItems(newList: ArrayList<LikesViewModel>, diffResult: DiffUtil.DiffResult) {
        // The swap and dispatchUpdatesTo run together on Main so that getItemCount already matches
        // the diff's new size when RecyclerView applies the notifications.
        likes.clear()
        likes.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }


    class LikesDiffCallback(var oldList: ArrayList<LikesViewModel>, var newList: ArrayList<LikesViewModel>) : DiffUtil.Callback() {

        /**
         * Rows match only when the type and data.id are both equal for one of the four network
         * types; shimmer rows never match, so they are removed and re-inserted on every update.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return when {

                oldList[oldItemPosition].type == newList[newItemPosition].type -> {
                    when {
                        oldList[oldItemPosition].type == LikesViewModel.FACEBOOKLIKE -> oldList[oldItemPosition].data.id == newList[newItemPosition].data.id
                        oldList[oldItemPosition].type == LikesViewModel.TWITTERLIKE -> oldList[oldItemPosition].data.id == newList[newItemPosition].data.id
                        oldList[oldItemPosition].type == LikesViewModel.INSTAGRAMLIKE -> oldList[oldItemPosition].data.id == newList[newItemPosition].data.id
                        oldList[oldItemPosition].type == LikesViewModel.LINKEDINLIKE -> oldList[oldItemPosition].data.id == newList[newItemPosition].data.id
                        else -> false
                    }
                }
                else -> return false
            }
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Matched rows always count as unchanged, so a new name or picture for the same id is not
         * redrawn until that row is bound again for another reason.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

}
