/*
 * Caches the illustration image and the title and body text views of an informational row, read
 * once from its layout binding when the holder is built.
 */
package com.zoho.zohosocial.insights.view.insightsviewmodel

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.IllustrationPublishedPostNopostBinding

class VHInfo(binding: IllustrationPublishedPostNopostBinding) : RecyclerView.ViewHolder(binding.root) {
    val illustration: ImageView = binding.illustration
    val title: TextView = binding.title
    val content: TextView = binding.content
}
