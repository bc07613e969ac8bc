/*
 * Shows user search results as rows with a circular picture, name, follower count and verified
 * badge, plus a click that hides the keyboard and opens the monitor save screen for that user.
 * twUsers is the backing list the adapter reads by position. updateItems compares it with a new
 * list through the nested diff callback, refills it in place and dispatches the changes. ctx is
 * captured in onCreateViewHolder and used by every bind for images, strings, fonts and clicks.
 */
package com.zoho.zohosocial.monitor.monitorsearch.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.databinding.MonitorSearchTwUserItemBinding
import com.zoho.zohosocial.monitor.monitorsearch.model.TwUsers

class MonitorSearchTwUsersAdapter(var twUsers: ArrayList<TwUsers> = arrayListOf()) :
	RecyclerView.Adapter<MonitorSearchTwUsersAdapter.MyViewHolder>() {

	class MyViewHolder(binding: MonitorSearchTwUserItemBinding) :
		RecyclerView.ViewHolder((binding.root)) {
		val pageIcon = binding.pageIcon
		val pageName = binding.pageName
		val pageLikes = binding.pageLikes
		val viewLayout = binding.viewLayout
		val verifiedIcon = binding.verifiedIcon
	}


	private lateinit var mBinding: MonitorSearchTwUserItemBinding
	lateinit var ctx: Context

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		ctx = parent.context
		mBinding =
			MonitorSearchTwUserItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
		return MyViewHolder(mBinding)
	}

	override fun getItemCount(): Int {
		return twUsers.size
	}

	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		// A blank circle shows until the picture loads, and the default user drawable replaces it
		// if loading fails.
		Glide.with(ctx).load(twUsers[holder.absoluteAdapterPosition].picture).apply(
			RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
			.into(holder.pageIcon)
		holder.pageName.text = twUsers[holder.absoluteAdapterPosition].name
		// The count is converted to a float and passed to NumberFormatter. If either step throws,
		// the raw followers_count is shown unchanged. In both cases the followers label follows
		// after a space.
		holder.pageLikes.text = "${
			try {
				val oldValue = twUsers[holder.absoluteAdapterPosition].followers_count
				NumberFormatter.format(oldValue.toFloat())

			} catch (e: Exception) {
				e.printStackTrace()
				twUsers[holder.absoluteAdapterPosition].followers_count
			}
		} ${ctx.resources.getString(R.string.action_followers)}"

		holder.viewLayout.setOnClickListener {
			// The keyboard is hidden first, and then the save screen opens for the item at the
			// clicked position, read at click time.
			KeypadUtil().hideKeyboard(ctx)
			// the fourth parameter of openMonitorSavePage keeps its default value
			IntentScreenActions(ctx).openMonitorSavePage(
				"twitter",
				"6",
				twUsers[holder.absoluteAdapterPosition].name.capitalize(),
				profileid = twUsers[holder.absoluteAdapterPosition].id,
				intentCode = IntentConstants.monitorCards
			)
		}
		// The flag is compared as the exact text "true", so any other value, including different
		// letter case, hides the badge. Both branches run so that recycled rows are reset.
		if (twUsers[holder.absoluteAdapterPosition].verified == "true"){
			holder.verifiedIcon.visibility = View.VISIBLE
		}else{
			holder.verifiedIcon.visibility = View.GONE
		}
		holder.pageName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
		holder.pageLikes.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

	}

	fun updateItems(newList: ArrayList<TwUsers> = arrayListOf()) {
		// The diff reads twUsers as its old list, so it is computed before that list is cleared
		// and refilled with newList.
		val diffUtilCallback  = MonitorFbPagesDiffCallback(twUsers,newList)
		val result  = DiffUtil.calculateDiff(diffUtilCallback)
		this.twUsers.clear()
		this.twUsers.addAll(newList)
		result.dispatchUpdatesTo(this)
	}
	class MonitorFbPagesDiffCallback(var oldList : ArrayList<TwUsers>, var newList:ArrayList<TwUsers>):
		DiffUtil.Callback(){
		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
			oldList[oldItemPosition].id == newList[newItemPosition].id

		override fun getOldListSize(): Int {
			return oldList.size
		}

		override fun getNewListSize(): Int {
			return newList.size
		}

		/**
		 * Contents are compared by id only, so a user who keeps the same id is reported unchanged
		 * and its row is not rebound by this diff, even if the name or count differ.
		 */
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return (oldList[oldItemPosition].id == newList[newItemPosition].id)
		}

		override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
			return super.getChangePayload(oldItemPosition, newItemPosition)
		}
	}

}
