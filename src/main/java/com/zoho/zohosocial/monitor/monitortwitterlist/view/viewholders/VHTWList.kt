/*
 * Caches the views of one list row from its binding so the adapter can fill name, creator, member
 * count, image and tick without repeated lookups.
 */
package com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.MonitorTwitterListItemBinding

class VHTWList(binding: MonitorTwitterListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val userImage: ImageView = binding.userImage
    val listName: TextView = binding.listName
    val listCreatedBy: TextView = binding.listCreatedBy
    val memberCount: TextView = binding.memberCount
    val tick: ImageView = binding.tick
    val viewLayout: LinearLayout = binding.viewLayout

}
