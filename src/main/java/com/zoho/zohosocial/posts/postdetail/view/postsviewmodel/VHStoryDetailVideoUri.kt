/*
 * A separate ViewHolder class over the same StoryDetailMediaItemBinding layout, exposing the same
 * eight views as VHStoryDetailVideoAttachment.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.StoryDetailMediaItemBinding

/**
 * Each property keeps a direct reference to a view in the binding, so binding code sets content
 * without looking views up again.
 */
class VHStoryDetailVideoUri(binding : StoryDetailMediaItemBinding) : RecyclerView.ViewHolder(binding.root){
    val image : ImageView = binding.imgView
    val preview : ImageView = binding.imgPreview
    val crdImg : CardView = binding.crdImg
    val videoDurationFrame : FrameLayout = binding.videoDurationFrame
    val videoDurationLabel : TextView = binding.videoDurationLabel
    val llStoryOptions : FrameLayout = binding.llStoryOptions
    val captionFrame : RelativeLayout = binding.captionFrame
    val txtCaption : TextView = binding.txtCaption
}
