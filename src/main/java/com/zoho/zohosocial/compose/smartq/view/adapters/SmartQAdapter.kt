/*
 * Shows a list of SmartQ time slots and an optional illustration row with a schedule button, and
 * lets the user pick one slot. Each SmartQViewModel's type picks the holder in onCreateViewHolder.
 * A full bind fills text, colours and click handlers. Tapping a slot marks it selected, clears
 * every other selected slot and re-binds the changed rows with a "selection" payload, so the
 * partial bind only toggles the tick. ctx is captured when holders are created and is cast to
 * SmartQActivity in the click handlers, whose compose content is passed on.
 */
package com.zoho.zohosocial.compose.smartq.view.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.compose.schedule.view.ScheduledPostsTimelineFragment
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.compose.smartq.view.SmartQViewModel
import com.zoho.zohosocial.compose.smartq.view.VHInfo
import com.zoho.zohosocial.compose.smartq.view.VHSmartQ
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.IllustrationSmartqNodataBinding
import com.zoho.zohosocial.databinding.SmartQItemBinding
import com.zoho.zohosocial.main.posts.model.IllustrationConstants

import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.min

class SmartQAdapter(
    var smartQDetailsList: ArrayList<SmartQViewModel> = ArrayList(),
    var selectedDate: Calendar? = null,
    var setSelectedSmartQData: (SmartQModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder from the parent, so both bind methods can use it because
     * RecyclerView creates a holder before binding it.
     */
    lateinit var ctx: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SmartQViewModel.SMARTQ -> {
                val binding = SmartQItemBinding.inflate(inflater, parent, false)
                VHSmartQ(binding)
            }

            SmartQViewModel.INFO -> {
                val binding = IllustrationSmartqNodataBinding.inflate(inflater, parent, false)
                VHInfo(binding)
            }

            else -> {
                // Any type other than SMARTQ or INFO gets a placeholder row, inflated with the ctx
                // set above.
                val binding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
                return VHDummy(binding)
            }
        }

    }

    override fun getItemCount(): Int {
        // Counts every entry, so illustration rows take up positions alongside slot rows.
        return smartQDetailsList.size
    }

    override fun getItemViewType(position: Int): Int {
        return smartQDetailsList[position].type
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, super falls through to the two-argument onBindViewHolder for a full
        // bind; with a payload, only the tick visibility is refreshed and nothing else is rebound.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payloads[0] == "selection") {
                if (holder is VHSmartQ) {
                    // A row of type SMARTQ is expected to carry data; the item is read at the
                    // holder's current adapterPosition rather than the passed position.
                    val item = smartQDetailsList[holder.adapterPosition].data!!
                    if (item.isSelected) {
                        holder.tickFrame.visibility = View.VISIBLE
                    } else {
                        holder.tickFrame.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHInfo) {
            // An INFO row must carry an illustration; its type picks the no-network, general-error
            // or empty-list image.
            val item = smartQDetailsList[holder.adapterPosition].illustration!!
            when (item.type) {
                IllustrationConstants.ILLUS_NO_INTERNET ->  holder.illustration.setImageResource(R.drawable.illus_no_network_new)
                IllustrationConstants.ILLUS_GENERAL_ERROR ->  holder.illustration.setImageResource(R.drawable.illus_general_error_new)
                else ->  holder.illustration.setImageResource(R.drawable.illus_smartq_empty_new)

            }
            // The schedule button appears only when a date was chosen and reads the schedule title
            // followed by the date as day, short month name and year.
            if (selectedDate != null) {
                holder.schedule.visibility = View.VISIBLE
                val sdf = SimpleDateFormat("dd MMM yyyy")
                holder.schedule.text =
                    ctx.resources.getString(R.string.app_title_schedule) + " on " + sdf.format(
                        selectedDate?.time
                    )
            } else {
                holder.schedule.visibility = View.GONE
            }
            // On tap, the chosen date's epoch millis, or an empty string when there is none,
            // becomes the compose's scheduleTime, which is returned under COMPOSE_CONTENT before
            // the activity closes.
            holder.schedule.setOnClickListener {
                val intent = Intent()
                (ctx as SmartQActivity).compose.scheduleTime =
                    if (selectedDate != null) selectedDate?.timeInMillis.toString() else ""
                intent.putExtra("COMPOSE_CONTENT", (ctx as SmartQActivity).compose)
                (ctx as SmartQActivity).setResult(IntentConstants.smartQScreen, intent)
                (ctx as SmartQActivity).finish()
            }
            holder.title.text = item.title
            holder.content.text = item.content
            holder.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
            holder.schedule.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
            holder.content.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        } else if (holder is VHSmartQ) {
            val item = smartQDetailsList[holder.adapterPosition].data
            if (item != null) {
                holder.reach.text = item.reach

                // scheduledtime is parsed as a Long; if parsing or formatting throws, the time
                // text is left as it was.
                try {
                    val dateUtil = DateUtil()
                    holder.scheduledTime.text = dateUtil.getTimeString(
                        item.scheduledtime.toLong()
                    )
                } catch (_: Exception) {
                }

                if (item.isSelected) {
                    holder.tickFrame.visibility = View.VISIBLE
                } else {
                    holder.tickFrame.visibility = View.INVISIBLE
                }

                // Only an unselected slot reacts. It is marked and re-bound with the payload, then
                // every other selected row is cleared and re-bound the same way, so at most one
                // slot stays selected before the callback receives the item.
                holder.frame.setOnClickListener {
                    if (!item.isSelected) {
                        item.isSelected = true
                        notifyItemChanged(holder.adapterPosition, "selection")
                        for ((index, i) in smartQDetailsList.withIndex()) {
                            if (index != holder.adapterPosition && i.data?.isSelected!!) {
                                i.data?.isSelected = false
                                notifyItemChanged(index, "selection")
                            }
                        }
                        setSelectedSmartQData(item)
                    }
                }
                // The badge shows how many posts the slot already holds; INVISIBLE keeps its space
                // in the layout.
                if (item.posts.isNotEmpty()) {
                    holder.count.visibility = View.VISIBLE
                    holder.count.text = item.posts.size.toString()
                } else {
                    holder.count.visibility = View.INVISIBLE
                }
                // Opens a timeline dialog with the slot time, its posts and the activity's compose
                // content under the keys that fragment reads.
                holder.count.setOnClickListener {
                    val scheduledPostsTimeline = ScheduledPostsTimelineFragment()
                    val bundle = Bundle()
                    bundle.putLong("DATE", item.scheduledtime.toLong())
                    bundle.putParcelableArrayList("SMARTQPOSTS", item.posts)
                    bundle.putParcelable("COMPOSECONTENT", (ctx as SmartQActivity).compose)
                    scheduledPostsTimeline.arguments = bundle
                    scheduledPostsTimeline.show(
                        (ctx as SmartQActivity).supportFragmentManager,
                        "SCHEDULEDPOSTS"
                    )
                }
                // Tint the reach text according to its percentage value
                try {
                    // The percentage is capped at 100 by min and blends each channel linearly. For
                    // example, 0% gives rgb(78, 207, 125) and 50% gives 78+112.5, 207−38 and
                    // 125−37, truncated to rgb(190, 169, 88). A non-numeric reach throws, and the
                    // catch leaves the colour unchanged.
                    val reachRed = 78 + (225 * (min(item.reach.replace("%", "").toInt(), 100) / 100f))
                    val reachGreen =
                        207 + (-76 * (min(item.reach.replace("%", "").toInt(), 100) / 100f))
                    val reachBlue =
                        125 + (-74 * (min(item.reach.replace("%", "").toInt(), 100) / 100f))
                    holder.reach.setTextColor(
                        Color.rgb(
                            reachRed.toInt(),
                            reachGreen.toInt(),
                            reachBlue.toInt()
                        )
                    )
                } catch (_: Exception) {

                }
                // Fonts are set on every full bind, so recycled holders always get the semibold
                // face.
                holder.reach.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.scheduledTime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.count.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
        }
    }
}
