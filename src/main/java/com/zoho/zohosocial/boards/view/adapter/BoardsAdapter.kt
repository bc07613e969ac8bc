/*
 * Shows a list of boards with a tick on the selected one, and swaps in new lists through DiffUtil.
 * updateItems copies the incoming list and sends it to a conflated actor. The actor diffs it
 * against the current boards on a background coroutine, then posts the result to the main thread,
 * where the updates are dispatched and the backing list is refilled. Tapping a row clears every
 * selected flag, marks that row, redraws all rows and notifies the listener.
 */
package com.zoho.zohosocial.boards.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.PinterestBoardItemBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

/**
 * boards is the live backing list: it is changed in place on each tap and each update, so code
 * holding the same list object sees those changes.
 */
class BoardsAdapter(val boards: ArrayList<Board>,val listener: BoardSelectedListener) : RecyclerView.Adapter<BoardsAdapter.ViewHolder>() {

    /**
     * Set from the parent in every onCreateViewHolder call; binding needs it for colors and fonts.
     */
    lateinit var ctx: Context
    /**
     * Holds only the most recently inflated row binding; each ViewHolder keeps references to its
     * own views.
     */
    lateinit var mBinding: PinterestBoardItemBinding

    lateinit var diffResult: DiffUtil.DiffResult

    // Only the latest pending list is kept; updates are diffed one at a time
    private var eventActor: SendChannel<ArrayList<Board>> = GlobalScope.actor<ArrayList<Board>>(capacity = Channel.CONFLATED) {
        // Lists are handled one after another, so a new diff starts only once the previous one has
        // been computed and posted. With CONFLATED capacity, if lists A, B and C arrive during one
        // diff, only C is diffed next.
        for (list in channel) {
            updateItemsInternal(list)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        mBinding = PinterestBoardItemBinding.inflate(LayoutInflater.from(ctx),parent,false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.boardname.setText(boards[position].boardName)
        holder.boardFrame.setOnClickListener {
            // Clears all flags before setting this row's, so this board is the only selected one
            // afterwards; tapping an already selected row leaves it selected.
            if(!boards[position].isSelected) {
                boards.forEach {
                    it.isSelected = false

                }
                boards[position].isSelected=true
            }
            // Every row is rebound because the previously selected row, wherever it sits, must
            // lose its tick and color.
            notifyItemRangeChanged(0,itemCount)
            listener.onBoardSelected()
        }
            // Both branches set color and tick, because recycled holders still show the previous
            // row's state.
            if (boards[position].isSelected) {
                holder.boardname.setTextColor(ctx.resources.getColor(R.color.manualPublishToggleOnTrackColor))
                holder.tick.visibility = View.VISIBLE
            } else {
                holder.boardname.setTextColor(ctx.resources.getColor(R.color.textColorDefault))
                holder.tick.visibility = View.GONE
            }
        holder.boardname.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    override fun getItemCount(): Int {
        return boards.size
    }

    class ViewHolder(itemView: PinterestBoardItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        val boardname: TextView = itemView.txtBoardName
        val boardFrame: RelativeLayout = itemView.boardFrame
        val tick: ImageView = itemView.imgTick
    }

    /**
     * Matches boards by boardId only; the old list is the adapter's current boards and the new
     * list is the copy made in updateItems.
     */
    class PostsDiffCallback(
            var oldList: ArrayList<Board>,
            var newList: ArrayList<Board>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].boardId == newList[newItemPosition].boardId
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Returning true means a board kept under the same id never produces a change event, so
         * only insertions, removals and moves reach the adapter.
         */
        override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
        ): Boolean {
            return true
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Copies the list so that later changes by the caller do not alter the pending diff; trySend
     * on a conflated channel replaces any list still waiting instead of suspending.
     */
    fun updateItems(newList: ArrayList<Board>) {
        var tempList = arrayListOf<Board>()
        tempList.addAll(newList)
        eventActor.trySend(tempList).isSuccess
    }

    /**
     * Runs on the actor's coroutine, off the main thread, while boards still holds the previous
     * list.
     */
    fun updateItemsInternal(newList: ArrayList<Board>) {

        diffResult = DiffUtil.calculateDiff(PostsDiffCallback(boards, newList))

        dispatchItems(newList, diffResult)
    }

    /**
     * Applies the diff on the main thread, then refills boards in place rather than reassigning
     * it, so the adapter and its callers keep sharing one list object.
     */
    fun dispatchItems(newList: ArrayList<Board>, diffResult: DiffUtil.DiffResult) {

        GlobalScope.launch(Dispatchers.Main) {
            diffResult.dispatchUpdatesTo(this@BoardsAdapter)
            this@BoardsAdapter.boards.clear()
            this@BoardsAdapter.boards.addAll(newList)
        }
    }
    /**
     * Called on every tap, after the selection flags have been updated, so the listener can find
     * the selected board in boards.
     */
    interface BoardSelectedListener{
        fun onBoardSelected()
    }
}
