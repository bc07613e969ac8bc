/*
 * Lists MonitorCardsModel entries by their column name. Tapping one returns it to the hosting
 * activity as a result under the key "column". ctx is captured in onCreateViewHolder, and
 * onBindViewHolder uses it for fonts, keyboard hiding and picking the host. RecyclerView always
 * creates a holder before binding it.
 */
package com.zoho.zohosocial.monitor.monitorsearch.view.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.databinding.MonitorSearchColumnItemBinding
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorsave.view.MonitorSaveActivity
import com.zoho.zohosocial.monitor.monitorsearch.view.MonitorSearchActivity

class MonitorSearchColumnAdapter(var columnList: ArrayList<MonitorCardsModel> = ArrayList()) :
    RecyclerView.Adapter<MonitorSearchColumnAdapter.MyViewHolder>() {

    /**
     * Reassigned on every holder creation, so it holds the context of the most recent parent.
     */
    lateinit var ctx: Context
    /**
     * Overwritten on each inflate. Every holder keeps its own views through MyViewHolder, so this
     * field only refers to the latest binding.
     */
    private lateinit var mBinding: MonitorSearchColumnItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = MonitorSearchColumnItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return columnList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Return the chosen column to the hosting activity and close it
        holder.viewLayout.setOnClickListener {

            KeypadUtil().hideKeyboard(ctx)

            val intent = Intent()
            // The position is read when the click happens, not when binding, so the item sent
            // matches the holder's current place in the list.
            intent.putExtra("column", columnList[holder.absoluteAdapterPosition])

            // Only these two hosts receive a result and close. In any other context, a tap only
            // hides the keyboard.
            when (ctx) {
                is MonitorSearchActivity -> {
                    (ctx as MonitorSearchActivity).setResult(IntentConstants.monitorCards, intent)
                    (ctx as MonitorSearchActivity).finish()
                }
                is MonitorSaveActivity -> {
                    (ctx as MonitorSaveActivity).setResult(IntentConstants.monitorCards, intent)
                    (ctx as MonitorSaveActivity).finish()
                }
            }
        }

        // capitalize() uppercases just the first character. For example, "mentions" becomes
        // "Mentions".
        holder.columnName.text = columnList[holder.absoluteAdapterPosition].columnName.capitalize()
        holder.columnName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    class MyViewHolder(binding: MonitorSearchColumnItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val columnName: TextView = binding.columnName
        val viewLayout: FrameLayout = binding.viewLayout
    }
}
