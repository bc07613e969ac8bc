/*
 * Binds an Instagram post from the row's ViewModel into a grid tile: a thumbnail of its first
 * media item, a tap that opens the post detail page, and a badge that marks albums and single
 * videos. Nothing is bound when the ViewModel holds no instagramPost.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.InstagramHashtagItemBinding

class VHInstagramHashtag(var binding : InstagramHashtagItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val image = binding.image
    val gridrl = binding.gridrl
    val mediaType = binding.mediaType
    fun setData(ctx: Context, vm: ViewModel, intentCode : Int){
        if(vm.data?.instagramPost != null){
            val post = vm.data!!.instagramPost!!
            if(post.media.isNotEmpty()) {
                // Only the first media item is loaded. It is center-cropped, sized through
                // override(200), and faded in.
                Glide.with(ctx)
                    .load(post.media[0].src)
                    .apply(RequestOptions().centerCrop().override(200))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image)
            }
            gridrl.setOnClickListener {
                // intentCode is passed through unchanged to the detail-page call.
                IntentScreenActions(ctx).openPostDetailPage(NetworkObject.INSTAGRAM_USER, vm, post.id, intentCode = intentCode)
            }
            // Two or more items show the album badge, exactly one video item shows the video
            // badge, and a single non-video item or no media hides the badge.
            if(post.media.size > 1){
                mediaType.visibility = View.VISIBLE
                mediaType.setImageResource(R.drawable.ic_hashtag_album)
            }else if(post.media.size == 1){
                if(post.media[0].TYPE == MediaTypes.VIDEO) {
                    mediaType.visibility = View.VISIBLE
                    mediaType.setImageResource(R.drawable.ic_hashtag_video)
                }else{
                    mediaType.visibility = View.GONE
                }
            }else{
                mediaType.visibility = View.GONE
            }
        }
    }
}
