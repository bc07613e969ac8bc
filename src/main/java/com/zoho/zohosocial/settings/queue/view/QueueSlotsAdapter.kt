/*
 * Shows queue time slots in a RecyclerView, where a long press turns on a selectable edit mode.
 * New lists go through updateItems into a conflated actor. The actor diffs each list against
 * slotList on a background dispatcher, then posts the dispatch and the list swap to the main
 * thread. Binds and click handlers read and change slotList items by adapter position, and only
 * the main-thread dispatch replaces its contents.
 */
package com.zoho.zohosocial.settings.queue.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.QueueSlotItemBinding
import com.zoho.zohosocial.settings.model.SlotModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class QueueSlotsAdapter(var slotList: ArrayList<SlotModel>) :
    RecyclerView.Adapter<QueueSlotsAdapter.MyViewHolder>() {

    lateinit var diffResult: DiffUtil.DiffResult
    /**
     * Reassigned on every onCreateViewHolder, so it refers only to the most recently inflated row.
     */
    private lateinit var mBinding: QueueSlotItemBinding
    /**
     * Set from the parent in onCreateViewHolder; the long-press handler casts it to
     * QueueSettingsActivity.
     */
    lateinit var ctx: Context
    /**
     * The main-thread job of the last dispatch, which the actor joins before it takes the next
     * list.
     */
    private var dispatchJob: Job? = null

    // Only the latest pending list is kept; older updates are dropped.
    private val eventActor = GlobalScope.actor<ArrayList<SlotModel>>(capacity = Channel.CONFLATED) {
        // Runs off the main thread, so the diff is computed there and only the dispatch is posted
        // to Main. Each update waits for its dispatch to finish before the next diff is computed.
        for (list in channel) {
            updateItemsInternal(list)
            dispatchJob?.join()
        }
    }

    class MyViewHolder(binding: QueueSlotItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val time: TextView = binding.time
        val editFrame: RelativeLayout = binding.editFrame
        val check: ImageView = binding.check
        val rootLayout: LinearLayout = binding.rootLayout
    }

    /**
     * Matches rows by slot value alone, and contents always compare equal, so the diff reports
     * only insertions, removals and moves, never changes.
     */
    class FacebookPostsDiffCallback(
        var oldList: ArrayList<SlotModel>,
        var newList: ArrayList<SlotModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].slot == newList[newItemPosition].slot

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx= parent.context
        mBinding = QueueSlotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return slotList.size
    }

    /**
     * An "editMode" payload updates only the edit frame and check mark, leaving the time text and
     * listeners as they are. Any other non-empty payload changes nothing, and an empty list falls
     * through to the full bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()) {
            when(payloads.get(0)) {
                "editMode" -> {
                    if(slotList.get(holder.absoluteAdapterPosition).isInEditMode) {
                        holder.editFrame.visibility = View.VISIBLE

                        if(slotList.get(holder.absoluteAdapterPosition).isSelected) {
                            holder.check.visibility = View.VISIBLE
                        } else {
                            holder.check.visibility = View.GONE
                        }
                    } else {
                        holder.editFrame.visibility = View.GONE
                    }
                }
            }

        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Slot is encoded as HHMM
        var time = slotList.get(holder.absoluteAdapterPosition).slot
        var minute = time % 100
        var hour = time / 100
        var mins = 0
        var ampm = "AM"

        // The hour is the hundreds part of the slot, and the second division only drops higher
        // digits. Slot 1530 shows 03 : 30 PM, slot 1200 shows 12 : 00 PM, and slot 5 shows 00 : 05
        // AM.
        mins = hour%100
        hour = hour/100

        var value = mins
        if (value >= 12) {
            ampm = "PM"
        }
        if (value > 12) {
            value -= 12;
        }

        holder.time.text = (if (value < 10) "0$value" else value).toString() + " : " + (if (minute < 10) "0$minute" else minute.toString()) + " " + ampm

        if(slotList.get(holder.absoluteAdapterPosition).isInEditMode) {
            holder.editFrame.visibility = View.VISIBLE
            if(slotList.get(holder.absoluteAdapterPosition).isSelected) {
                holder.check.visibility = View.VISIBLE
            } else {
                holder.check.visibility = View.GONE
            }
        } else {
            holder.editFrame.visibility = View.GONE
        }

        // Selection toggles only in edit mode; the flag is written into slotList and the check
        // mark is set directly, without notifying the adapter.
        holder.rootLayout.setOnClickListener {
            if(slotList.get(holder.absoluteAdapterPosition).isInEditMode) {
                if(slotList.get(holder.absoluteAdapterPosition).isSelected) {
                    slotList.get(holder.absoluteAdapterPosition).isSelected = false
                    holder.check.visibility = View.GONE
                }  else {
                    slotList.get(holder.absoluteAdapterPosition).isSelected = true
                    holder.check.visibility = View.VISIBLE
                }
            }
        }

        // Returning true consumes the long press.
        holder.rootLayout.setOnLongClickListener {
            (ctx as QueueSettingsActivity).enableSlotsEditMode()
            true
        }

        holder.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Copying means later changes by the caller do not reach the pending diff. A newer list
     * replaces one the actor has not yet taken.
     */
    fun updateItems(newList: ArrayList<SlotModel>) {
        var list = ArrayList<SlotModel>()
        list.addAll(newList)
        eventActor.trySend(list)
    }

    /**
     * Runs on the actor's background coroutine and diffs against the live slotList, which changes
     * only when the posted dispatch runs.
     */
    fun updateItemsInternal(newList: ArrayList<SlotModel>) {
        diffResult = DiffUtil.calculateDiff(
            FacebookPostsDiffCallback(slotList, newList)
        )
        dispatchItems(newList, diffResult)
    }

    fun dispatchItems(
        newList: ArrayList<SlotModel>,
        diffResult: DiffUtil.DiffResult
    ) {
        // Replaces slotList's contents in place after notifying, so the adapter keeps the same
        // list object.
        dispatchJob = GlobalScope.launch(Dispatchers.Main) {
            diffResult.dispatchUpdatesTo(this@QueueSlotsAdapter)
            slotList.clear()
            slotList.addAll(newList)
        }
    }


}
