/*
 * Shows page search results as rows, each with a circular picture loaded by page id, the page
 * name, a verified badge, and a click that opens the monitor save screen for that page. fbPages is
 * the backing list. updateItems diffs it against a new list through MonitorFbPagesDiffCallback,
 * refills it in place and then dispatches the changes. onCreateViewHolder stores the parent's
 * context in ctx, and every bind and click reads it, so binding relies on a holder having been
 * created first.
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
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.MonitorSearchFbPageItemBinding
import com.zoho.zohosocial.monitor.monitorsearch.model.FbPages

class MonitorSearchFbPagesAdapter(var fbPages: ArrayList<FbPages> = arrayListOf()) :
	RecyclerView.Adapter<MonitorSearchFbPagesAdapter.MyViewHolder>() {

	class MyViewHolder(binding: MonitorSearchFbPageItemBinding) :
		RecyclerView.ViewHolder((binding.root)) {
		val pageIcon = binding.pageIcon
		val pageName = binding.pageName
		val viewLayout =binding.viewLayout
		val verifiedIcon = binding.verifiedIcon
	}


	private lateinit var mBinding: MonitorSearchFbPageItemBinding
	/**
	 * Set on each holder creation and read by onBindViewHolder and the click listener, so it must
	 * not be read before the first onCreateViewHolder call.
	 */
	lateinit var ctx: Context

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		ctx = parent.context
		mBinding =
			MonitorSearchFbPageItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
		return MyViewHolder(mBinding)
	}

	override fun getItemCount(): Int {
		return fbPages.size
	}

	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		// The picture address is built from the page id, and the placeholder drawable shows until
		// the load finishes.
		Glide.with(ctx).load("https://graph.facebook.com/" + fbPages[holder.absoluteAdapterPosition].id+"/picture?type=square").apply(
			RequestOptions().circleCrop().placeholder(R.drawable.ic_page_search))
			.into(holder.pageIcon)
		holder.pageName.text = fbPages[holder.absoluteAdapterPosition].name
		// Both branches set the visibility because rows are recycled, and a reused view could
		// otherwise keep the previous item's badge.
		if (fbPages[holder.absoluteAdapterPosition].is_verified == "blue_verified"){
			holder.verifiedIcon.visibility = View.VISIBLE
		}else{
			holder.verifiedIcon.visibility = View.GONE
		}
		// The position is read when the click happens, so the listener acts on whatever item
		// occupies the row at that moment.
		holder.viewLayout.setOnClickListener {
			// the fourth parameter of openMonitorSavePage keeps its default value
			IntentScreenActions(ctx).openMonitorSavePage(
				"facebook",
				"6",
				fbPages[holder.absoluteAdapterPosition].name.capitalize(),
				profileid = fbPages[holder.absoluteAdapterPosition].id,
				intentCode = IntentConstants.monitorCards
			)
		}
		holder.pageName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

	}

	fun updateItems(newList: ArrayList<FbPages> = arrayListOf()) {
		// The diff must be computed before clear, because the callback holds fbPages itself as its
		// old list; clearing first would compare the new list against an empty one.
		val diffUtilCallback  = MonitorFbPagesDiffCallback(fbPages,newList)
		val result  = DiffUtil.calculateDiff(diffUtilCallback)
		this.fbPages.clear()
		this.fbPages.addAll(newList)
		result.dispatchUpdatesTo(this)
	}
	class MonitorFbPagesDiffCallback(var oldList : ArrayList<FbPages>, var newList:ArrayList<FbPages>):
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
		 * Contents are compared by id only, so an item that keeps its id is reported unchanged and
		 * its row is not rebound by the diff, even if its name differs.
		 */
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return (oldList[oldItemPosition].id == newList[newItemPosition].id)
		}

		override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
			return super.getChangePayload(oldItemPosition, newItemPosition)
		}
	}

}
