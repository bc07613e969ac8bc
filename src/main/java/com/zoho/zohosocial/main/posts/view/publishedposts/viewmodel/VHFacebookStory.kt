/*
 * Binds one published Facebook story row in a RecyclerView list. setData reads the post from the
 * supplied ViewModel, fills the header, message, link card, image pager and live tag, and wires
 * the tap, long-press and options-menu handlers. The message spannable is built on an IO coroutine
 * and applied on the UI side only if the holder has not been rebound since, which the bindToken
 * counter checks. A non-link post with no media but a full picture is turned into a one-image
 * media post before the pager is set up. setData expects ctx to be a MainActivity with a non-null
 * published-post filter model.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Post
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.GlideUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FacebookStoryItemBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.OtherPostsOptionsFragment
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsOptionsFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Caches the row's views from FacebookStoryItemBinding, including the nested postBody views, so
 * each setData call only updates them.
 */
class VHFacebookStory(binding: FacebookStoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val userName: TextView = binding.userName
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val time: TextView = binding.time
    val status: TextView = binding.postBody.status
    val linkTitle: TextView = binding.postBody.linkTitle
    val linkContent: TextView = binding.postBody.linkContent
    val linkImage: ImageView = binding.postBody.linkImage
    private val linkCard: CardView = binding.postBody.linkcard
    val imageFrame: RelativeLayout = binding.postBody.strImageFrame
    val imageViewPager: ViewPager = binding.postBody.strImageViewPager
    val dotsFrame: FrameLayout = binding.postBody.strDotsFrame
    val dotsIndicator: DotsIndicator = binding.postBody.strDotsIndicator
    internal val viewMore: TextView = binding.postBody.viewmore
    // Bumped on every bind so a spannable built for an earlier post is not applied to this row.
    private var bindToken = 0
    val headerFrame: FrameLayout = binding.headerFrame
    val moreFrame: FrameLayout = binding.moreFrame
    val postFrame: RelativeLayout = binding.postFrame
    val source: TextView = binding.source
    val liveTagFrame: CardView = binding.liveTagFrame
    val txtTag: TextView = binding.txtTag


    /**
     * Rebinds every view for vm's Facebook post. presenter decides the options menu: a
     * PublishedPostsPresenterImpl gets PublishedPostsOptionsFragment and may hide the menu for
     * group filters, while anything else, null included, gets OtherPostsOptionsFragment.
     * intentCode is passed unchanged to the post detail screen.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand, intentCode: Int) {

        networkIcon.setImageResource(R.drawable.ic_facebook_selected_stroke)

        // When vm.data or its facebookPost is null, the let block below is skipped and only the
        // network icon changes, so the row keeps the text and images of its previous post.
        val facebookPost: Post? = vm.data?.facebookPost
        // Read once per bind and captured by the detail-page click handlers; the !! throws when
        // ctx is not a MainActivity or its filter model is null.
        val network_post_type: Int = (ctx as? MainActivity)?.publishedPostFilterModel!!.network_post_type

        facebookPost?.let { post ->

            userName.text = post.from_name

            GlideUtil.loadImage(ctx, post.page_image, userImage, true, null, R.drawable.ic_blank_circle_placeholder, R.drawable.ic_default_user,true)
            time.text = post.display_time
            // Incrementing before launch gives this bind a new number. If the holder is bound
            // again before the coroutine finishes, bindToken rises, say from 3 to 4, and the
            // result tagged 3 is dropped at the check below.
            val token = ++bindToken
            CoroutineScope(Dispatchers.IO).launch {

                // Spannable building runs off the main thread on Dispatchers.IO; the views are
                // only touched inside the RunOnUiThread block.
                val sb: android.text.Spannable = SpannableString(post.message)
                val postMessage = TextParsers.getFacebookSpannable(ctx, post, sb);

                RunOnUiThread(ctx).safely {
                    if (token != bindToken) return@safely
                    // An empty message hides both the text and the view more label, so no
                    // collapsed state carries over from a recycled row.
                    if (post.message.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = postMessage
                        // lineCount is only known after the TextView is laid out with the new
                        // text, so the check is posted to run after layout rather than right after
                        // setting the text.
                        status.post {
                            // Collapse long messages to 8 lines behind "view more"
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Int.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }
                    // Tapping view more lifts the 8-line cap and hides the label; the next bind
                    // works out the cap again from the new message.
                    viewMore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }
            // The media fallback below leaves link posts alone, so a link post without media shows
            // its link card on every bind.
            if (post.POST_TYPE == "LINK") {
                linkCard.visibility = View.VISIBLE
                linkTitle.text = post.link_title
                linkContent.text = post.link_description
                if (post.media.isNotEmpty()) {
                    // The first media item's src is used as the link preview image, with the same
                    // default drawable as placeholder and on load errors.
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx as FragmentActivity)
                            .load(post.media[0].src)
                            .apply(
                                RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                    .error(R.drawable.ic_link_cont_default_img_1_5x)
                            )
                            .into(linkImage)
                    }

                }
            } else {
                linkCard.visibility = View.GONE
            }

            linkCard.setOnClickListener {
                try {
                    if (post.link_url.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(
                            if (!post.link_url.contains("http://", true) && !post.link_url.contains(
                                    "https://", true
                                )
                            ) "https://" + post.link_url else post.link_url
                        )
                        ctx.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // media is the list post.media returns, so the fallback below adds to that list and
            // also sets POST_TYPE on the post itself; a later bind of the same post then finds
            // media non-empty and skips the fallback.
            val media: MutableList<SocialMedia> = post.media

            // Fall back to the full picture when the post carries no media
            if (media.isEmpty() && post.full_picture.isNotEmpty() && post.POST_TYPE != "LINK") {
                media.add(
                    SocialMedia(
                        src = post.full_picture,
                        TYPE = MediaTypes.EXTERNAL_URL
                    )
                )
                post.POST_TYPE = "MEDIA"
            }

            // Only MEDIA posts show the pager; for any other type, including LINK, imageFrame is
            // hidden even if media is present.
            if (post.POST_TYPE == "MEDIA") {
                if (media.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    // With one image the dot indicator is hidden; two or more show it.
                    if (media.size == 1) {
                        dotsFrame.visibility = View.GONE
                    } else {
                        dotsFrame.visibility = View.VISIBLE
                    }

                    // A new adapter is created on each bind, and the cast requires the list to be
                    // an ArrayList at runtime. The dots indicator is then attached to the pager
                    // and registered to follow adapter data changes.
                    imageViewPager.adapter = ImagesAdapter(media as ArrayList<SocialMedia>)
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
                } else {
                    imageFrame.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
            }

            // isLive alone decides whether the live tag shows.
            liveTagFrame.visibility = if (post.isLive) View.VISIBLE else View.GONE


            // For the published-posts presenter, the options menu is hidden while the MainActivity
            // filter is set to FACEBOOK_GROUP; for any other presenter it is always shown.
            if (presenter is PublishedPostsPresenterImpl) {
                if ((presenter.view.myContext as MainActivity).publishedPostFilterModel
                        .networks == NetworkObject.FACEBOOK_GROUP) {
                    moreFrame.visibility = View.GONE
                } else {
                    moreFrame.visibility = View.VISIBLE
                }
            } else {
                moreFrame.visibility = View.VISIBLE
            }

            // This runs before the coroutine block applies the new message, so it reads the text
            // the view already holds; the UI-side block later sets visibility again from
            // post.message.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
            // Opens the detail page as a FACEBOOK_PAGE post with this post's id and the
            // network_post_type read at bind time.
            postFrame.setOnClickListener {
                IntentScreenActions(ctx).openPostDetailPage(
                    NetworkObject.FACEBOOK_PAGE, vm, post.id, "",
                    false, intentCode, network_post_type)
            }

            // Opens the detail page only while the TextView reports no selection, where both ends
            // read -1.
            status.setOnClickListener {
                if (status.selectionStart == -1 && status.selectionEnd == -1) {
                    IntentScreenActions(ctx).openPostDetailPage(
                        NetworkObject.FACEBOOK_PAGE, vm, post.id, "",
                        false, intentCode, network_post_type
                    )
                }
            }

            // Both branches pass the same VIEWMODEL and NETWORK arguments and the same tag; only
            // the fragment class differs by presenter type. Any failure while showing the sheet is
            // printed and the menu does not appear.
            moreFrame.setOnClickListener {
                if (presenter is PublishedPostsPresenterImpl) {
                    try {
                        val optionsFragment =
                            PublishedPostsOptionsFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("VIEWMODEL", vm)
                        bundle.putInt("NETWORK", NetworkObject.FACEBOOK_PAGE)
                        optionsFragment.arguments = bundle
                        optionsFragment.show(
                            ctx.supportFragmentManager,
                            "FACEBOOKOPTIONS"
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val optionsFragment = OtherPostsOptionsFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("VIEWMODEL", vm)
                        bundle.putInt("NETWORK", NetworkObject.FACEBOOK_PAGE)
                        optionsFragment.arguments = bundle
                        optionsFragment.show(
                            ctx.supportFragmentManager,
                            "FACEBOOKOPTIONS"
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Copies the raw post.message string, not the styled spannable, and returns true to
            // consume the long press so the tap handler does not also fire.
            status.setOnLongClickListener {

                ClipBoardManager.copy(
                    ctx, post.message,
                    ctx.getResources().getString(R.string.label_content_copied_to_clipboard))
                true
            }

            // Typefaces are applied again on every bind through FontsHelper.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            source.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            txtTag.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        }
    }
}
