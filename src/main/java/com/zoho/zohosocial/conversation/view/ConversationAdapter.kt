/*
 * Shows a chat conversation in a RecyclerView, choosing a view holder from each
 * ConversationViewModel row's type and binding its data together with network, picture and the
 * delete flag. New lists go through updateItems, which copies them and sends them to a conflated
 * actor on GlobalScope. The actor computes a DiffUtil diff against the current conversations off
 * the main thread. A main-thread coroutine then dispatches that diff and replaces the contents of
 * conversations.
 */
package com.zoho.zohosocial.conversation.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.conversation.view.viewmodel.VHHeader
import com.zoho.zohosocial.conversation.view.viewmodel.VHLeftImages
import com.zoho.zohosocial.conversation.view.viewmodel.VHLeftMessage
import com.zoho.zohosocial.conversation.view.viewmodel.VHLeftSticker
import com.zoho.zohosocial.conversation.view.viewmodel.VHLoader
import com.zoho.zohosocial.conversation.view.viewmodel.VHRightImages
import com.zoho.zohosocial.conversation.view.viewmodel.VHRightMessage
import com.zoho.zohosocial.conversation.view.viewmodel.VHRightSticker
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.ItemConversationHeaderBinding
import com.zoho.zohosocial.databinding.ItemConversationLeftBubbleBinding
import com.zoho.zohosocial.databinding.ItemConversationLeftImagesBinding
import com.zoho.zohosocial.databinding.ItemConversationLeftStickerBinding
import com.zoho.zohosocial.databinding.ItemConversationRightBubbleBinding
import com.zoho.zohosocial.databinding.ItemConversationRightImagesBinding
import com.zoho.zohosocial.databinding.ItemConversationRightStickerBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class ConversationAdapter(
    var conversations: ArrayList<ConversationViewModel> = ArrayList(),
    var network: Int,
    var picture: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned from the parent's context in onCreateViewHolder and read in onBindViewHolder, which
     * works because RecyclerView creates a holder before it binds it.
     */
    lateinit var ctx: Context
    /**
     * Holds the most recent diff from updateItemsInternal and stays uninitialized until the first
     * update has been processed.
     */
    lateinit var diffResult: DiffUtil.DiffResult
    /**
     * Passed to every message, image and sticker holder on bind, and changed only through
     * updateRCValue.
     */
    private var isDMDeleteEnabled = false

    /**
     * The actor builder is experimental in kotlinx.coroutines, hence the suppression. CONFLATED
     * capacity keeps only the newest unprocessed list, so several quick updates collapse into a
     * single diff of the latest one.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    private val eventActor =
        GlobalScope.actor<ArrayList<ConversationViewModel>>(
            capacity = Channel.CONFLATED
        ) {
            // Lists are taken one at a time, so two diffs never run at once on this adapter.
            for (entry in channel) updateItemsInternal(entry)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context

        // viewType is the row's type as returned by getItemViewType. An unrecognised type falls
        // through to a dummy holder instead of throwing.
        return when (viewType) {
            // left message
            ConversationViewModel.LEFT -> {
                val itemView = ItemConversationLeftBubbleBinding.inflate(
                    LayoutInflater.from(ctx),
                    parent,
                    false
                )
                VHLeftMessage(itemView)
            }
            // right message
            ConversationViewModel.RIGHT -> {
                val itemView = ItemConversationRightBubbleBinding.inflate(
                    LayoutInflater.from(ctx),
                    parent,
                    false
                )
                VHRightMessage(itemView)
            }
            // left images
            ConversationViewModel.LEFT_IMAGE -> {
                val itemView = ItemConversationLeftImagesBinding.inflate(
                    LayoutInflater.from(ctx),
                    parent,
                    false
                )
                VHLeftImages(itemView)
            }
            // right images
            ConversationViewModel.RIGHT_IMAGE -> {
                val itemView = ItemConversationRightImagesBinding.inflate(
                    LayoutInflater.from(ctx),
                    parent,
                    false
                )
                VHRightImages(itemView)
            }
            // left sticker
            ConversationViewModel.LEFT_STICKER -> {
                val itemView = ItemConversationLeftStickerBinding.inflate(
                    LayoutInflater.from(ctx),
                    parent,
                    false
                )
                VHLeftSticker(itemView)
            }
            // right sticker
            ConversationViewModel.RIGHT_STICKER -> {
                val itemView = ItemConversationRightStickerBinding.inflate(
                    LayoutInflater.from(ctx),
                    parent,
                    false
                )
                VHRightSticker(itemView)
            }
            // loading footer
            ConversationViewModel.LOADER -> {
                val itemView = ShimmerViewBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VHLoader(itemView)
            }
            // section header
            ConversationViewModel.HEADER -> {
                val itemView = ItemConversationHeaderBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VHHeader(itemView)
            }
            else -> {
                // Fallback for any type constant not matched above.
                val itemView = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VHDummy(itemView)
            }
        }
    }

    /**
     * Each row's type is the view type, so rows with equal type share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return conversations[position].type
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    /**
     * Rows are read by absoluteAdapterPosition rather than the position argument. Rows whose data
     * is null are skipped, so a recycled holder keeps what it showed before. Left-side holders
     * also receive picture and right-side holders do not.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHLeftMessage) {
            val conversation = conversations[holder.absoluteAdapterPosition].data
            conversation?.run {
                holder.setData(ctx, this, network, picture, isDMDeleteEnabled)
            }
        } else if (holder is VHRightMessage) {
            val conversation = conversations[holder.absoluteAdapterPosition].data
            conversation?.run {
                holder.setData(ctx, this, network, isDMDeleteEnabled)
            }
        } else if (holder is VHLeftImages) {
            val conversation = conversations[holder.absoluteAdapterPosition].data
            conversation?.run {
                holder.setData(ctx, this, network, picture, isDMDeleteEnabled)
            }
        } else if (holder is VHRightImages) {
            val conversation = conversations[holder.absoluteAdapterPosition].data
            conversation?.run {
                holder.setData(ctx, this, network, isDMDeleteEnabled)
            }
        } else if (holder is VHLeftSticker) {
            val conversation = conversations[holder.absoluteAdapterPosition].data
            conversation?.run {
                holder.setData(ctx, this, network, picture, isDMDeleteEnabled)
            }
        } else if (holder is VHRightSticker) {
            val conversation = conversations[holder.absoluteAdapterPosition].data
            conversation?.run {
                holder.setData(ctx, this, network, isDMDeleteEnabled)
            }
        } else if (holder is VHLoader) {
            val footerType = conversations[holder.absoluteAdapterPosition].footerType
            // 0 shows the progress view and 1 shows the retry view. Any other value leaves both
            // visibilities as the recycled holder had them.
            when (footerType) {
                0 -> {
                    holder.progress.visibility = View.VISIBLE
                    holder.retry.visibility = View.GONE
                }
                1 -> {
                    holder.progress.visibility = View.GONE
                    holder.retry.visibility = View.VISIBLE
                }
            }
        } else if (holder is VHHeader) {
            val headerData = conversations[holder.absoluteAdapterPosition].headerData
            // Kotlin's uppercase() is locale-invariant, so the header text is upper-cased the same
            // way on every device locale.
            holder.header.text = headerData.uppercase()
            holder.header.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * The list is copied so the caller can keep mutating its own list without changing the queued
     * one. The result of trySend is ignored, and a conflated channel only replaces an older
     * pending list rather than rejecting the new one.
     */
    fun updateItems(newList: ArrayList<ConversationViewModel>) {
        val events = ArrayList<ConversationViewModel>()
        events.addAll(newList)
        eventActor.trySend(events)
    }

    /**
     * Only stores the flag. Rows already on screen show the new value the next time they are
     * bound.
     */
    fun updateRCValue(value : Boolean) {
        this.isDMDeleteEnabled = value
    }
    /**
     * Runs inside the actor coroutine, not on the main thread. It diffs the adapter's current
     * conversations against newList with the callback below.
     */
    private fun updateItemsInternal(newList: ArrayList<ConversationViewModel>) {
            val diffResult =
                DiffUtil.calculateDiff(ConversationsDiffCallback(this.conversations, newList))
            this.diffResult = diffResult
            dispatchItems(newList, diffResult)
    }

    private fun dispatchItems(newList: ArrayList<ConversationViewModel>, diffResult: DiffUtil.DiffResult) {
        // The diff is dispatched and the list is replaced in the same main-thread block, so
        // RecyclerView reads the new rows when it next lays out.
        GlobalScope.launch(Dispatchers.Main) {
                diffResult.dispatchUpdatesTo(this@ConversationAdapter)
                this@ConversationAdapter.conversations.clear()
                this@ConversationAdapter.conversations.addAll(newList)
        }
    }

    /**
     * Matches rows by type and, for message rows, by data id. For example, an old LEFT row with id
     * "a" and a new LEFT row with id "a" are the same item. Two HEADER rows always match whatever
     * their text.
     */
    class ConversationsDiffCallback(var oldList: ArrayList<ConversationViewModel>, var newList: ArrayList<ConversationViewModel>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Loader rows never match anything, so DiffUtil treats a footer as removed and re-inserted
         * rather than moved. Two message rows of the same type whose data are both null compare
         * null == null and count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            /*
                Handling index out of bound exception
            */
            return try {
                // loading footers (type 7) never match
                if (oldList.getOrNull(oldItemPosition)?.type == ConversationViewModel.LOADER
                    || newList.getOrNull(newItemPosition)?.type == ConversationViewModel.LOADER) {
                    false
                } else if (oldList[oldItemPosition].type != newList[newItemPosition].type) {
                    false
                } else {
                    when (oldList[oldItemPosition].type) {
                        ConversationViewModel.LEFT, ConversationViewModel.RIGHT, ConversationViewModel.LEFT_IMAGE, ConversationViewModel.RIGHT_IMAGE, ConversationViewModel.LEFT_STICKER, ConversationViewModel.RIGHT_STICKER -> {
                            oldList[oldItemPosition].data?.id == newList[newItemPosition].data?.id
                        }
                        else -> true
                    }
                }
            } catch (e : Exception) {
                // An index outside either list reports the rows as different instead of crashing
                // the diff.
                false
            }
        }

        /**
         * Every matched pair counts as unchanged, so the diff never issues change notifications. A
         * message whose content differs but whose id is the same is not rebound by an update.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * DiffUtil asks for a payload only when areItemsTheSame is true and areContentsTheSame is
         * false, which this callback never reports.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
