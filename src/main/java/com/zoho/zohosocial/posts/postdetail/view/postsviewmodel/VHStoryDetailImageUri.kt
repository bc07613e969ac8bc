/*
 * Keeps the views of a story-detail media row built from the same binding layout (image, preview,
 * card, options, caption frame and text). Binding is left to its caller.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.StoryDetailMediaItemBinding

class VHStoryDetailImageUri(
    binding: StoryDetailMediaItemBinding
): RecyclerView.ViewHolder(
    binding.root
) {
    val image = binding.imgView
    val preview = binding.imgPreview
    val crdImg = binding.crdImg
    val llStoryOptions = binding.llStoryOptions
    val captionFrame = binding.captionFrame
    val txtCaption = binding.txtCaption
}
