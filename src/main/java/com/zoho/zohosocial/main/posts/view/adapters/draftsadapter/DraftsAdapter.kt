package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.databinding.DraftStoriesDetailItemBinding
import com.zoho.zohosocial.databinding.DraftStoriesItemBinding
import com.zoho.zohosocial.databinding.DraftsDetailItemBinding
import com.zoho.zohosocial.databinding.DraftsItemBinding
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import com.zoho.zohosocial.databinding.SocialPostDetailItemBinding
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftsViewModel
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraft
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraftDetail
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHShimmer
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHStoriesDraft
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHStoriesDraftDetail
import com.zoho.zohosocial.main.posts.view.viewmodel.VHSocialPostOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import java.util.LinkedHashMap

/**
 * Lists drafts from draftsViewHolder; each row's type decides which layout and view holder
 * onCreateViewHolder builds.
 */
class DraftsAdapter(internal var draftsViewHolder: ArrayList<DraftsViewModel> = ArrayList(), var instance: Any?, var channels: LinkedHashMap<Int, RChannel> = LinkedHashMap(),
                    var currentBrand: RBrand) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var ctx: Context
    /**
     * New lists are meant to go through this channel, so updateItemsInternal handles them one at a
     * time instead of concurrently.
     */
    private var eventActor: SendChannel<ArrayList<DraftsViewModel>>

    var diffResult: DiffUtil.DiffResult? = null
    internal var infoTagFragment: MentionsInfoTagFragment? = null
    lateinit var brand: RBrand

    init {
        // Conflated actor: only the latest submitted list is applied
        eventActor = GlobalScope.actor(capacity = Channel.CONFLATED) {
            // Runs until the channel is closed; a list sent while one is being applied waits, and
            // only the newest waiting list is kept.
            for (newList in channel) {
                updateItemsInternal(newList)
            }
        }
    }


    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ctx and brand are lateinit, so reading either before the first view holder is created
        // throws UninitializedPropertyAccessException.
        ctx = parent.context
        // Brand is looked up again from the session on every call, replacing the previous value.
        brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        var holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(ctx)
        if (viewType == DraftsViewModel.DRAFT_TYPE) {
            val binding = DraftsItemBinding.inflate(inflater, parent, false)
            holder = VHDraft(binding)
        } else if (viewType == DraftsViewModel.DRAFT_DETAIL_TYPE) {
            val binding = DraftsDetailItemBinding.inflate(inflater, parent, false)
            holder = VHDraftDetail(binding)
        } else if (viewType == DraftsViewModel.DRAFT_POST_OPTIONS) {

            val binding = SocialPostDetailItemBinding.inflate(inflater, parent, false)
            holder = VHSocialPostOptions(binding)
        } else if (viewType == DraftsViewModel.DRAFT_TYPE_STORIES) {
            val binding = DraftStoriesItemBinding.inflate(inflater, parent, false)
            holder = VHStoriesDraft(binding)
        } else if (viewType == DraftsViewModel.DRAFT_DETAIL_TYPE_STORIES) {
            val binding = DraftStoriesDetailItemBinding.inflate(inflater, parent, false)
            holder = VHStoriesDraftDetail(binding)
        } else if (viewType == DraftsViewModel.SHIMMER_TYPE) {
            val binding = ShimmerViewBinding.inflate(inflater, parent, false)
            holder = VHShimmer(binding)
        } else {
            val binding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
            holder = VHDummy(binding)
        }
        return holder

    }


    override fun getItemViewType(position: Int): Int {
        // Position must lie within draftsViewHolder, or get throws IndexOutOfBoundsException.
        return draftsViewHolder.get(position).type
    }


}
