/*
 * RecyclerView view holder for an IllustrationSmartqNodataBinding row that reads its illustration
 * image and its title, content and schedule text views once at construction, so bind code can
 * reach them without further lookups.
 */
package com.zoho.zohosocial.compose.smartq.view

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.IllustrationSmartqNodataBinding

class VHInfo(binding: IllustrationSmartqNodataBinding) : RecyclerView.ViewHolder(binding.root) {
    val illustration: ImageView = binding.illustration
    val title: TextView = binding.title
    val content: TextView = binding.content
    val schedule: TextView = binding.schedule
}
