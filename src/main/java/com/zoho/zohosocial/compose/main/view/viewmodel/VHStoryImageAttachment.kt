package com.zoho.zohosocial.compose.main.view.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ComposeStoryImageItemBinding

/**
 * Only exposes views from the story item binding. It binds no data itself.
 */
class VHStoryImageAttachment (storyStoryImageAttachmentBinding: ComposeStoryImageItemBinding) : RecyclerView.ViewHolder(storyStoryImageAttachmentBinding.root) {

        val image = storyStoryImageAttachmentBinding.imgView
        val caption = storyStoryImageAttachmentBinding.imgCaption
        val preview = storyStoryImageAttachmentBinding.imgPreview
        val edit = storyStoryImageAttachmentBinding.imgEdit
        val removeImage = storyStoryImageAttachmentBinding.removeimage
        val crdImg = storyStoryImageAttachmentBinding.crdImg
        val cvFix = storyStoryImageAttachmentBinding.cvFix
    }
