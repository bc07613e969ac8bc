/*
 * Holds the views of one story image item so an adapter can reach them. It sets no values and
 * handles no clicks, so whoever uses these fields must bind all data and listeners.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ComposeStoryImageItemBinding

class VHStoryImageAttachment (storyImageAttachmentBinding: ComposeStoryImageItemBinding) : RecyclerView.ViewHolder(storyImageAttachmentBinding.root) {

        val image = storyImageAttachmentBinding.imgView
        val caption = storyImageAttachmentBinding.imgCaption
        val preview = storyImageAttachmentBinding.imgPreview
        val edit = storyImageAttachmentBinding.imgEdit
        val removeImage = storyImageAttachmentBinding.removeimage
        val crdImg = storyImageAttachmentBinding.crdImg
        val cvFix = storyImageAttachmentBinding.cvFix
    }
