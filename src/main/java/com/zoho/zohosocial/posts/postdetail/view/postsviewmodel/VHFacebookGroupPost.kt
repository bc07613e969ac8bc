/*
 * Binds one Facebook post from the ViewModel's facebookPost into a post-detail card: author,
 * message, link card, image pager, like/comment/share counts and the like and comment actions.
 * setData and setPayloadData run almost the same steps on the UI thread. setData also loads the
 * author picture from a Graph API URL, fills the timestamp and builds the image pager, and it
 * wires the likes sheet only outside the FACEBOOK_GROUP filter. setPayloadData loads page_image
 * instead, leaves time and images as they are, hides the more-comments row and always wires the
 * likes sheet. Message spans are built on an IO coroutine, and the result is applied only if
 * boundPost still holds the same post object. Like taps go to the presenter only when it is a
 * PostDetailPresenterImpl.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.GlideUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FacebookPostDetailItemBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.likes.LikesFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VHFacebookGroupPost(
binding : FacebookPostDetailItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * View references are taken once from the binding, so each bind writes to the same widgets the
     * holder was created with; any of them may still show values from the post bound before.
     */
    val userName = binding.userName
    val userImage = binding.userImage
    val time = binding.time

    val status = binding.postBody.status
    val linkTitle = binding.postBody.linkTitle
    val linkContent = binding.postBody.linkContent
    val linkImage = binding.postBody.linkImage
    val linkcard = binding.postBody.linkcard
    val imageFrame = binding.postBody.imageFrame
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    val like = binding.fbLike
    val comment = binding.fbComment

    val like_text = binding.fbLikeText
    val like_frame = binding.likeFrame
    val like_count_layout = binding.likeCountLayout

    val comment_text = binding.fbCommentText
    val comment_frame = binding.commentFrame
    val share_text = binding.fbShareText
    val viewmore = binding.postBody.viewmore
    val headerFrame = binding.headerFrame
    val top_footer_frame = binding.topFooterFrame
    /**
     * This is the same binding.likeCountLayout view as like_count_layout, so visibility set
     * through either name changes one view.
     */
    val like_count_frame = binding.likeCountLayout

    val viewMoreCommentsFrame = binding.viewMoreCommentsFrame
    val viewMoreCommentsLabel = binding.viewMoreCommentsLabel
    val progress = binding.progress

    /**
     * This is loaded again on every bind and used only by the like_frame click listener set up in
     * that bind.
     */
    lateinit var bounceAnim : Animation
    /**
     * This holds the post object of the latest bind. Pending message coroutines compare against it
     * by identity, so a recycled holder drops text parsed for an earlier post.
     */
    private var boundPost : Any? = null
    val likeAndComment = binding.likeAndComment

    fun setData(ctx : Context, vm : ViewModel, presenter : Any?, brand : RBrand){

        // A fresh Animation is built per bind, and the interpolator below is set on that new
        // instance.
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce);
        // Use bounce interpolator with amplitude 0.5 and frequency 20
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim!!.interpolator = interpolator

        likeAndComment.visibility = View.GONE

        // boundPost is set even when the post is null, so binding an empty ViewModel also makes
        // any pending message result for this holder stale.
        val obj = vm.data?.facebookPost
        boundPost = obj

        obj?.let { facebookPost ->

            RunOnUiThread(ctx).safely {
                //user_image
                // The author's picture comes from the Graph API picture endpoint for from_id, in
                // its square variant.
                var url = "https://graph.facebook.com/" + facebookPost.from_id + "/picture?type=square"
                // The loader gets a circle placeholder while loading and a default user icon on
                // error, so a missing or unreachable from_id still shows an avatar.
                GlideUtil.loadImage(
                    ctx, url, userImage,
                    true,
                    placeholder = R.drawable.ic_blank_circle_placeholder,
                    errorholder = R.drawable.ic_default_user,
                    isTransitionEnabled = true
                )
            }

            userName.text = facebookPost.from_name

            //post-message

            CoroutineScope(Dispatchers.IO).launch {

                // Hashtag and URL spans are built off the main thread and always as a
                // FACEBOOK_PAGE network, even for group posts.
                val spannableString = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    facebookPost.message, NetworkObject.FACEBOOK_PAGE
                )

                RunOnUiThread(ctx).safely {
                    // This block runs only if the holder still shows the post this coroutine
                    // parsed. If a rebind happened meanwhile, nothing is written.
                    if (boundPost === facebookPost) {

                    if (facebookPost.message.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = spannableString

                        // lineCount is only valid after layout, so the check is posted to the
                        // view's queue. For example, 12 laid-out lines are cut to 8 and view more
                        // is shown, while exactly 8 lines stay in full.
                        status.post(kotlinx.coroutines.Runnable {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Int.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        })
                    } else {
                        status.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }

                    // Tapping view more removes the line limit and hides the button. A later
                    // rebind with a long message sets the limit again through the posted check.
                    viewmore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                    }

                }

            }

            // A long press copies the raw message string, not the span-decorated text. Returning
            // true consumes the gesture so no click follows it.
            status.setOnLongClickListener {
                ClipBoardManager.copy(
                    ctx,
                    facebookPost.message,ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )

                return@setOnLongClickListener true

            }

            // The icon reflects has_liked as delivered with the post. The tap handler below
            // changes only the icon, not this flag.
            if (facebookPost.likes.has_liked) {
                like.setImageResource(R.drawable.ic_fb_like_selected)
            } else {
                like.setImageResource(R.drawable.ic_fb_like_unselected)
            }


            // Only posts typed "LINK" show the card, and only the first media item, if any, serves
            // as its thumbnail.
            if (facebookPost.POST_TYPE == "LINK") {
                linkcard.visibility = View.VISIBLE
                linkTitle.text = facebookPost.link_title
                linkContent.text = facebookPost.link_description

                if (facebookPost.media.isNotEmpty()) {

                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(facebookPost.media[0].src)
                            .apply(
                                RequestOptions().centerCrop()
                                    .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                            )
                            .into(linkImage)
                    }

                }

            } else {
                linkcard.visibility = View.GONE
            }

            // The listener is set for every post, but the POST_TYPE check inside means only LINK
            // posts open anything when tapped.
            linkcard.setOnClickListener {
                try {
                    if (facebookPost.POST_TYPE == "LINK") {
                        val browserIntent = Intent(Intent.ACTION_VIEW)
                        if (facebookPost.link_url.contains("http://", true) || facebookPost.link_url.contains(
                                "https://",
                                true
                            )
                        ) {
                            browserIntent.data = Uri.parse(facebookPost.link_url)
                        } else {
                            browserIntent.data = Uri.parse("https://" + facebookPost.link_url)
                        }
                        ctx.startActivity(browserIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The like line shows only the formatted number, with no label. A count of 0 hides the
            // count layout and leaves empty text, which the footer checks below rely on. The catch
            // path adds the likes label to the raw count.
            like_text.text = try {
                if (facebookPost.likes.total_count == 0){
                    like_count_layout.visibility = View.GONE
                    ""
                }else{
                    like_count_layout.visibility = View.VISIBLE
                    NumberFormatter.format(facebookPost.likes.total_count)
                }

            } catch (e: Exception) {
                facebookPost.likes.total_count.toString() + " " + ctx.resources.getString(R.string.action_likes)
            }

            // An empty string for a zero count is what later hides the footer. The singular label
            // is chosen by comparing the formatted text, so it is used only when the formatter
            // returns exactly "1". For example, 1 gives "1" plus the action_comment text, and 2
            // gives the action_comments text.
            comment_text.text = try {
                if (facebookPost.comments.total_count == 0) {
                    comment_text.visibility = View.GONE
                    ""
                } else {
                    comment_text.visibility = View.VISIBLE
                    val value =
                        NumberFormatter.format(facebookPost.comments.total_count)
                    val prefix = if (value == "1") {
                        ctx.resources.getString(R.string.action_comment)
                    } else {
                        ctx.resources.getString(R.string.action_comments)
                    }
                    value + " " + prefix
                }
            } catch (e: Exception) {
                // If formatting or resource lookup throws, the raw count is shown with the plural
                // label, and the visibility set before the throw stays as it was.
                facebookPost.comments.total_count.toString() + " " + ctx.resources.getString(R.string.action_comments)
            }

            // Shares follow the same rule as comments: 0 hides the view with empty text, and the
            // singular label is used only when the formatted value is "1".
            share_text.text = try {

                if (facebookPost.shares_count == 0) {
                    share_text.visibility = View.GONE
                    ""
                } else {
                    share_text.visibility = View.VISIBLE
                    val value = NumberFormatter.format(facebookPost.shares_count)
                    val prefix = if (value == "1") {
                        ctx.resources.getString(R.string.action_share)
                    } else {
                        ctx.resources.getString(R.string.action_shares)
                    }
                    value + " " + prefix
                }

            } catch (e: Exception) {
                facebookPost.shares_count.toString() + " " + ctx.resources.getString(R.string.action_shares)
            }

            // A created_time that getFbTime cannot handle yields an empty string, and that hides
            // the time view instead of failing the bind.
            val timeStamp = try {
                DateUtil().getFbTime(facebookPost.created_time)
            } catch (e: Exception) {
                ""
            }

            if (timeStamp.isNotEmpty()) {
                time.visibility = View.VISIBLE
                time.text = timeStamp
            } else {
                time.visibility = View.GONE
            }

            val mediaList = facebookPost.media
            // A non-link post with no media but a full_picture gets that picture added to its own
            // media list, and its POST_TYPE is changed to "MEDIA". The post object is changed in
            // place, so binding it again finds media present and skips this step. For example, a
            // post with empty media and a full_picture becomes MEDIA with one EXTERNAL_URL item:
            // one pager page, dots hidden.
            if (mediaList.isEmpty() && facebookPost.full_picture.isNotEmpty() && facebookPost.POST_TYPE != "LINK") {
                mediaList.add(
                    SocialMedia(
                        TYPE = MediaTypes.EXTERNAL_URL,
                        src = facebookPost.full_picture
                    )
                )
                facebookPost.POST_TYPE = "MEDIA"
            }


            //Image
            if (facebookPost.POST_TYPE == "MEDIA") {

                if (mediaList.isNotEmpty()) {

                    imageFrame.visibility = View.VISIBLE
                    // The dots are shown only when there is more than one media item to page
                    // through.
                    if (mediaList.size == 1) dotsFrame.visibility = View.GONE else dotsFrame.visibility =
                        View.VISIBLE
                    // A new adapter is built on every bind. The dots indicator is attached to the
                    // pager and registered as an observer of that adapter so it follows data
                    // changes.
                    imageViewPager.adapter =
                        ImagesAdapter(mediaList)
                    dotsIndicator.setViewPager(imageViewPager)
                    val adapter = imageViewPager.adapter

                    (adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)

                } else {
                    imageFrame.visibility = View.GONE
                }

            } else {
                imageFrame.visibility = View.GONE
            }


            // The whole counts footer is hidden only when likes, comments and shares all produced
            // empty text, which happens when every count is 0 and no exception occurred.
            if (like_text.text.isNullOrEmpty() && comment_text.text.isNullOrEmpty()
                && share_text.text.isNullOrEmpty()
            ) {
                top_footer_frame.visibility = View.GONE
            } else {
                top_footer_frame.visibility = View.VISIBLE
            }

            if (like_text.text.isNullOrEmpty()) {
                like_count_frame.visibility = View.GONE
            } else {
                like_count_frame.visibility = View.VISIBLE
            }

            // Both the comment and like actions use the same test: the brand must allow comments
            // and the post must report can_comment. Otherwise both are hidden.
            if (brand.is_comment_allowed && facebookPost.comments.can_comment) {
                comment_frame.visibility = View.VISIBLE
            } else {
                comment_frame.visibility = View.GONE
            }

            if (brand.is_comment_allowed && facebookPost.comments.can_comment) {
                like_frame.visibility = View.VISIBLE
            } else {
                like_frame.visibility = View.GONE
            }

            // This reads whatever text status holds at this point. The message coroutine above may
            // set the text and visibility again once it finishes.
            if (status.text.toString().length == 0) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // The likes sheet is wired only when the published/draft filter is not FACEBOOK_GROUP.
            // Otherwise this bind sets no listener here.
            if(AppConstants.Temp.publishedDraftFilter != NetworkObject.FACEBOOK_GROUP){

                like_count_frame.setOnClickListener {
                    val fragment = LikesFragment()
                    val bundle = Bundle()
                    bundle.putInt("NETWORK", NetworkObject.FACEBOOK_PAGE)
                    bundle.putInt("TYPE", 1)
                    // The ViewModel itself is handed to the sheet, so the cast needs the runtime
                    // object to implement Parcelable.
                    bundle.putParcelable("VIEWMODEL", vm as Parcelable?)
                    fragment.arguments = bundle

                    // The context must be a PostDetailActivity, because its fragment manager hosts
                    // the sheet.
                    fragment.show(
                        (ctx as PostDetailActivity).supportFragmentManager,
                        "LIKES"
                    )

                }

            }

            // has_liked is read at tap time and is not changed here. The icon is swapped right
            // away, and the actual like or unlike is left to the presenter when one of the right
            // type is supplied.
            like_frame.setOnClickListener {
                like_frame.startAnimation(bounceAnim)
                if (!facebookPost.likes.has_liked) {
                    like.setImageResource(R.drawable.ic_fb_like_selected)

                    if(presenter is PostDetailPresenterImpl){
                        presenter.likePost()
                    }

                } else {
                    like.setImageResource(R.drawable.ic_fb_like_unselected)

                    if(presenter is PostDetailPresenterImpl){
                        presenter.dislikePost()
                    }

                }

            }

            // Fonts are applied on every bind. The non-null assertions have no effect, because ctx
            // is already a non-null parameter.
            userName.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            time.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            status.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.REGULAR
            )

            like_text.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            comment_text.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            share_text.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            viewMoreCommentsLabel.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            linkTitle.setTypeface(
                FontsHelper.get(
                    ctx!!,
                    FontsConstants.SEMIBOLD
                )
            )
            linkContent.setTypeface(
                FontsHelper.get(
                    ctx!!,
                    FontsConstants.REGULAR
                )
            )

        }

    }

    /**
     * This rebinds the same card from the ViewModel's post without the timestamp or image pager
     * steps. It also always hides the view-more-comments row.
     */
    fun setPayloadData(ctx : Context, vm : ViewModel, presenter : Any?, brand : RBrand){

        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce);
        // Use bounce interpolator with amplitude 0.5 and frequency 20
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim!!.interpolator = interpolator

        // As in setData, boundPost is replaced before any async work, so message results from
        // earlier binds are discarded.
        val obj = vm.data?.facebookPost
        boundPost = obj

        obj?.let { facebookPost ->

            RunOnUiThread(ctx).safely {
                //user_image
                Glide
                    .with(ctx)
                    .load(facebookPost.page_image)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    )
                    .transition(
                        DrawableTransitionOptions.withCrossFade()
                    )
                    .into(userImage)
            }

            // The avatar here comes from page_image through a circle crop with a cross-fade. The
            // name still comes from from_name.
            userName.text = facebookPost.from_name

            //post-message

            CoroutineScope(Dispatchers.IO).launch {

                val spannableString = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    facebookPost.message, NetworkObject.FACEBOOK_PAGE
                )

                RunOnUiThread(ctx).safely {
                    // The stale check returns early instead of wrapping the block, but the effect
                    // is the same: nothing is written for an outdated post.
                    if (boundPost !== facebookPost) return@safely

                    if (facebookPost.message.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = spannableString

                        // The posted measurement follows the same 8-line rule as setData. More
                        // lines clamp the text and show view more.
                        status.post(kotlinx.coroutines.Runnable {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Int.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        })
                    } else {
                        status.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }

                    viewmore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }

                }

            }

            status.setOnLongClickListener {
                ClipBoardManager.copy(
                    ctx,
                    facebookPost.message,ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )

                return@setOnLongClickListener true

            }

            if (facebookPost.likes.has_liked) {
                like.setImageResource(R.drawable.ic_fb_like_selected)
            } else {
                like.setImageResource(R.drawable.ic_fb_like_unselected)
            }


            // Link posts here go through the same card logic as setData, with the first media item
            // as the thumbnail.
            if (facebookPost.POST_TYPE == "LINK") {
                linkcard.visibility = View.VISIBLE
                linkTitle.text = facebookPost.link_title
                linkContent.text = facebookPost.link_description

                if (facebookPost.media.isNotEmpty()) {

                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(facebookPost.media[0].src)
                            .apply(
                                RequestOptions().centerCrop()
                                    .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                            )
                            .into(linkImage)
                    }

                }

            } else {
                linkcard.visibility = View.GONE
            }

            linkcard.setOnClickListener {
                try {
                    if (facebookPost.POST_TYPE == "LINK") {
                        val browserIntent = Intent(Intent.ACTION_VIEW)
                        if (facebookPost.link_url.contains("http://", true) || facebookPost.link_url.contains(
                                "https://",
                                true
                            )
                        ) {
                            browserIntent.data = Uri.parse(facebookPost.link_url)
                        } else {
                            browserIntent.data = Uri.parse("https://" + facebookPost.link_url)
                        }
                        ctx.startActivity(browserIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Count formatting and zero handling are the same as in setData. For example, 0 likes,
            // 3 comments and 0 shares leave only the comments line, so the footer stays visible
            // and the like count frame is hidden.
            like_text.text = try {
                if (facebookPost.likes.total_count == 0){
                    like_count_layout.visibility = View.GONE
                    ""
                }else{
                    like_count_layout.visibility = View.VISIBLE
                    NumberFormatter.format(facebookPost.likes.total_count)
                }

            } catch (e: Exception) {
                facebookPost.likes.total_count.toString() + " " + ctx.resources.getString(R.string.action_likes)
            }

            comment_text.text = try {
                if (facebookPost.comments.total_count == 0) {
                    comment_text.visibility = View.GONE
                    ""
                } else {
                    comment_text.visibility = View.VISIBLE
                    val value =
                        NumberFormatter.format(facebookPost.comments.total_count)
                    val prefix = if (value == "1") {
                        ctx.resources.getString(R.string.action_comment)
                    } else {
                        ctx.resources.getString(R.string.action_comments)
                    }
                    value + " " + prefix
                }
            } catch (e: Exception) {
                facebookPost.comments.total_count.toString() + " " + ctx.resources.getString(R.string.action_comments)
            }

            share_text.text = try {

                if (facebookPost.shares_count == 0) {
                    share_text.visibility = View.GONE
                    ""
                } else {
                    share_text.visibility = View.VISIBLE
                    val value = NumberFormatter.format(facebookPost.shares_count)
                    val prefix = if (value == "1") {
                        ctx.resources.getString(R.string.action_share)
                    } else {
                        ctx.resources.getString(R.string.action_shares)
                    }
                    value + " " + prefix
                }

            } catch (e: Exception) {
                facebookPost.shares_count.toString() + " " + ctx.resources.getString(R.string.action_shares)
            }

            // The footer and like count frame visibility depend on the three texts just set, so
            // these checks must follow the count blocks.
            if (like_text.text.isNullOrEmpty() && comment_text.text.isNullOrEmpty()
                && share_text.text.isNullOrEmpty()
            ) {
                top_footer_frame.visibility = View.GONE
            } else {
                top_footer_frame.visibility = View.VISIBLE
            }

            if (like_text.text.isNullOrEmpty()) {
                like_count_frame.visibility = View.GONE
            } else {
                like_count_frame.visibility = View.VISIBLE
            }

            // The like and comment frames use the same brand-and-post permission test as setData.
            if (brand.is_comment_allowed && facebookPost.comments.can_comment) {
                comment_frame.visibility = View.VISIBLE
            } else {
                comment_frame.visibility = View.GONE
            }

            if (brand.is_comment_allowed && facebookPost.comments.can_comment) {
                like_frame.visibility = View.VISIBLE
            } else {
                like_frame.visibility = View.GONE
            }

            // This again reads the status text before the background parse may have replaced it.
            if (status.text.toString().length == 0) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // Payload binds always hide the more-comments row, which setData leaves untouched.
            viewMoreCommentsFrame.visibility = View.GONE

            // Unlike setData, the likes sheet is wired whatever the published/draft filter is. It
            // needs the same Parcelable ViewModel and PostDetailActivity context.
            like_count_frame.setOnClickListener {
                val fragment = LikesFragment()
                val bundle = Bundle()
                bundle.putInt("NETWORK", NetworkObject.FACEBOOK_PAGE)
                bundle.putInt("TYPE", 1)
                bundle.putParcelable("VIEWMODEL", vm as Parcelable?)
                fragment.arguments = bundle

                fragment.show(
                    (ctx as PostDetailActivity).supportFragmentManager,
                    "LIKES"
                )
            }

            // Like taps behave as in setData: the icon flips from has_liked, and the presenter
            // call is made only for a PostDetailPresenterImpl.
            like_frame.setOnClickListener {
                like_frame.startAnimation(bounceAnim)
                if (!facebookPost.likes.has_liked) {
                    like.setImageResource(R.drawable.ic_fb_like_selected)

                    if(presenter is PostDetailPresenterImpl){
                        presenter.likePost()
                    }

                } else {
                    like.setImageResource(R.drawable.ic_fb_like_unselected)

                    if(presenter is PostDetailPresenterImpl){
                        presenter.dislikePost()
                    }

                }
            }

            // The fonts repeat setData's choices: semibold for names, time, counts and link
            // titles, and regular for message and link body.
            userName.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            time.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            status.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.REGULAR
            )

            like_text.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            comment_text.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            share_text.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            viewMoreCommentsLabel.typeface = FontsHelper.get(
                ctx!!,
                FontsConstants.SEMIBOLD
            )

            linkTitle.setTypeface(
                FontsHelper.get(
                    ctx!!,
                    FontsConstants.SEMIBOLD
                )
            )
            linkContent.setTypeface(
                FontsHelper.get(
                    ctx!!,
                    FontsConstants.REGULAR
                )
            )

        }

    }

}
