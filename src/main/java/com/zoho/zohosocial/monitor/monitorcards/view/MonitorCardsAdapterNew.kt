/*
 * Shows monitor columns as grid cards in a RecyclerView and lets the user either pick one or open
 * its options. onCreateViewHolder inflates a card and stores the parent's Context.
 * onBindViewHolder later uses that Context for strings, fonts and the casts to
 * MonitorCardsActivity. Each bind picks a network icon, a type icon and a title from the model's
 * network string and type constant. updateItems replaces the rows in columnList and lets DiffUtil,
 * through MonitorCardsDiffCallback, send the row notifications. Tapping a card returns it to the
 * caller as an activity result, and tapping its more area opens MonitorCardOptionsFragment for
 * that column.
 */
package com.zoho.zohosocial.monitor.monitorcards.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.MonitorCardGridItemBinding
import com.zoho.zohosocial.main.monitor.model.data.MonitorTypeConstants
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

/**
 * columnList is the same object the caller passes in, and updateItems clears and refills it in
 * place, so the caller's list changes along with the adapter's rows.
 */
class MonitorCardsAdapterNew(var columnList: ArrayList<MonitorCardsModel> = ArrayList()) : RecyclerView.Adapter<MonitorCardsAdapterNew.MyViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder. RecyclerView creates a holder before it binds
     * one, so this is initialized by the time onBindViewHolder and the click handlers read it.
     */
    lateinit var ctx: Context
    /**
     * Only onCreateViewHolder reads this, and it holds just the latest inflated binding; each
     * MyViewHolder keeps its own views.
     */
    private lateinit var mBinding: MonitorCardGridItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        mBinding = MonitorCardGridItemBinding.inflate(LayoutInflater.from(ctx), parent, false)

        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return columnList.size
    }

    /**
     * Binding makes three passes over the same model: first the network icon, then the type icon,
     * then the title, after which it sets the click handlers and the font. Rows are looked up
     * through holder.absoluteAdapterPosition rather than the position argument.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // For twitter and instagram the type narrows the icon further. For example, a twitter
        // column of type TW_LIST gets ic_twitter_list, while a twitter type other than TW_KEYWORD
        // or TW_LIST gets ic_monitor_twitter.
        when (columnList[holder.absoluteAdapterPosition].network) {
            "twitter" -> {
                if (columnList[holder.absoluteAdapterPosition].type == MonitorTypeConstants.TW_KEYWORD) {
                    holder.networkIcon.setImageResource(R.drawable.ic_twitter_search)
                } else if (columnList[holder.absoluteAdapterPosition].type == MonitorTypeConstants.TW_LIST) {
                    holder.networkIcon.setImageResource(R.drawable.ic_twitter_list)
                } else {
                    holder.networkIcon.setImageResource(R.drawable.ic_monitor_twitter)
                }
            }
            "instagram" -> {
                if (columnList[holder.absoluteAdapterPosition].type == MonitorTypeConstants.IN_HASHTAG) {
                    holder.networkIcon.setImageResource(R.drawable.ic_insta_search)
                } else {
                    holder.networkIcon.setImageResource(R.drawable.ic_monitor_instagram)
                }
            }
            "facebook" -> {
                holder.networkIcon.setImageResource(R.drawable.ic_monitor_facebook)
            }
            "linkedin" -> {
                holder.networkIcon.setImageResource(R.drawable.ic_monitor_linkedin_page)
            }
            "googlemybusiness" -> {
                holder.networkIcon.setImageResource(R.drawable.ic_gmb_selected)
            }
        }
        // This pass has an outer else branch, so a network not listed here, or a twitter type not
        // listed, gets the keyword search type icon.
        when (columnList[holder.absoluteAdapterPosition].network) {
            "twitter" -> {
                when (columnList[holder.absoluteAdapterPosition].type) {
                    MonitorTypeConstants.TW_KEYWORD -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_keyword_search)
                    }
                    MonitorTypeConstants.TW_LIST -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_lists)
                    }
                    MonitorTypeConstants.TW_MENTIONS -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_mentions)
                    }
                    MonitorTypeConstants.TW_TIMELINE -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_timeline)
                    }
                    MonitorTypeConstants.TW_LIKES -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_likes)
                    }
                    MonitorTypeConstants.TW_USER -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_user_search)
                    }
                    else -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_keyword_search)
                    }
                }
            }
            "instagram" -> {
                if (columnList[holder.absoluteAdapterPosition].type == MonitorTypeConstants.IN_HASHTAG) {
                    holder.typeIv.setImageResource(R.drawable.ic_monitor_card_hashtag_search)
                } else {
                    holder.typeIv.setImageResource(R.drawable.ic_monitor_card_hashtag_search)
                }
            }
            "linkedin" -> {
                when (columnList[holder.absoluteAdapterPosition].type) {
                    MonitorTypeConstants.LINKEDIN_PAGE_MENTIONS -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_mentions)
                    }
                    else -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_mentions)
                    }
                }
            }
            "googlemybusiness" -> {
                when (columnList[holder.absoluteAdapterPosition].type) {
                    MonitorTypeConstants.GMB_REVIEWS -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_reviews)
                    }
                    MonitorTypeConstants.GMB_USER_QUESTIONS -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_questions)
                    }
                    else -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_reviews)
                    }
                }
            }
            "facebook" -> {
                when (columnList[holder.absoluteAdapterPosition].type) {
                    MonitorTypeConstants.FB_PAGE_MENTIONS -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_mentions)
                    }
                    MonitorTypeConstants.FB_PAGE_SEARCH -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_page_search)
                    }
                    else -> {
                        holder.typeIv.setImageResource(R.drawable.ic_monitor_card_page_search)
                    }
                }
            }
            else -> {
                holder.typeIv.setImageResource(R.drawable.ic_monitor_card_keyword_search)
            }
        }
        holder.bottomFrame.setBackgroundResource(R.drawable.monitor_card_header_facebook)
        if (columnList[holder.absoluteAdapterPosition].columnName.isEmpty()) {
            // No user-given name: fall back to a label for the column type
            when (columnList[holder.absoluteAdapterPosition].network) {
                "twitter" -> {
                    when (columnList[holder.absoluteAdapterPosition].type) {
                        MonitorTypeConstants.TW_KEYWORD -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_keyword_search)
                        }
                        MonitorTypeConstants.TW_LIST -> {
                            holder.columnName.text = ctx.resources.getString(R.string.label_add_monitor_lists)
                        }
                        MonitorTypeConstants.TW_MENTIONS -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_mentions)
                        }
                        MonitorTypeConstants.TW_TIMELINE -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_timeline)
                        }
                        MonitorTypeConstants.TW_LIKES -> {
                            holder.columnName.text = ctx.resources.getString(R.string.label_add_monitor_likes)
                        }
                        MonitorTypeConstants.TW_USER -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_user_search)
                        }
                    }
                }
                "instagram" -> {
                    when (columnList[holder.absoluteAdapterPosition].type) {
                        MonitorTypeConstants.IN_HASHTAG -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_hashtag_search)
                        }
                    }
                }
                "linkedin" -> {
                    // Facebook's FB_PAGE_MENTIONS further down shows this same page mentions
                    // label.
                    when (columnList[holder.absoluteAdapterPosition].type) {
                        MonitorTypeConstants.LINKEDIN_PAGE_MENTIONS -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_page_mentions)
                        }
                    }
                }
                "googlemybusiness" -> {
                    when (columnList[holder.absoluteAdapterPosition].type) {
                        MonitorTypeConstants.GMB_REVIEWS -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_reviews)
                        }
                        MonitorTypeConstants.GMB_USER_QUESTIONS -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_questions)
                        }
                    }
                }
                "facebook" -> {
                    when (columnList[holder.absoluteAdapterPosition].type) {
                        MonitorTypeConstants.FB_PAGE_MENTIONS -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_page_mentions)
                        }
                        MonitorTypeConstants.FB_PAGE_SEARCH -> {
                            holder.columnName.text =
                                    ctx.resources.getString(R.string.label_add_monitor_page_search)
                        }
                    }
                }
            }

        } else {
            // The name is capitalized before "@" is stripped, so a leading "@" blocks the
            // capitalizing. For example, "news" becomes "News", while "@acme" stays "@acme" after
            // capitalize and then becomes "acme".
            holder.columnName.text =
                    columnList[holder.absoluteAdapterPosition].columnName.capitalize()
                            .removePrefix("@")
        }
        // The model is read at click time through absoluteAdapterPosition, so a row that
        // updateItems has moved still returns its current card. setResult has to run before
        // onBackPressed so that the caller receives result code IntentConstants.monitorCards with
        // the column extra when the screen closes. Both casts require ctx to be a
        // MonitorCardsActivity.
        holder.monitorCardFrame.setOnClickListener {
            var intent = Intent()
            intent.putExtra("column", columnList[holder.absoluteAdapterPosition])
            (ctx as AppCompatActivity).setResult(IntentConstants.monitorCards, intent)
            (ctx as MonitorCardsActivity).onBackPressed()
        }
        // The options dialog is built fresh on each tap, with the tapped column read at that
        // moment.
        holder.moreFrame.setOnClickListener {

            val monitorOptionsFragment = MonitorCardOptionsFragment()
            var bundle = Bundle()
            // The column is passed as a Parcelable argument under the key MONITORCOLUMN.
            bundle.putParcelable("MONITORCOLUMN", columnList[holder.absoluteAdapterPosition])
            monitorOptionsFragment.arguments = bundle

            // The dialog is shown through the activity's supportFragmentManager under the tag
            // MONITORCARDOPTIONS.
            monitorOptionsFragment.show(
                    (ctx as MonitorCardsActivity).supportFragmentManager,
                    "MONITORCARDOPTIONS"
            )
        }
        // The font is set on every bind, so recycled holders also get the semibold face.
        holder.columnName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Looks up the binding's views once per holder so that each bind reuses them. monitorCardFrame
     * is the binding's frame view and is the tap target for picking a card.
     */
    class MyViewHolder(binding: MonitorCardGridItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val networkIcon = binding.networkIcon
        val columnName = binding.columnName
        val monitorCardFrame = binding.frame
        val bottomFrame = binding.bottomFrame
        val typeIv = binding.typeIv
        val moreFrame = binding.moreFrame
    }

    /**
     * calculateDiff has to run before clear, because the callback's oldList is columnList itself;
     * clearing first would diff against an empty list. For example, old ids [1,2,3] and new ids
     * [2,3,4] dispatch a removal at position 0 and an insertion at the end, and rows 2 and 3 are
     * rebound only if their contents differ.
     */
    fun updateItems(newList: ArrayList<MonitorCardsModel>) {
        val streamDiffResult = DiffUtil.calculateDiff(MonitorCardsDiffCallback(columnList, newList))
        columnList.clear()
        columnList.addAll(newList)
        streamDiffResult.dispatchUpdatesTo(this) // calls adapter's notify*() events. Diff util do the trick here.
    }

    /**
     * Holds references to both lists, and reads them only while calculateDiff runs.
     */
    class MonitorCardsDiffCallback(
            var oldList: ArrayList<MonitorCardsModel>,
            var newList: ArrayList<MonitorCardsModel>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Cards match by id alone, so a card that kept its id but was renamed counts as the
            // same row and goes on to the contents check.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // The default payload is null, so DiffUtil asks for a full onBindViewHolder of each
            // changed row instead of a partial update.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

        /**
         * A kept card whose name, network or type changed is rebound, as the row shows these.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].columnName == newList[newItemPosition].columnName &&
                    oldList[oldItemPosition].network == newList[newItemPosition].network &&
                    oldList[oldItemPosition].type == newList[newItemPosition].type
        }
    }
}
