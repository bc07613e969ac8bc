/*
 * Shows boards found by search and lets the user tick one of them, with no diffing: the list
 * passed in is shown as it is. A tap first reports the tapped board to the listener. It then makes
 * that board the only selected one and redraws every row.
 */
package com.zoho.zohosocial.boards.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.PinterestBoardItemBinding

class BoardsSearchAdapter(val boards: ArrayList<Board>,val listener: BoardSelectedListener) : RecyclerView.Adapter<BoardsSearchAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder; binding needs it for colors and fonts.
     */
    lateinit var ctx: Context
    lateinit var mBinding: PinterestBoardItemBinding



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        mBinding = PinterestBoardItemBinding.inflate(LayoutInflater.from(ctx),parent,false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         // Binding runs inside try, so an error such as a position beyond the list is logged, and
         // that row keeps whatever its recycled views last showed.
         try{
            holder.boardname.setText(boards[position].boardName)
            holder.boardFrame.setOnClickListener {
                // The listener runs before the flags change, so it gets the board while isSelected
                // still holds its value from before this tap.
                listener.onBoardSelected(boards[position])
                if (!boards[position].isSelected) {
                    boards.forEach {
                        it.isSelected = false

                    }
                    boards[position].isSelected = true
                }
                // All rows are rebound so that the previously selected row clears its tick and
                // color.
                notifyItemRangeChanged(0,itemCount)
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
        }catch (e:Exception){
            MLog.e("boardsfetchingfailed",e.toString())
        }
    }
    override fun getItemCount(): Int {
        return boards.size
    }

    class ViewHolder(itemView: PinterestBoardItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        val boardname: TextView = itemView.txtBoardName
        val boardFrame: RelativeLayout = itemView.boardFrame
        val tick: ImageView = itemView.imgTick
    }

    interface BoardSelectedListener{
        fun onBoardSelected(board:Board)
    }

}
