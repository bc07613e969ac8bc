/*
 * Shows a scrolling list of Twitter users, each with name, handle, linked description, round
 * avatar, verified badge and a follow/following toggle, plus shimmer placeholder rows and a blank
 * row for any other type. New lists go through updateItems into a conflated actor, which diffs
 * them against usersList off the main thread, then applies the diff and copies the new items in on
 * the main thread. Each diff waits until the previous one has been applied. Follow and unfollow
 * taps are sent to the presenter of whichever followers or following fragment is held in instance,
 * along with that fragment's success and failure callbacks.
 */
package com.zoho.zohosocial.posts.twitterprofile.view.adapters

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import com.zoho.zohosocial.databinding.TwitterFollowingItemBinding
import com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowersscreen.TwitterFollowersFragment
import com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowingscreen.TwitterFollowingFragment
import com.zoho.zohosocial.posts.twitterprofile.view.viewmodel.TwitterFollowingViewModel
import com.zoho.zohosocial.posts.twitterprofile.view.viewmodel.VHTwitterUser
import com.zoho.zohosocial.posts.twitterprofile.view.viewmodel.VHTwitterUserShimmer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor

/**
 * usersList is the list the rows are drawn from and is emptied and refilled in place by
 * dispatchItems. Follow taps reach a presenter only when instance is a TwitterFollowingFragment or
 * a TwitterFollowersFragment. With null or any other value the buttons just swap visibility.
 */
class TwitterUsersAdapter(
    var usersList: ArrayList<TwitterFollowingViewModel> = ArrayList(),
    var instance: Any? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent each time a holder is created. RecyclerView creates a holder before it
     * binds one, so binding and the click handlers can rely on ctx.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        val viewHolder: RecyclerView.ViewHolder
        // viewType is the item's type from getItemViewType. FOLLOWING gives a user row, SHIMMER
        // gives a placeholder row, and any other value gives a VHDummy with nothing to bind.
        if (viewType == TwitterFollowingViewModel.FOLLOWING) {
            val userBinder: TwitterFollowingItemBinding =
                TwitterFollowingItemBinding.inflate(inflater, parent, false)
            viewHolder = VHTwitterUser(userBinder)
        } else if (viewType == TwitterFollowingViewModel.SHIMMER) {
            val userBinder: ShimmerViewBinding =
                ShimmerViewBinding.inflate(inflater, parent, false)
            viewHolder = VHTwitterUserShimmer(userBinder)
        } else {
            val binder: DummyItemBinding =
                DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
            viewHolder = VHDummy(binder)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return usersList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The same type field is what FacebookPostsDiffCallback compares, so rows can only match
        // across updates when their types agree.
        return usersList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Shimmer rows need no data. VHDummy holders match no branch, so nothing is bound to them.
        when (holder) {
            is VHTwitterUserShimmer -> {
            }
            is VHTwitterUser -> {
                // Reads the item at holder.adapterPosition, not at the position argument.
                val data = usersList[holder.adapterPosition].data
                holder.userName.setText(data.name)
                holder.screenName.setText("@" + data.screen_name)
                holder.description.movementMethod = LinkMovementMethod.getInstance()
                // The raw description is shown at once. The version with hashtag and URL spans is
                // built on an IO thread and replaces it on the UI thread when ready.
                // LinkMovementMethod makes those spans clickable.
                holder.description.setText(data.description, TextView.BufferType.SPANNABLE)
                CoroutineScope(Dispatchers.IO).launch {
                    val formattedDescription =
                        TextParsers.getHashtagsAndURLSpannable(
                            ctx,
                            data.description,
                            NetworkObject.TWITTER_USER
                        )
                    RunOnUiThread(ctx).safely {
                        holder.description.setText(formattedDescription)
                    }
                }
                Glide.with(ctx)
                    .load(data.profile_image_url_https)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    )
                    .into(holder.userImage)
                // An empty description hides the view, so users without a bio get a shorter row.
                if (data.description.isEmpty()) {
                    holder.description.visibility = GONE
                } else {
                    holder.description.visibility = VISIBLE
                }
                // following is compared as a string. Only the exact value "true" shows the
                // following button; anything else, such as "false" or "True", shows the follow
                // button.
                if (data.following == "true") {
                    holder.followButton.visibility = GONE
                    holder.followingButton.visibility = VISIBLE
                } else {
                    holder.followButton.visibility = VISIBLE
                    holder.followingButton.visibility = GONE
                }
                if (data.verified) {
                    holder.verifiedIcon.visibility = VISIBLE
                } else {
                    holder.verifiedIcon.visibility = GONE
                }
                // The name, the handle and the avatar all open the same profile page for this
                // user.
                holder.userName.setOnClickListener {
                    IntentScreenActions(ctx).gotoUserProfilePage(data)
                }
                holder.screenName.setOnClickListener {
                    IntentScreenActions(ctx).gotoUserProfilePage(data)
                }
                holder.userImage.setOnClickListener {
                    IntentScreenActions(ctx).gotoUserProfilePage(data)
                }
                // The buttons swap before the request is sent, so the row shows the new state at
                // once. The swap is not undone in this adapter; the outcome goes to the fragment's
                // followUserSuccess or followUserFailure.
                holder.followButton.setOnClickListener {
                    holder.followButton.visibility = GONE
                    holder.followingButton.visibility = VISIBLE
                    when (instance) {
                        is TwitterFollowingFragment -> {
                            (instance as TwitterFollowingFragment).twitterFollowingPresenter.followUser(
                                data.id, data.name,
                                (instance as TwitterFollowingFragment)::followUserSuccess,
                                (instance as TwitterFollowingFragment)::followUserFailure
                            )
                        }
                        is TwitterFollowersFragment -> {
                            (instance as TwitterFollowersFragment).twitterFollowersPresenter.followUser(
                                data.id, data.name,
                                (instance as TwitterFollowersFragment)::followUserSuccess,
                                (instance as TwitterFollowersFragment)::followUserFailure
                            )
                        }
                    }
                }
                // Mirror of the follow handler: the row goes back to the follow button at once,
                // and the fragment's presenter is asked to unfollow with its unfollow callbacks.
                holder.followingButton.setOnClickListener {
                    holder.followButton.visibility = VISIBLE
                    holder.followingButton.visibility = GONE
                    when (instance) {
                        is TwitterFollowingFragment -> {
                            (instance as TwitterFollowingFragment).twitterFollowingPresenter.unfollowUser(
                                data.id, data.name,
                                (instance as TwitterFollowingFragment)::unfollowUserSuccess,
                                (instance as TwitterFollowingFragment)::unfollowUserFailure
                            )
                        }
                        is TwitterFollowersFragment -> {
                            (instance as TwitterFollowersFragment).twitterFollowersPresenter.unfollowUser(
                                data.id, data.name,
                                (instance as TwitterFollowersFragment)::unfollowUserSuccess,
                                (instance as TwitterFollowersFragment)::unfollowUserFailure
                            )
                        }
                    }
                }
                // Fonts are set again on every bind, since the typeface is not kept per holder.
                holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.followButton.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.followingButton.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.description.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            }
        }
    }

    /**
     * Tells DiffUtil which rows in the old and new lists are the same user, so matched rows keep
     * their views and only added, removed or moved rows are animated.
     */
    class FacebookPostsDiffCallback(
        var oldList: ArrayList<TwitterFollowingViewModel>,
        var newList: ArrayList<TwitterFollowingViewModel>
    ) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Only FOLLOWING rows can match, and only by data.id. A shimmer row at old 0 and one
            // at new 0 give false, so the old one is removed and the new one inserted. Two
            // FOLLOWING rows whose ids are both the same value are treated as one moved or kept
            // item.
            return if (oldList[oldItemPosition].type == newList[newItemPosition].type && oldList[oldItemPosition].type == TwitterFollowingViewModel.FOLLOWING)
                oldList[oldItemPosition].data.id == newList[newItemPosition].data.id
            else
                false
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Uses the base behaviour, which gives no payload, so any change that is dispatched
         * rebinds the whole row.
         */
        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)

        }

        /**
         * Always true, so a user matched by id is never reported as changed. A new name or
         * following flag for the same id does not rebind that row through the diff.
         */
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return true
        }
    }

    /**
     * Holds the most recent diff and is overwritten by each updateItemsInternal.
     */
    lateinit var diffResult: DiffUtil.DiffResult


    // Conflated: only the latest pending list is kept, and lists are diffed one at a time.
    private val eventActor =
        GlobalScope.actor<ArrayList<TwitterFollowingViewModel>>(capacity = Channel.CONFLATED) {
            // Lists are taken one at a time. updateItemsInternal joins its main-thread job, so the
            // next diff starts only after usersList holds the previous list.
            for (newItems in channel)
                updateItemsInternal(newItems)
        }

    /**
     * Sends on an IO coroutine and ignores the result. With a conflated channel, a newer list
     * replaces one that the actor has not yet taken.
     */
    fun updateItems(newList: ArrayList<TwitterFollowingViewModel>) {
        CoroutineScope(Dispatchers.IO).launch {
            eventActor.trySend(newList).isSuccess
        }
    }

    /**
     * The diff is computed on the actor's coroutine, away from the main thread. Applying it is
     * moved to Dispatchers.Main because adapter notifications and usersList changes happen there.
     */
    suspend fun updateItemsInternal(newList: ArrayList<TwitterFollowingViewModel>) {
        val facebookPostsDiffCallback =
            FacebookPostsDiffCallback(usersList, newList)
        diffResult = DiffUtil.calculateDiff(facebookPostsDiffCallback)
        val job = GlobalScope.launch(Dispatchers.Main) {
            dispatchItems(newList, diffResult)
        }
        job.join()
    }


    /**
     * Meant for the main thread. It sends the diff's insert, remove and move notifications to this
     * adapter first, then replaces the contents of usersList with the elements of newList.
     */
    fun dispatchItems(
        newList: ArrayList<TwitterFollowingViewModel>,
        diffResult: DiffUtil.DiffResult
    ) {
        diffResult.dispatchUpdatesTo(this)
        usersList.clear()
        usersList.addAll(newList)

    }
}
