/*
 * Shows X lists as selectable rows, with the owner's avatar, the list name, the creator and the
 * member count. A tick marks any list that a saved monitor column already watches. Tapping a row
 * opens the monitor save page with the current brand's X profile id and the list's id. The context
 * captured while holders are created is reused for image loading, database reads and the click
 * action. Any view type other than TWLIST gets an empty placeholder holder that is never bound.
 */
package com.zoho.zohosocial.monitor.monitortwitterlist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.MonitorTwitterListItemBinding
import com.zoho.zohosocial.main.monitor.model.data.MonitorTypeConstants
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders.TwitterListViewModel
import com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders.VHTWList
import java.util.ArrayList

class MonitorSearchTwListsAdapter(var listsList: ArrayList<TwitterListViewModel> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView calls before it binds any holder, so
     * onBindViewHolder can read it.
     */
    lateinit var ctx: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        val vh :RecyclerView.ViewHolder
        // Each type besides TWLIST falls through to VHDummy, and onBindViewHolder leaves that
        // holder untouched.
        when (viewType) {
            TwitterListViewModel.TWLIST -> {
                val itemBinding = MonitorTwitterListItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
                vh = VHTWList(itemBinding)
            }
            else ->{
                val itemBinding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
                vh = VHDummy(itemBinding)
            }
        }
        return vh
    }

    override fun getItemCount(): Int {
        return listsList.size
    }

    /**
     * The type comes straight from the model, so only items whose type equals TWLIST get a real
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return listsList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is VHTWList){
            // The row reads its index from the holder rather than from the position argument.
            val pos = holder.absoluteAdapterPosition
            val data = listsList[pos].data
            // If data is null, no field of the row is set.
            data?.let { listData->
                Glide.with(ctx).load(listData.user.profile_image_url_https)
                    .apply(RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user))
                    .into(holder.userImage)

                holder.listName.text = listData.name
                holder.listCreatedBy.text = "- ${listData.user.name}"
                // The raw count is read as a float. If reading it throws, the count becomes 0 and
                // the label is left blank.
                val membersCount = try {
                    listData.member_count.toFloat()
                } catch (e: Exception) {
                    0F
                }
                // Examples: "12" gives "12 members" and "1" gives "1 member". A fraction is cut
                // down by toInt, so "2.7" gives "2 members".
                holder.memberCount.text = if(membersCount == 0F){
                    ""
                } else {
                    "${membersCount.toInt()} ${if(membersCount > 1F){"members"}else if(membersCount == 1F){"member"}else{""}}"
                }

                // The saved monitor columns are reloaded from the local database on every bind.
                val monitorCards = MonitorDbManipulation(ctx).getMonitorColumnList()

                var save = false
                // The label lets return@iteration leave forEach at the first matching column
                // instead of scanning the rest.
                run iteration@{
                    monitorCards.forEach { mCard: MonitorCardsModel ->
                        if (mCard.network == "twitter" && mCard.type == MonitorTypeConstants.TW_LIST && mCard.keyword == listData.id) {
                            save = true
                            return@iteration
                        }
                    }
                }
                if (save) {
                    holder.tick.visibility = View.VISIBLE
                } else {
                    holder.tick.visibility = View.GONE
                }

                // Channels and brand are read when the row is tapped, so the profile belongs to
                // whichever brand is current at that moment.
                holder.viewLayout.setOnClickListener {
                    val sqlToModel = SqlToModel(ctx)
                    val channelsList: ArrayList<RChannel> = sqlToModel.getChannelsList()
                    val sessionManager = SessionManager(ctx)
                    val currentBrandId = sessionManager.currentBrandId
                    // The list's tweets are fetched through the brand's X profile. Stays empty if the
                    // brand has no X channel. If several match, the last one wins.
                    var userId = ""
                    for (rChannel in channelsList) {
                        if (rChannel.brand_id == currentBrandId && rChannel.network == NetworkObject.TWITTER_USER) {
                            userId = rChannel.profile_id
                        }
                    }
                    // IntentConstants.monitorCards is the request code that
                    // MonitorTwitterListsActivity checks in onActivityResult to pass the saved
                    // result back.
                    IntentScreenActions(ctx).openMonitorSavePage(
                        "twitter",
                        "2",
                        listData.name.capitalize(),
                        userId,
                        listData.id,
                        IntentConstants.monitorCards
                    )
                }

                // The fonts are applied again on every bind, so a recycled row never keeps a
                // different typeface.
                holder.listName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.listCreatedBy.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.memberCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

            }
        }
    }
}
