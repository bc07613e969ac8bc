/*
 * Holds the views of one story video item, built from the same ComposeStoryImageItemBinding layout
 * as the story image holder. It adds the duration frame and label, and it sets no values itself,
 * so the adapter must fill every field.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ComposeStoryImageItemBinding

class VHStoryVideoAttachment constructor(storyImageAttachmentBinding: ComposeStoryImageItemBinding) : RecyclerView.ViewHolder(storyImageAttachmentBinding.root) {

        val image = storyImageAttachmentBinding.imgView
        val caption = storyImageAttachmentBinding.imgCaption
        val preview = storyImageAttachmentBinding.imgPreview
        val edit = storyImageAttachmentBinding.imgEdit
        val removeImage = storyImageAttachmentBinding.removeimage
        val crdImg = storyImageAttachmentBinding.crdImg
        val videoDurationFrame=storyImageAttachmentBinding.videoDurationFrame
        val videoDurationLabel=storyImageAttachmentBinding.videoDurationLabel
        val cvFix =storyImageAttachmentBinding.cvFix
    }
