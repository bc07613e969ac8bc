/*
 * Binds an Instagram story detail row from the view model's instagramPost. It loads the author's
 * avatar as a circle, fills the name and display time, shows a horizontal media strip for MEDIA
 * posts and toggles the live tag. All work happens in setData. When the post is missing, no view
 * is touched, so a recycled holder keeps whatever an earlier bind set.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.InstagramStoryDetailItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

/**
 * Only caches views from the item binding. setData has to run on every bind because each visible
 * state is recomputed there.
 */
class VHInstagramStoryDetail(binding :InstagramStoryDetailItemBinding) : RecyclerView.ViewHolder(binding.root){
    val headerFrame: FrameLayout = binding.headerFrame
    private val viewMore: TextView = binding.postBody.viewmore
    val userName: TextView = binding.userName
    val userImage: ImageView = binding.userImage
    val time: TextView = binding.time
    val imageFrame: RelativeLayout = binding.postBody.strdetailImageFrame
    val imagesRecyclerView: RecyclerView = binding.postBody.imagesRecyclerVw
    val liveTagFrame: CardView = binding.liveTagFrame
    val txtTag: TextView = binding.txtTag

    fun setData(ctx:Context, vm: ViewModel) {
        val postItem = vm.data?.instagramPost
        // If either data or instagramPost is null, the whole bind is skipped.
        if (postItem!=null){
            val url = postItem.user_profile_picture
            val portalId = SessionManager(ctx).currentPortalId
            val zuid = SessionManager(ctx).currentZuid
            // Avatar URLs pointing at a stored profile picture are rewritten. Any other URL is
            // loaded as is.
            if (url.contains("ViewProfilePicture.do?fileId=")) {
                // Profile pictures stored in the portal are fetched through the authorized files endpoint
                val fileId = url.split("ViewProfilePicture.do?fileId=")[1]
                // The file id is the text after the first marker, up to any second marker. For
                // example, "…ViewProfilePicture.do?fileId=abc" gives "abc". It is joined with the
                // session's zuid and portal id on the configured base domain.
                val imageUrl = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalId + "&file_id=" + fileId
                // The login token is read now, at bind time, and sent as the Authorization header
                // after the APIHeaders.OAUTHTOKEN prefix.
                val glideUrl = GlideUrl(imageUrl,
                    LazyHeaders.Builder()
                        .setHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} ${LoginApiManager(ctx).getToken()}")
                        .build())
                // Both avatar branches share the same options: a blank circle while loading and
                // the default user icon on failure.
                Glide.with(ctx).load(glideUrl).apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user)).into(userImage)
            } else {
                // Plain URLs are requested without extra headers.
                Glide.with(ctx).load(url).apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user)).into(userImage)
            }
            userName.text = postItem.user_full_name
            // An empty full name falls back to the generic Instagram user label instead of leaving
            // a blank title.
            if(postItem.user_full_name.isEmpty()){
                userName.text = ctx.resources.getString(R.string.label_instagram_user)
            }
            val date = postItem.displayTime
            // The time view is removed from layout when displayTime is empty, so no blank gap
            // remains.
            if(date.isNotEmpty()){
                time.visibility = View.VISIBLE
                time.text = date
            }else{
                time.visibility = View.GONE
            }
            // The strip shows only when POST_TYPE is exactly "MEDIA" and the media list is
            // non-empty. Every other case hides the frame.
            if (postItem.POST_TYPE == "MEDIA") {
                if (postItem.media.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    imageFrame.visibility = View.VISIBLE
                    // A new horizontal, non-reversed layout manager and adapter are installed on
                    // each bind, so the strip always reflects this post's media.
                    imagesRecyclerView.layoutManager =
                        LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                    // Removing the item animator stops change animations when the media list is
                    // swapped in.
                    imagesRecyclerView.itemAnimator = null
                    val adapter = StoriesMediaAdapter(postItem.media,ctx)
                    imagesRecyclerView.adapter = adapter

                } else {
                    imageFrame.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
            }

            // isLive alone decides whether the live tag card is shown.
            if (postItem.isLive){
                liveTagFrame.visibility = View.VISIBLE
            }else{
                liveTagFrame.visibility = View.GONE
            }
            // Fonts are set on every bind rather than once in the constructor.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            txtTag.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }

    }
}
