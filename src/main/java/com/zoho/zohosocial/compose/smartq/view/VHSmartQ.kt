/*
 * RecyclerView view holder for a SmartQItemBinding row that reads the reach, count and
 * scheduled-time text views, the tick image and the frame layout once at construction; the binding
 * object itself is not kept after the constructor runs.
 */
package com.zoho.zohosocial.compose.smartq.view

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.SmartQItemBinding

class VHSmartQ(binding: SmartQItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var reach: TextView = binding.reach
    var count: TextView = binding.count
    var scheduledTime: TextView = binding.scheduledTime
    var tickFrame: ImageView = binding.tickFrame
    var frame: LinearLayout = binding.frame
}
