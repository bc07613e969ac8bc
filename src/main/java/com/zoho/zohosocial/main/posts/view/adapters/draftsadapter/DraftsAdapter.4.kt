package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.drafts.DraftsOptionsFragment
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class DraftsAdapter(
    context: Context,
    private val currentBrand: RBrand
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    lateinit var ctx: Context
    internal var draftsViewHolder: ArrayList<DraftsViewModel>
    lateinit var diffResult: DiffUtil.DiffResult
    // Receives new lists and diffs them off the main thread
    private val eventActor: SendChannel<ArrayList<DraftsViewModel>>

    private fun showMoreDialog(drafts: SocialPostModel) {
        // Type 1 needs story permission, any other type needs new-post permission; approval
        // permission opens the dialog either way.
        if ((if (drafts.getNetwork_post_type() == 1) currentBrand.is_story_allowed else currentBrand.is_newpost_allowed) || currentBrand.is_approvals_allowed
        ) {
            val draftsOptionsFragment = DraftsOptionsFragment()
            val bundle = Bundle()
            bundle.putParcelable("DRAFT", drafts)
            draftsOptionsFragment.setArguments(bundle)
            // ctx must be a SocialPostDetailActivity or a MainActivity; any other Context throws
            // ClassCastException in the cast below.
            if (ctx is SocialPostDetailActivity) {
                draftsOptionsFragment.show(
                    (ctx as SocialPostDetailActivity).supportFragmentManager,
                    "DRAFTOPTIONS"
                )
            } else {
                draftsOptionsFragment.show(
                    (ctx as MainActivity).supportFragmentManager,
                    "DRAFTOPTIONS"
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return draftsViewHolder.size
    }

    fun updateItems(newList: ArrayList<DraftsViewModel>) {
        // Copies the list so later changes by the caller cannot alter it while it is being diffed.
        val list = ArrayList<DraftsViewModel>()
        list.addAll(newList)
        // On a conflated channel this only replaces the pending list, so intermediate lists are
        // dropped.
        eventActor.trySend(list).isSuccess
    }

    private fun updateItemsInternal(newDraftsViewModels: ArrayList<DraftsViewModel>) {
        // Runs on the actor's IO thread, so large lists are diffed off the main thread.
        diffResult = DiffUtil.calculateDiff(DraftsDiffCallback(draftsViewHolder, newDraftsViewModels))
        dispatchItems(newDraftsViewModels, diffResult)
    }

    private fun dispatchItems(
        newDraftsViewModels: ArrayList<DraftsViewModel>,
        diffResult: DiffUtil.DiffResult
    ) {
        // Swaps the list and dispatches updates together on the main thread, so item count and
        // notifications agree.
        GlobalScope.launch(Dispatchers.Main) {
            draftsViewHolder = newDraftsViewModels
            diffResult.dispatchUpdatesTo(this@DraftsAdapter)
        }
    }




    class DraftsDiffCallback constructor(
        var oldList: ArrayList<DraftsViewModel>,
        var newList: ArrayList<DraftsViewModel>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldList.isNotEmpty() && newList.isNotEmpty()) {
                val oldItem: DraftsViewModel = oldList[oldItemPosition]
                val newItem: DraftsViewModel = newList.get(newItemPosition)
                // Every item's data must be a SocialPostModel, even when types differ, or this
                // cast throws.
                val oldModel: SocialPostModel = oldItem.data as SocialPostModel
                val newModel: SocialPostModel = newItem.data as SocialPostModel
                if (oldItem.type == newItem.type) {
                    if (oldItem.type == DraftsViewModel.DRAFT_TYPE ||
                        oldItem.type == DraftsViewModel.DRAFT_TYPE_STORIES
                    ) {
                        // Drafts and story drafts match by post id only; any other type never
                        // matches.
                        return oldModel.getPostid() == newModel.getPostid()
                    }
                }
                return false
            }
            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Returns false in every case, so each matched item is dispatched as changed and
            // rebound.
            if (oldList.isNotEmpty() && !newList.isNotEmpty()) {
                return false
            }
            return false
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            //you can return particular field for changed item.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    init {
        ctx = context
        draftsViewHolder = ArrayList()
        // Conflated, so each diff uses only the newest list; diffs run one at a time.
        eventActor = GlobalScope.actor<ArrayList<DraftsViewModel>>(Dispatchers.IO, Channel.CONFLATED) {
            for (newItems in channel) updateItemsInternal(newItems)
        }
    }
}
