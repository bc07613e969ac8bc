/*
 * Keeps the views of one conversation row, taken from its generated binding when the holder is
 * built, so an adapter can fill them directly. It holds no logic and no state beyond these
 * references.
 */
package com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ItemConversationBinding

class VHConversation(binding: ItemConversationBinding) : RecyclerView.ViewHolder(binding.root) {

    val viewLayout: FrameLayout = binding.viewLayout
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val userName: TextView = binding.userName
    val time: TextView = binding.time
    val replyStatus: ImageView = binding.replyStatus
    val mediaStatus: ImageView = binding.mediaStatus
    val message: TextView = binding.message

}
