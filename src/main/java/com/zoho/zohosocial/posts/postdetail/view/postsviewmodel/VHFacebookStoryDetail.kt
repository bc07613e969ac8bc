/*
 * Binds one Facebook post from a view model into a list row: the page header, the formatted
 * message with an eight-line collapse, a link card, a horizontal media strip, a source label and a
 * live tag. setData is the only entry point and runs on the UI thread. It builds the message text
 * on a background coroutine and applies it back on the UI thread. The boundPost field is shared
 * between the two, so a holder that has been recycled ignores text built for its previous post.
 * Binding can change the post itself, because a missing media list is filled from full_picture.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.GlideUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.databinding.FacebookStoryDetailItemBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View holder that caches every view of the binding once, so each rebind only sets content,
 * visibility, listeners and typefaces on these references.
 */
class VHFacebookStoryDetail(binding: FacebookStoryDetailItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val source: TextView = binding.source
    val userName: TextView = binding.userName
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val time: TextView = binding.time
    val imageFrame: RelativeLayout = binding.postBody.strdetailImageFrame
    val dotsFrame: FrameLayout = binding.postBody.strDotsFrame
    val status: TextView = binding.postBody.status
    val headerFrame: FrameLayout = binding.headerFrame
    val linkTitle: TextView = binding.postBody.linkTitle
    val linkContent: TextView = binding.postBody.linkContent
    val linkImage: ImageView = binding.postBody.linkImage
    private val linkCard: CardView = binding.postBody.linkcard
    val postBodyFrame: LinearLayout = binding.postBody.postBodyFrame
    val postFrame: RelativeLayout = binding.postFrame
    val imagesRecyclerView: RecyclerView = binding.postBody.imagesRecyclerVw
    val dotsIndicator: DotsIndicator = binding.postBody.strDotsIndicator
    internal val viewMore: TextView = binding.postBody.viewmore
    val liveTagFrame: CardView = binding.liveTagFrame
    val txtTag: TextView = binding.txtTag
    /**
     * Post most recently passed to setData, or null when the view model had none; the background
     * message callback compares against it by identity.
     */
    private var boundPost: Any? = null

    /**
     * When vm.data or its facebookPost is null, only the network icon is set and boundPost becomes
     * null, so any message formatting still pending from an earlier bind is dropped.
     */
    fun setData(
        ctx: Context,
        vm: ViewModel,
        presenter: Any?,
        brand: RBrand
    ) {
        networkIcon.setImageResource(R.drawable.ic_facebook_selected_stroke)
        val facebookPost = vm.data?.facebookPost
        boundPost = facebookPost

        facebookPost?.let { post ->

            userName.text = post.from_name

            GlideUtil.loadImage(
                ctx,
                post.page_image,
                userImage,
                true,
                placeholder = R.drawable.ic_blank_circle_placeholder,
                errorholder = R.drawable.ic_default_user,
                isTransitionEnabled = true
            )

            time.text = post.display_time

            // Parsing the message into a spannable happens on the IO dispatcher, and its result is
            // applied through RunOnUiThread because views may only be touched on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val spantxt = SpannableString(post.message)
                val output: Spannable =
                    TextParsers.getFacebookSpannable(ctx, post, spantxt)

                RunOnUiThread(ctx).safely {
                    // Example: the holder is bound to post A, scrolled away and rebound to post B
                    // before A's parsing finishes; boundPost is then B, so A's text is discarded
                    // instead of overwriting B's row.
                    if (boundPost !== post) return@safely

                    if (post.message.isNotEmpty()) {

                        status.visibility = View.VISIBLE
                        status.setText(output)

                        // Collapse long messages to 8 lines behind a "view more" toggle
                        status.post {
                            // A message laid out at 12 lines is capped at 8 and shows the toggle;
                            // one at 5 lines gets no cap.
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                viewMore.visibility = View.GONE
                                // The cap is reset explicitly because a recycled holder may still
                                // carry maxLines of 8 from an earlier, longer post.
                                status.maxLines = Int.MAX_VALUE
                            }
                        }

                    } else {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }

                    // Tapping the toggle expands the text fully and hides the toggle; a later
                    // rebind runs the layout check again.
                    viewMore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }

            // This is checked before the fallback below, which leaves LINK posts alone, so a LINK
            // post with no media but a full_picture shows the link card without an image.
            if (post.POST_TYPE == "LINK") {

                linkCard.visibility = View.VISIBLE
                linkTitle.text = post.link_title
                linkContent.text = post.link_description

                if (post.media.isNotEmpty()) {
                    // The IO launch only hands the Glide call back to the UI thread, and only the
                    // first media item is loaded as the card image.
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {

                            linkImage.let {
                                Glide.with(ctx)
                                    .load(post.media[0].src)
                                    .apply(
                                        RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                            .error(R.drawable.ic_link_cont_default_img_1_5x)
                                    )
                                    .into(it)
                            }
                        }
                    }
                }

            } else {
                linkCard.visibility = View.GONE
            }

            linkCard.setOnClickListener {
                try {
                    if (post.link_url.isNotEmpty()) {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(
                            if (post.link_url.contains("http://", true) || post.link_url.contains("https://", true)) post.link_url
                            else "https://" + post.link_url
                        )
                        ctx.startActivity(i)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Without media, fall back to the full picture as an external media item
            val mediaList =
                if (post.media.isEmpty() && post.full_picture.isNotEmpty() && post.POST_TYPE != "LINK") {
                    // This changes the post in place, adding one EXTERNAL_URL item and switching
                    // its type to MEDIA. A later bind of the same post therefore finds media
                    // non-empty and adds no second copy.
                    post.media.add(
                        SocialMedia().apply {
                            src = post.full_picture
                            TYPE = MediaTypes.EXTERNAL_URL
                        }
                    )
                    post.POST_TYPE = "MEDIA"
                    post.media
                } else {
                    post.media
                }

            // The media strip appears only for MEDIA posts with at least one item; every other
            // case hides the frame.
            if (post.POST_TYPE == "MEDIA") {
                if (mediaList.isNotEmpty()) {

                    imageFrame.visibility = View.VISIBLE

                    val mediaAdapter =
                        StoriesMediaAdapter(
                            mediaList,
                            ctx
                        )

                    // Each bind creates a fresh horizontal layout manager and adapter for the
                    // current post's list.
                    imagesRecyclerView.layoutManager =
                        LinearLayoutManager(
                            ctx,
                            RecyclerView.HORIZONTAL,
                            false
                        )

                    // Item change animations are turned off for the media strip.
                    imagesRecyclerView.itemAnimator = null
                    imagesRecyclerView.adapter = mediaAdapter

                } else {
                    imageFrame.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
            }

            // is_published_by_allowed is nullable, so both false and null hide the source label.
            source.visibility =
                if (brand.is_published_by_allowed == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The label text is written only for the published-posts presenter; an empty
            // applicationSource falls back to "via Facebook".
            if (presenter is PublishedPostsPresenterImpl) {
                source.text =
                    if (post.applicationSource.isNotEmpty()) {
                        "via ${post.applicationSource}"
                    } else {
                        "via Facebook"
                    }
            }

            // This runs synchronously, before the background formatting sets the new message, so
            // it sees the text the view already held; the UI-thread block above then sets the
            // final visibility.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // Long-pressing copies the raw message string rather than the formatted spannable,
            // then shows the copied-to-clipboard label and consumes the event.
            status.setOnLongClickListener {
                ClipBoardManager.copy(
                    ctx,
                    post.message,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )
                true
            }

            // The live tag is shown or hidden on every bind so a recycled holder does not keep the
            // previous post's state.
            if (post.isLive) {
                liveTagFrame.visibility = View.VISIBLE
            } else {
                liveTagFrame.visibility = View.GONE
            }

            // Semibold is used for the name, time, link title, toggle and tag, and regular for the
            // message and link description.
            userName.typeface =
                FontsHelper.get(
                    ctx,
                    FontsConstants.SEMIBOLD
                )

            time.typeface =
                FontsHelper.get(
                    ctx,
                    FontsConstants.SEMIBOLD
                )

            status.typeface =
                FontsHelper.get(
                    ctx,
                    FontsConstants.REGULAR
                )

            linkTitle.typeface =
                FontsHelper.get(
                    ctx,
                    FontsConstants.SEMIBOLD
                )

            linkContent.typeface =
                FontsHelper.get(
                    ctx,
                    FontsConstants.REGULAR
                )

            viewMore.typeface =
                FontsHelper.get(
                    ctx,
                    FontsConstants.SEMIBOLD
                )

            txtTag.typeface =
                FontsHelper.get(
                    ctx,
                    FontsConstants.SEMIBOLD
                )
        }
    }
}
