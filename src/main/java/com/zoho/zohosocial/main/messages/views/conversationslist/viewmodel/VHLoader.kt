/*
 * Keeps the progress bar and retry icon of the loading row's binding, so an adapter can reach them
 * when binding that row.
 */
package com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel

import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ShimmerViewBinding

class VHLoader(binding: ShimmerViewBinding) : RecyclerView.ViewHolder(binding.root) {

    val progress: ProgressBar = binding.progress
    val retry: ImageView = binding.retry

}
