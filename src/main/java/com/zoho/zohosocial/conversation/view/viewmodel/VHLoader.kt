/*
 * Holds the progress bar and retry icon of the shimmer loading row, resolved once from its binding
 * for the adapter to show or hide.
 */
package com.zoho.zohosocial.conversation.view.viewmodel

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.ShimmerViewBinding

class VHLoader(binding: ShimmerViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val progress: ProgressBar
    val retry: ImageView
    init {
        progress = binding.progress
        retry = binding.retry
    }
}
