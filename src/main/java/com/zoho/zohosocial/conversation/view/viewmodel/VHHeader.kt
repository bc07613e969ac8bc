/*
 * View holder for a header row that keeps the binding's header TextView, read once when the holder
 * is built.
 */
package com.zoho.zohosocial.conversation.view.viewmodel

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ItemConversationHeaderBinding

class VHHeader(binding: ItemConversationHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val header: TextView = binding.header
}
