/*
 * Binds one published Instagram story row in a RecyclerView from the Instagram post held by the
 * given view model. setData loads the poster's circular avatar, then fills in the name and time.
 * It shows a media pager with a dot indicator for media posts and toggles the live tag. It then
 * wires the row click to the post detail screen and applies the semibold font. If the view model
 * has no Instagram post, it returns before touching any view.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.InstagramStoryItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter

class VHInstagramStory(binding: InstagramStoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val headerFrame = binding.headerFrame
    private val viewMore: TextView = binding.postBody.viewmore
    val userName = binding.userName
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val time = binding.time
    val imageFrame = binding.postBody.strImageFrame
    val imageViewPager = binding.postBody.strImageViewPager
    val dotsFrame = binding.postBody.strDotsFrame
    val dotsIndicator = binding.postBody.strDotsIndicator
    val moreFrame = binding.moreFrame
    val postFrame = binding.postFrame

    val liveTagFrame = binding.liveTagFrame
    val txtTag = binding.txtTag

    fun setData(ctx: Context, vm: ViewModel, intentCode:Int) {

        // Because of this early return, a recycled holder keeps whatever its previous binding set
        // when data or the Instagram post is null.
        val post = vm.data?.instagramPost ?: return

        networkIcon.setImageResource(R.drawable.ic_instagram_stroke)

        val userProfile = post.user_profile_picture
        val portalId = SessionManager(ctx).currentPortalId
        val zuid = SessionManager(ctx).currentZuid

        // Portal-hosted profile pictures are loaded through the files endpoint with the OAuth token
        if (userProfile.contains("ViewProfilePicture.do?fileId=")) {

            // Index 1 is the text after the first occurrence of the marker, used as the file id;
            // for example "…ViewProfilePicture.do?fileId=abc" gives "abc".
            val userProfileArr = userProfile.split("ViewProfilePicture.do?fileId=")
            val accountProfileId = userProfileArr[1]

            // The current zuid and portal id come from the session at bind time, so the URL
            // follows whichever portal is active.
            val profileUrl =
                "${Build(ctx).baseDomain}/files?prcode=ZR&zuid=$zuid&portal_id=$portalId&file_id=$accountProfileId"

            // The token is read on every bind and sent as the Authorization header with the OAuth
            // prefix.
            val glideUrl = GlideUrl(
                profileUrl,
                LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        "${APIHeaders.OAUTHTOKEN} ${LoginApiManager(ctx).getToken()}"
                    )
                    .build()
            )

            Glide.with(ctx).load(glideUrl)
                .apply(
                    RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .into(userImage)
        } else {
            // Any other avatar URL is loaded as is, with no auth header but the same circle crop,
            // placeholder and error image.
            Glide.with(ctx).load(userProfile).apply(
                RequestOptions().circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
            ).into(userImage)
        }

        userName.text = post.user_full_name
        time.text = post.displayTime

        // The pager shows only when the type is exactly "MEDIA" and the post has at least one
        // media item; in every other case the image frame is hidden.
        if (post.POST_TYPE == "MEDIA"){
            if (post.media.isNotEmpty()) {
                imageFrame.visibility = View.VISIBLE

                // Dots appear only when there is more than one item: 3 media items show dots,
                // while 1 item hides them.
                if (post.media.size == 1){
                    dotsFrame.visibility = View.GONE
                }else{
                    dotsFrame.visibility = View.VISIBLE
                }
                // Each bind creates a new adapter, attaches the indicator to the pager, and
                // registers the indicator's observer with that adapter so it hears of data
                // changes.
                imageViewPager.adapter = ImagesAdapter(post.media)
                dotsIndicator.setViewPager(imageViewPager)
                (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)

            } else {
                imageFrame.visibility = View.GONE
            }
        }else {
            imageFrame.visibility = View.GONE
        }

        // Both branches set visibility, so a reused holder never keeps a stale live tag.
        if (post.isLive){
            liveTagFrame.visibility = View.VISIBLE
        }else{
            liveTagFrame.visibility = View.GONE
        }

        // The click passes the whole view model, the post id and the caller's intentCode to the
        // detail page, with the network set to the Instagram user network.
        postFrame.setOnClickListener {
            IntentScreenActions(ctx).openPostDetailPage(NetworkObject.INSTAGRAM_USER, vm,
                post.id, intentCode = intentCode)
        }

        userName.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        time.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        viewMore.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        txtTag.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]

    }
}
