/*
 * Holds references to the views of one story-detail media row, taken once from
 * StoryDetailMediaItemBinding so a RecyclerView adapter can fill them on each bind.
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
 * The binding's root becomes this holder's item view, so the binding must already be inflated when
 * the holder is built.
 */
class VHStoryDetailVideoAttachment(binding : StoryDetailMediaItemBinding) : RecyclerView.ViewHolder(binding.root){
    val image : ImageView = binding.imgView
    val preview : ImageView = binding.imgPreview
    val crdImg : CardView = binding.crdImg
    val videoDurationFrame : FrameLayout = binding.videoDurationFrame
    val videoDurationLabel : TextView = binding.videoDurationLabel
    val llStoryOptions : FrameLayout = binding.llStoryOptions
    val captionFrame : RelativeLayout = binding.captionFrame
    val txtCaption : TextView = binding.txtCaption
}
