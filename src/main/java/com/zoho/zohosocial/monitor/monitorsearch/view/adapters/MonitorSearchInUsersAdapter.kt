/*
 * Shows user search results in a RecyclerView, one row per InUsers entry with avatar, full name
 * and @username. onCreateViewHolder inflates the row layout and also captures the Context that
 * binding, image loading and click handling reuse later. Tapping a row opens the monitor save page
 * for that user's id, passing the network name "instagram". updateItems replaces the list by
 * diffing old against new entries by id and dispatching the resulting inserts, removes and moves
 * to the adapter.
 */
package com.zoho.zohosocial.monitor.monitorsearch.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.monitor.monitorsearch.model.InUsers

class MonitorSearchInUsersAdapter(
    var inUsers: ArrayList<InUsers> = arrayListOf()
) : RecyclerView.Adapter<MonitorSearchInUsersAdapter.MyViewHolder>() {


    /**
     * Set on each onCreateViewHolder call and read by onBindViewHolder and the click listeners.
     * This works because RecyclerView creates a holder before it binds it.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.monitor_search_in_user_item,
                parent,
                false
            )
        )
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userIcon: ImageView
        val fullName: TextView
        val userName: TextView
        val viewLayout: FrameLayout

        init {
            userIcon = view.findViewById(R.id.userIcon)
            fullName = view.findViewById(R.id.fullName)
            userName = view.findViewById(R.id.userName)
            viewLayout = view.findViewById(R.id.viewLayout)
        }
    }

    override fun getItemCount(): Int {
        return inUsers.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reads the entry through adapterPosition rather than the position argument. Glide crops
        // the avatar to a circle, shows a blank circle while loading and shows the default user
        // icon if loading fails.
        Glide.with(ctx).load(inUsers[holder.adapterPosition].profile_picture)
            .apply(
                RequestOptions().circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
            )
            .into(holder.userIcon)

        holder.fullName.text = inUsers[holder.adapterPosition].full_name
        holder.userName.text = "@" + inUsers[holder.adapterPosition].username
        // The listener reads adapterPosition at tap time, so it opens the user at the row's
        // current position, not the one it had when bound.
        holder.viewLayout.setOnClickListener {
            IntentScreenActions(ctx).openMonitorSavePage(
                "instagram",
                "6",
                inUsers[holder.adapterPosition].full_name.capitalize(),
                profileid = inUsers[holder.adapterPosition].id,
                intentCode = IntentConstants.monitorCards
            )
        }
        holder.fullName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }


    /**
     * The diff must be calculated before clear, because the callback's old list is inUsers itself;
     * clearing first would make it compare an empty list. Example: old ids [1,2,3] and new ids
     * [2,4] give removes of 1 and 3 and an insert of 4, with 2 kept.
     */
    fun updateItems(newList: ArrayList<InUsers> = arrayListOf()) {
        val diffResult = DiffUtil.calculateDiff(
            MonitorFbPagesDiffCallback(
                inUsers,
                newList
            )
        )
        inUsers.clear()
        inUsers.addAll(newList)

        diffResult.dispatchUpdatesTo(this)
    }

    class MonitorFbPagesDiffCallback(
        var oldList: ArrayList<InUsers>,
        var newList: ArrayList<InUsers>
    ) : DiffUtil.Callback() {


        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.id == new.id
        }

        /**
         * Compares only ids, so an entry whose id is unchanged is never reported as changed and
         * its row is not rebound, even if its name or picture differ.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.id == new.id
        }

        /**
         * Delegates to the default DiffUtil.Callback behaviour, which supplies no payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

}
