/*
 * Binds a mixed list of approval-queue rows into a RecyclerView: compact posts, post details,
 * per-network option rows, compact stories, story details, a shimmer placeholder and a fallback
 * dummy row, chosen by each ApprovalsViewModel's type. Row data lives in approvalViewHolder and is
 * replaced only through updateItems, which diffs the old list against the new one before
 * dispatching changes. Compact rows read the network filter from a MainActivity host, while detail
 * rows read selectedNetwork, networks and the footer flag from a SocialPostDetailActivity host, so
 * each view type must be shown inside its matching host or the casts on ctx fail.
 * onCreateViewHolder refreshes ctx, brand and zuid, which every bind branch and showMoreDialog
 * depend on. Avatars and formatted message text are built on IO coroutines and written back to the
 * views through RunOnUiThread.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.CustomLinkMovementMethod
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.TagInfo
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.databinding.ApprovalPostsDetailItemBinding
import com.zoho.zohosocial.databinding.ApprovalPostsItemBinding
import com.zoho.zohosocial.databinding.ApprovalStoriesDetailItemBinding
import com.zoho.zohosocial.databinding.ApprovalStoriesItemBinding
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import com.zoho.zohosocial.databinding.SocialPostDetailItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.SocialPostOptionDetail
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsOptionsFragment
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalsViewModel
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalPost
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalPostDetail
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalStory
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalStoryDetail
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHShimmer
import com.zoho.zohosocial.main.posts.view.imagetagsandcollab.CollaboratorsAdapter
import com.zoho.zohosocial.main.posts.view.viewmodel.VHSocialPostOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * approvalViewHolder is the backing list, mutated in place by updateItems. channels is keyed by
 * network id: it decides whether a network icon is drawn at full or faded alpha and whether the
 * more-options button is shown. currentBrand supplies the permission flags for those checks, while
 * the session brand in the brand field below drives the reel and story badges.
 */
class ApprovalPostsAdapter(
    private var approvalViewHolder: ArrayList<ApprovalsViewModel> = arrayListOf(),
    var instance: Any?,
    var channels: LinkedHashMap<Int, RChannel> = LinkedHashMap(),
    var currentBrand: RBrand,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Mention info dialog currently shown; cleared when it is dismissed.
    internal var infoTagFragment: MentionsInfoTagFragment? = null

    /**
     * Set from the parent's context each time a holder is created. Every bind branch casts it to
     * MainActivity or SocialPostDetailActivity, and RecyclerView always creates a holder before
     * binding it, so it is initialised before first use.
     */
    lateinit var ctx: Context
    /**
     * Re-read from the session on every holder creation; bind code reads only its is_reels_allowed
     * and is_story_allowed flags, while the permission checks use currentBrand.
     */
    lateinit var brand: RBrand

    /**
     * Signed-in user's id, empty until the first onCreateViewHolder call. The header-tap filter
     * compares it against each post's zuid to leave the user's own posts out of the review list.
     */
    private var zuid: String = ""

    /**
     * The view type is the type code stored on the row's view model. Codes not matched in
     * onCreateViewHolder fall through to the dummy holder, and onBindViewHolder then binds nothing
     * for that row.
     */
    override fun getItemViewType(position: Int): Int {
        return approvalViewHolder[position].type
    }

    /**
     * Builds the holder for one of six known view types, and as a side effect refreshes ctx, brand
     * and zuid from the parent's context and the session so later binds see the current brand and
     * user.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder

        // Taking the context from the parent means ctx is always the activity hosting the list,
        // which the casts to MainActivity or SocialPostDetailActivity in onBindViewHolder rely on.
        ctx = parent.context

        val sm = SessionManager(ctx)
        // Looks the current brand up by the session's current brand id; a brand switch is only
        // picked up the next time a holder is created.
        brand = sm.getCurrentBrand(SessionManager(ctx).currentBrandId)

        zuid = SessionManager(ctx).currentZuid

        val inflater = LayoutInflater.from(ctx)

        // Each view type maps to exactly one binding and holder class; onBindViewHolder tells the
        // rows apart by holder class, so a new type needs both a branch here and a branch there.
        viewHolder = if (viewType == ApprovalsViewModel.APPROVAL_POST_TYPE) {
            val binding = ApprovalPostsItemBinding.inflate(inflater, parent, false)
            VHApprovalPost(binding)
        } else if (viewType == ApprovalsViewModel.APPROVAL_POST_DETAIL_TYPE) {
            val binding = ApprovalPostsDetailItemBinding.inflate(inflater, parent, false)
            VHApprovalPostDetail(binding)
        } else if (viewType == ApprovalsViewModel.APPROVAL_POST_OPTIONS) {
            val binding = SocialPostDetailItemBinding.inflate(inflater, parent, false)
            VHSocialPostOptions(binding)
        } else if (viewType == ApprovalsViewModel.APPROVAL_STORIES_TYPE) {
            val binding = ApprovalStoriesItemBinding.inflate(inflater, parent, false)
            VHApprovalStory(binding)
        } else if (viewType == ApprovalsViewModel.APPROVAL_STORIES_DETAIL_TYPE) {
            val binding = ApprovalStoriesDetailItemBinding.inflate(inflater, parent, false)
            VHApprovalStoryDetail(binding)
        } else if (viewType == ApprovalsViewModel.SHIMMER_TYPE) {
            val binding = ShimmerViewBinding.inflate(inflater, parent, false)
            VHShimmer(binding)
        } else {
            // Unknown type codes get an empty dummy row, so an unexpected model renders as blank
            // instead of failing.
            val binding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
            VHDummy(binding)
        }

        return viewHolder
    }

    /**
     * Dispatches on the holder's class. Post and story branches read their model through
     * holder.adapterPosition, while the options branch uses the position argument; each branch
     * casts data to the model type its row expects and throws ClassCastException if given another.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHApprovalPost) {
            holder.imageViewPager.offscreenPageLimit = -1
            // Rows of the compact post type must carry a SocialPostModel; any other data type
            // fails this cast.
            val approvalPosts = approvalViewHolder[holder.adapterPosition].data as SocialPostModel

            // Network ids this post targets; used for the icon strip, the mention networks and the
            // more-button rule.
            val supportedNetWorks = SocialNetworkUtil.getNetworksFromSocialPost(approvalPosts)

            // Each media item is mapped through copy(), and the thumbnail overrides further down
            // write thumbnailSrc and thumbnailSize onto these mapped items rather than onto
            // approvalPosts.media directly.
            val media = approvalPosts.media.map { it.copy() }.toCollection(ArrayList())
            // Same list object as media, so the thumbnail overrides below show up in the image
            // pager.
            val displayMedia = media

            // Networks represented on this row; it decides whether a video thumbnail override
            // applies and is filled by both filter branches below.
            val filterNetworks = arrayListOf<Int>()

            // The reel badge needs both the session brand's reels permission and a post whose
            // network_post_type is REELS; otherwise it is hidden, which also resets a recycled
            // holder.
            if (brand.is_reels_allowed && approvalPosts.network_post_type == NetworkPostType.REELS) {
                holder.reelIconFrame.visibility = View.VISIBLE
            } else {
                holder.reelIconFrame.visibility = View.GONE
            }

            // With the ALL filter every targeted network gets its own icon. The strip is cleared
            // first so recycled holders do not keep icons from a previous post.
            if ((ctx as MainActivity).approvalPostFilterModel.networks == NetworkObject.ALL) {
                holder.lnrNetwork.removeAllViews()
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (i in supportedNetWorks) {
                    filterNetworks.add(i)
                    // Inflated with attachToRoot false so it can be added to the strip only when
                    // the network has an icon.
                    val image = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false).root


                    // A result of -1 means no icon exists for the network; that network still
                    // counts in filterNetworks but gets no view.
                    val connectIcon = ResourceManager.getConnectIcon(i)

                    // Networks without an icon are not shown
                    if (connectIcon != -1) {
                        image.setImageResource(connectIcon)

                        // Full opacity when the brand has a connected channel for the network, 0.2
                        // when not, so unconnected targets appear faded.
                        val channelIsInList = channels.containsKey(i)
                        if (channelIsInList) {
                            image.alpha = 1.0f
                        } else {
                            image.alpha = 0.2f
                        }

                        holder.lnrNetwork.addView(image)
                    }
                }
                //end of for loop

            } else {
                // With a single network selected, exactly one icon is drawn for that network
                // whether or not the post targets it, and no -1 icon check is made here.
                val selectedNetwork = (ctx as MainActivity).approvalPostFilterModel.networks
                holder.lnrNetwork.removeAllViews()
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val image = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false).root
                val connectIcon = ResourceManager.getConnectIcon(selectedNetwork)
                image.setImageResource(connectIcon)

                if (channels.containsKey(selectedNetwork)) {
                    image.setAlpha(1.0f)
                } else {
                    image.setAlpha(0.2f)
                }
                holder.lnrNetwork.addView(image)
                 // The selected network alone drives the thumbnail decision below.
                 filterNetworks.add(selectedNetwork)
            }

            // Under ALL, a post with no targeted networks leaves the list empty; the ALL code
            // itself is then added so the size check below sees one entry.
            if(filterNetworks.isEmpty()) {
                filterNetworks.add((ctx as MainActivity).approvalPostFilterModel.networks)
            }


            //get media from extended media
            if (media.isNotEmpty()) {
                // Declared outside the loop and never reset, so once one item sets it, every later
                // item is also overridden when only one network is shown.
                var isAllowedThumbHide = false
                for (i in media) {
                    var mediaType: Any

                    // Only the first thumb's type is checked; with no thumbs the type is the empty
                    // string, which matches neither upload constant, so the flag stays unchanged
                    // for this item.
                    if (i.mediaThumb.isNotEmpty()) {
                        mediaType = i.mediaThumb.first()!!.type
                    } else {
                        mediaType = ""
                    }
                     // One filter network missing from the list supported for this post type is
                     // enough to set the flag.
                     if(mediaType == VideoThumbnailModel.INT_IMAGE_UPLOAD){
                         val supportedNet = AppConstants.getInternalThumbSupportedChannels(approvalPosts.network_post_type)
                         filterNetworks.forEach {
                             if (!supportedNet.contains(it)) {
                                 isAllowedThumbHide = true
                             }
                         }
                     }else if(mediaType == VideoThumbnailModel.EXT_IMAGE_UPLOAD){
                         val supportedNet = AppConstants.getExternalThumbSupportedChannels(approvalPosts.network_post_type)
                         filterNetworks.forEach {
                             if (!supportedNet.contains(it)) {
                                 isAllowedThumbHide = true
                             }
                         }
                     }


                    // Only a single-network row swaps in the default thumbnail. It needs a thumb
                    // with isDefault true and a non-null thumbnailSrc, since first() throws on an
                    // empty result and !! throws on null.
                    if(isAllowedThumbHide && filterNetworks.size == 1) {
                        val default = i.mediaThumb.filter { it.isDefault ?: false }.first()!!
                       i.thumbnailSrc = default.thumbnailSrc!!
                       i.thumbnailSize = default.size
                    }
                }
            }

            // The more-options tap is logged to analytics before the options sheet opens;
            // showMoreDialog runs its own permission check again.
            holder.moreFrame.setOnClickListener {
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.TapOnButtonForMoreOptions)
                showMoreDialog(approvalPosts)
            }
            // Opens the detail page for this post. For a post still awaiting a decision it also
            // passes the other users' undecided posts in the list, presumably for stepping through
            // them; decided posts pass an empty list.
            holder.headerFrame.setOnClickListener {
                var list = arrayListOf<SocialPostModel>()
                // Approved, rejected and time-elapsed posts count as decided; every other status,
                // including none, counts as pending.
                if (approvalPosts.approvalPostType != ApprovalPostStatusType.APPROVED && approvalPosts.approvalPostType != ApprovalPostStatusType.REJECTED && approvalPosts.approvalPostType != ApprovalPostStatusType.TIME_ELAPSED) {
                    // Rows with null data are dropped, and so are posts by the signed-in user
                    // (zuid) and decided posts. Example: rows [own pending, other pending, other
                    // approved, shimmer] give [other pending]. Any non-null row data must be a
                    // SocialPostModel or the cast fails.
                    list = approvalViewHolder.map {
                        if (it.data != null) {
                            it.data as SocialPostModel
                        } else {
                            null
                        }
                    }.filter {
                        if (it != null) {
                            it.zuid != zuid && it.approvalPostType != ApprovalPostStatusType.APPROVED && it.approvalPostType != ApprovalPostStatusType.REJECTED && it.approvalPostType != ApprovalPostStatusType.TIME_ELAPSED
                        } else {
                            false
                        }
                    }.filterNotNull().toCollection(ArrayList())
                }
                // The network passed is the list's current filter, so the detail page opens with
                // the same network selection.
                val actions = IntentScreenActions(ctx)
                actions.openSocialPostDetailPage((ctx as MainActivity).approvalPostFilterModel.networks, approvalPosts, list)
            }
            // The more button needs the brand to allow new posts or approvals, at least one
            // connected channel, and that channel among the post's networks. Example: channels
            // {A}, post networks [B] gives a hidden button.
            if ((currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed) && channels.isNotEmpty() && channels.keys.any { it in supportedNetWorks }) {
                holder.moreFrame.visibility = View.VISIBLE
            } else {
                holder.moreFrame.visibility = View.GONE
            }

            //get publisher details for this approvalPost
            holder.username.text =
                if (approvalPosts.zuid != SessionManager(ctx).currentZuid) approvalPosts.first_name else "You"
            // The OAuth token is fetched on an IO thread and attached as an Authorization header.
            // The avatar URL is the contacts URL plus "&ID=" and the post author's zuid, and Glide
            // loading and circle-cropping must run on the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                val authHeader = LazyHeaders.Builder().setHeader(
                    APIHeaders.AUTHORIZATION,
                    "${APIHeaders.OAUTHTOKEN} ${LoginApiManager(ctx.applicationContext).getToken()}"
                ).build()
                val avatarPictureUrl =
                    Build(ctx).contactsUrl + "&ID=" + approvalPosts.zuid
                val imgUrl = GlideUrl(avatarPictureUrl, authHeader)

                RunOnUiThread(ctx).safely {
                    Glide.with(ctx).load(imgUrl).circleCrop().into(holder.userImage)
                }
            }

            // An empty scheduledtime means unscheduled and hides the frame. Any other value must
            // parse as a Long, otherwise toLong throws NumberFormatException.
            if (approvalPosts.scheduledtime != "") {
                holder.scheduledTimeFrame.visibility = View.VISIBLE
                var time = DateUtil().getScheduledPostTimeString(approvalPosts.scheduledtime.toLong(), ctx)
                holder.scheduledtime.text = time
            } else {
                holder.scheduledTimeFrame.visibility = View.GONE
            }

            // createdtime has no empty check and must always be numeric.
            val createdTime = DateUtil().getScheduledPostTimeString(approvalPosts.createdtime.toLong(), ctx)
            holder.createdtime.text = createdTime

            // Chooses the badge label, text colour and background from theme attributes with
            // colour fallbacks. Only four statuses are named here, so any other status, PUBLISHED
            // included, shows as yet to review on compact rows.
            when (approvalPosts.approvalPostType) {
                ApprovalPostStatusType.UNDER_REVIEW -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_under_review)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_ur, R.color.approval_status_text_ur))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_ur, R.color.approval_status_bg_ur))
                }
                ApprovalPostStatusType.TIME_ELAPSED -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_time_elapsed)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_te, R.color.approval_status_text_te))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_te, R.color.approval_status_bg_te))
                }
                ApprovalPostStatusType.APPROVED -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_approved)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_text_color, R.color.live_tag_text_color))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_bg_color, R.color.live_tag_bg_color))
                }
                ApprovalPostStatusType.REJECTED -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_rejected)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_rej, R.color.approval_status_text_rej))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_rej, R.color.approval_status_bg_rej))
                }
                else -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_yet_to_review)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_ytr, R.color.approval_status_text_ytr))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_ytr, R.color.approval_status_bg_ytr))
                }
            }

            // Local copy of the message; it may gain a direct-message link below and is also what
            // long press copies.
            var message = approvalPosts.message

            // Reads the brand's channel map from the local database. If a TWITTER_USER channel
            // with a non-empty profile_id exists and the post has a direct message, a compose link
            // for that profile id is appended, after a newline only when the message is non-empty.
            // Any exception leaves the message as it was.
            try {
                val conn = SqlToModel(ctx)
                val brandMap = conn.getChannelMap(SessionManager(ctx).currentBrandId)
                val channel = brandMap[NetworkObject.TWITTER_USER]
                channel?.let { rChannel ->
                    if (approvalPosts.hasdirectmessage && !rChannel.profile_id.isNullOrEmpty()) {
                        message += "${if (message.orEmpty().isNotEmpty()) "\n" else ""}https://twitter.com/messages/compose?recipient_id=${rChannel.profile_id}"
                    }
                }
            } catch (e: Exception) {
            }

            // Touches on a CustomImageSpan in the text open the mention details for that span's
            // index; the span's tagInfoMap must be a HashMap<Int, TagInfo>.
            holder.status.movementMethod = CustomLinkMovementMethod(object : CustomLinkMovementMethod.SpanTouchListener {
                override fun onTouch(value: Any) {
                    val span = value as CustomImageSpan
                    val position: Int = span.getIndexValue()

                    val tagInfoList =
                        MentionUtil.prepareMentionTagInfoListFromSpan(span.tagInfoMap as HashMap<Int, TagInfo>, position)

                    // Shows at most one mention dialog at a time: a tap while one is open is
                    // ignored, the dismiss callback clears the field, and an empty tag list opens
                    // nothing.
                    if (infoTagFragment == null) {
                        if (tagInfoList.size > 0) {
                            infoTagFragment = MentionsInfoTagFragment(tagInfoList)
                            infoTagFragment?.setOnDismissListener(object : MentionsInfoTagFragment.OnDismissCallback {
                                override fun onDismiss() {
                                    infoTagFragment = null
                                }
                            })
                            infoTagFragment?.show((ctx as MainActivity).supportFragmentManager, "MentionTagInfo")
                        }
                    }
                }
            })

            // Picks the networks whose mentions are rendered. Under ALL it keeps supported mention
            // networks the post targets, for example supported [A, B, C] and post [B, C, D] give
            // [B, C]. A single selected network is used alone, even if it is missing from the
            // supported list.
            CoroutineScope(Dispatchers.IO).launch {
                var networks = arrayListOf<Int>()
                networks.addAll(AppConstants.Mention.SUPPORTED_NETWORK)
                if ((ctx as MainActivity).approvalPostFilterModel.networks == NetworkObject.ALL) {
                    networks.removeAll { it !in supportedNetWorks }
                } else {
                    val selectedNetwork = (ctx as MainActivity).approvalPostFilterModel.networks
                    networks = arrayListOf<Int>().apply {
                        add(selectedNetwork)
                    }
                }

                // Mention data for networks outside that list is dropped before the tag info is
                // applied to the message.
                val mentionPostInfo =
                    MentionUtil.removeNonRenderingNetwork(networks, approvalPosts.mentionData)
                val convertedMessage =
                    MentionUtil.applyTagInfoToInput(ctx, message, mentionPostInfo)


                /**
                 * Linkify mention, hashtag and normal url
                 */

                val linkifiedMessage =
                    TextParsers.getHashtagsAndURLSpannable(ctx, message, NetworkObject.ALL, convertedMessage)

                // Until this runs, the status view keeps whatever text the holder held before; the
                // linkified spannable replaces it on the UI thread.
                RunOnUiThread(ctx).safely {
                    holder.status.setText(linkifiedMessage, TextView.BufferType.SPANNABLE)
                }
            }

            // Long press copies the local message, including any appended direct-message link, and
            // returning true consumes the event so no click follows.
            holder.status.setOnLongClickListener {

                ClipBoardManager.copy(
                    ctx,
                    message,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )

                return@setOnLongClickListener true
            }
            // A non-empty repetitionid marks a repeating post. Type "1" uses the every-week label
            // and "2" the every-month label, while any other type shows only the end date; endtime
            // must be numeric.
            if (approvalPosts.repetitionid.length > 0) {
                holder.repeatFrame.visibility = View.VISIBLE
                var string = ""
                if (approvalPosts.repetitionType == "1") {
                    string = ctx.resources.getString(R.string.label_every_week_until) + " "
                } else if (approvalPosts.repetitionType == "2") {
                    string = ctx.resources.getString(R.string.label_every_month_until) + " "
                }
                //Add the End time  to the string
                string += DateUtil().getTimeZonedDate(approvalPosts.endtime.toLong())

                holder.repeattime.text = string
            } else {
                // hide the frame
                holder.repeatFrame.visibility = View.GONE
            }

            // Media shows as a pager unless the post is published as a link thumbnail, in which
            // case the link-card path below is used even when media exists.
            if (displayMedia.isNotEmpty() && !approvalPosts.postasthumbnail) {
                // link card and  title and  description should be hidden

                holder.linkcard.visibility = View.GONE
                holder.linkTitle.visibility = View.GONE
                holder.linkContent.visibility = View.GONE

                // now show image frame
                holder.imageFrame.visibility = View.VISIBLE
                // Page dots only make sense with two or more items.
                if (displayMedia.size == 1) {
                    holder.dotsFrame.visibility = View.GONE
                } else {
                    holder.dotsFrame.visibility = View.VISIBLE
                }

                // A new ImagesAdapter is created on every bind, so the dots indicator is
                // re-attached and its observer registered on that new adapter.
                holder.imageViewPager.adapter = ImagesAdapter(displayMedia)
                holder.dotsIndicator.setViewPager(holder.imageViewPager)

                val adapter = holder.imageViewPager.adapter as ImagesAdapter
                adapter.registerDataSetObserver(holder.dotsIndicator.dataSetObserver)
            } else {
                // image frame should be hidden
                holder.imageFrame.visibility = View.GONE

                // With no media pager, a non-empty linkURL turns on the link card; an empty one
                // hides all link views.
                if (approvalPosts.linkURL.length > 0) {
                    // link card and  title and  description should be visible
                    holder.linkcard.visibility = View.VISIBLE
                    holder.linkTitle.visibility = View.VISIBLE
                    holder.linkContent.visibility = View.VISIBLE

                    holder.linkcard.setOnClickListener {
                        try {

                            val i = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(if (!approvalPosts.linkURL.contains("http://", ignoreCase = true) && !approvalPosts.linkURL.contains("https://", ignoreCase = true)) "https://" + approvalPosts.linkURL else approvalPosts.linkURL)
                            )
                            // Any failure to start the viewer, such as no app handling the intent,
                            // is caught and ignored.
                            ContextCompat.startActivity(ctx, i, null)
                        } catch (e: java.lang.Exception) {
                        }
                    }

                    holder.linkTitle.text = approvalPosts.linktitle
                    holder.linkContent.text = approvalPosts.linkdesc

                    // The link image load is started from an IO coroutine but posted to the UI
                    // thread, where Glide must run.
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(approvalPosts.linkMedia.src).into(holder.linkImage)
                        }
                    }

                    // Missing title or description hides the whole card, while the title and
                    // content views keep the VISIBLE state set above.
                    if (approvalPosts.linktitle.length == 0 || approvalPosts.linkdesc.length == 0) {
                        holder.linkcard.visibility = View.GONE
                    }

                } else {
                    // hide link card and up images frame also
                    holder.linkcard.visibility = View.GONE
                    holder.linkTitle.visibility = View.GONE
                    holder.linkContent.visibility = View.GONE
                }
            }
            // Fonts are reapplied on each bind, so every recycled holder ends up with the same
            // typefaces.
            holder.username.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.scheduledtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.createdtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.repeattime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.callToAction.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.ctaLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.approvalStatus.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        } else if (holder is VHApprovalPostDetail) {
            holder.imageViewPager.offscreenPageLimit = -1
            // Detail post rows must also carry a SocialPostModel.
            val approvalPosts = approvalViewHolder[holder.adapterPosition].data as SocialPostModel

            val supportedNetWorks = SocialNetworkUtil.getNetworksFromSocialPost(approvalPosts)

            val media = approvalPosts.media.map { it.copy() }.toCollection(ArrayList())

            // The badge is hidden first and then set by the same reels rule used for compact rows.
            holder.reelIconFrame.visibility = View.GONE
            if (brand.is_reels_allowed && approvalPosts.network_post_type == NetworkPostType.REELS) {
                holder.reelIconFrame.visibility = View.VISIBLE
            } else {
                holder.reelIconFrame.visibility = View.GONE
            }

            // Note the near-identical names: supportedNetWorks holds the post's targeted networks,
            // while supportedNetworks holds the networks shown on this row, used for the info
            // strip decisions below.
            val supportedNetworks = arrayListOf<Int>()

            // Detail rows take their filter from SocialPostDetailActivity.selectedNetwork, so this
            // branch must run inside that activity.
            if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.ALL) {
                holder.lnrNetwork.removeAllViews()
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (i in supportedNetWorks) {
                    val image = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false).root
                    // Unlike compact rows, there is no -1 icon check here, and every targeted
                    // network is both drawn and recorded.
                    image.setImageResource(ResourceManager.getConnectIcon(i))
                    if (channels.containsKey(i)) {
                        image.setAlpha(1.0f)
                    } else {
                        image.setAlpha(0.2f)
                    }
                    holder.lnrNetwork.addView(image)
                    supportedNetworks.add(i)
                }
                //end of for loop

            } else {
                // A single selected network draws one icon and becomes the only shown network.
                val selectedNetwork = (ctx as SocialPostDetailActivity).selectedNetwork
                holder.lnrNetwork.removeAllViews()
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val image = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false).root
                image.setImageResource(ResourceManager.getConnectIcon(selectedNetwork))
                if (channels.containsKey(selectedNetwork)) {
                    image.setAlpha(1.0f)
                } else {
                    image.setAlpha(0.2f)
                }
                holder.lnrNetwork.addView(image)
                supportedNetworks.add(selectedNetwork)
            }

            // Info text shown in the footer strip
            var infoStrip = ""

            // More than one media with Pinterest or Google My Business
            if (media.size > 1 && (supportedNetworks.contains(NetworkObject.PINTEREST_USER) || supportedNetworks.contains(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))) {
                // Names are collected from the activity's networks list, not from this row.
                // Example: networks [PINTEREST_USER, X, GOOGLE_MY_BUSINESS_PAGE] give the two
                // display names joined by ", " and fed into the media info string.
                var network = ""
                for ((i, data) in (ctx as SocialPostDetailActivity).networks.withIndex()) {
                    if (data == NetworkObject.PINTEREST_USER || data == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                        network += if (network.isEmpty()) {
                            SocialNetworkUtil.getNetworkDisplayName(data)
                        } else {
                            ", ${SocialNetworkUtil.getNetworkDisplayName(data)}"
                        }
                    }
                }

                // Stays empty when the activity's list has neither network, and the strip is then
                // left unset by this block.
                if (network.isNotEmpty()) {
                    infoStrip = ctx.resources.getString(R.string.lbl_media_info, network)
                }
            }

            //Instagram manual publish info
            if ((supportedNetworks.contains(NetworkObject.INSTAGRAM_USER) && approvalPosts.isIGManualPublish)) {
                // The manual-publish notice is added only when an Instagram network is shown and
                // the post is flagged for manual publish; notices are joined with newlines.
                val newInfo = ctx.resources.getString(R.string.lbl_manual_post_info)
                infoStrip = if (infoStrip.isNotEmpty()) {
                    "$infoStrip\n$newInfo"
                } else {
                    newInfo
                }
            }

            //Twitter as thumbnail as link
            if (supportedNetworks.contains(NetworkObject.TWITTER_USER) && approvalPosts.postasthumbnail) {
                // The link-thumbnail notice needs a TWITTER_USER network shown and postasthumbnail
                // set.
                val newInfo = ctx.resources.getString(R.string.lbl_link_thumbnail_info)
                infoStrip = if (infoStrip.isNotEmpty()) {
                    "$infoStrip\n$newInfo"
                } else {
                    newInfo
                }
            }

            //get media from extended media
            if (media.isNotEmpty()) {
                // Detail version of the thumbnail rule: here the flag is set when any network in
                // the activity's list is unsupported for the thumbnail type, not only the networks
                // shown on this row.
                var isAllowedThumbHide = false
                // Holds the last list assigned; an item with no thumb type keeps the previous
                // item's list, and that list is used to name networks below.
                var supportedNet = listOf<Int>()

                for (i in media) {
                    var mediaType: Any

                    if (i.mediaThumb.isNotEmpty()) {
                        mediaType = i.mediaThumb.first()!!.type
                    } else {
                        mediaType = ""
                    }

                    if(mediaType == VideoThumbnailModel.INT_IMAGE_UPLOAD){
                        supportedNet = AppConstants.getInternalThumbSupportedChannels(approvalPosts.network_post_type)
                        // Example: activity networks [A, B] with supported [A] gives false, so the
                        // flag is set.
                        val isVideoFileSupported = ( ctx as SocialPostDetailActivity ).networks.all { supportedNet.contains(it) }
                        if (!isVideoFileSupported) { isAllowedThumbHide = true }
                    } else if(mediaType == VideoThumbnailModel.EXT_IMAGE_UPLOAD){
                        supportedNet = AppConstants.getExternalThumbSupportedChannels(approvalPosts.network_post_type)
                        val isVideoFileSupported = ( ctx as SocialPostDetailActivity ).networks.all { supportedNet.contains(it) }
                        if (!isVideoFileSupported) { isAllowedThumbHide = true }
                    }

                    // Once the flag is set it stays set for all later items. With several networks
                    // a notice naming the networks that do support the thumbnail is appended, once
                    // per media item reaching this point; with one network the default thumb is
                    // swapped in.
                    if (isAllowedThumbHide) {
                        if ((ctx as SocialPostDetailActivity).networks.size > 1) {
                            var network = ""
                            for ((i, data) in (ctx as SocialPostDetailActivity).networks.withIndex()) {
                                if (supportedNet.contains(data)) {
                                    network += if (network.isEmpty()) {
                                        SocialNetworkUtil.getNetworkDisplayName(data)
                                    } else {
                                        ", ${SocialNetworkUtil.getNetworkDisplayName(data)}"
                                    }
                                }
                            }

                            if (network.isNotEmpty()) {
                                val info = ctx.resources.getString(R.string.lbl_video_thumbnail_info, network)
                                infoStrip = if (infoStrip.isNotEmpty()) {
                                    "$infoStrip\n$info"
                                } else {
                                    info
                                }
                            }
                        }else{
                            // Requires a thumb flagged isDefault with a non-null source, or
                            // first() or !! throws.
                            val default = i.mediaThumb.filter { it.isDefault ?: false }.first()!!
                            i.thumbnailSrc = default.thumbnailSrc!!
                            i.thumbnailSize = default.size
                        }
                    }
                }
            }

            // The footer shows only when at least one notice was produced; it is hidden otherwise
            // so recycled holders do not keep old text.
            if (!TextUtils.isEmpty(infoStrip)) {
                holder.infoFooter.visibility = View.VISIBLE
                holder.txtInfo.text = infoStrip
            } else {
                holder.infoFooter.visibility = View.GONE
            }

            holder.moreFrame.setOnClickListener {
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.TapOnButtonForMoreOptions)
                showMoreDialog(approvalPosts)
            }

            // Same more-button rule as compact post rows.
            if ((currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed) && channels.isNotEmpty() && (channels.keys.any { it in supportedNetWorks })) {
                holder.moreFrame.visibility = View.VISIBLE
            } else {
                holder.moreFrame.visibility = View.GONE
            }

            //get publisher details for this approvalPost
            holder.username.text =
                if (approvalPosts.zuid != SessionManager(ctx).currentZuid) approvalPosts.first_name else "You"
            // Avatar loaded the same way as on compact rows: token fetched off the main thread,
            // Glide on the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                val authHeader = LazyHeaders.Builder().setHeader(
                    APIHeaders.AUTHORIZATION,
                    "${APIHeaders.OAUTHTOKEN} ${LoginApiManager(ctx.applicationContext).getToken()}"
                ).build()
                val avatarPictureUrl =
                    Build(ctx).contactsUrl + "&ID=" + approvalPosts.zuid
                val imgUrl = GlideUrl(avatarPictureUrl, authHeader)

                RunOnUiThread(ctx).safely {
                    Glide.with(ctx).load(imgUrl).circleCrop().into(holder.userImage)
                }
            }

            // The status badge is shown only when the activity reports that its approval footer is
            // not shown; otherwise the badge is hidden.
            if (!(ctx as SocialPostDetailActivity).showApprovalFooterFrame()) {
                holder.approvalStatusFrame.visibility = View.VISIBLE
                when (approvalPosts.approvalPostType) {
                    ApprovalPostStatusType.UNDER_REVIEW -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_under_review)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_ur, R.color.approval_status_text_ur))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_ur, R.color.approval_status_bg_ur))
                    }
                    ApprovalPostStatusType.TIME_ELAPSED -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_time_elapsed)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_te, R.color.approval_status_text_te))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_te, R.color.approval_status_bg_te))
                    }
                    ApprovalPostStatusType.APPROVED -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_approved)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_text_color, R.color.live_tag_text_color))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_bg_color, R.color.live_tag_bg_color))
                    }
                    ApprovalPostStatusType.REJECTED -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_rejected)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_rej, R.color.approval_status_text_rej))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_rej, R.color.approval_status_bg_rej))
                    }
                    // Detail rows label PUBLISHED explicitly, with the live-tag colours, unlike
                    // compact rows.
                    ApprovalPostStatusType.PUBLISHED -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_published)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_text_color, R.color.live_tag_text_color))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_bg_color, R.color.live_tag_bg_color))
                    }
                    else -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_yet_to_review)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_ytr, R.color.approval_status_text_ytr))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_ytr, R.color.approval_status_bg_ytr))
                    }
                }
            } else {
                holder.approvalStatusFrame.visibility = View.GONE
            }

            // Same scheduled and created time rules as compact rows: empty means unscheduled,
            // otherwise numeric.
            if (approvalPosts.scheduledtime != "") {
                holder.scheduledTimeFrame.visibility = View.VISIBLE
                var time = DateUtil().getScheduledPostTimeString(approvalPosts.scheduledtime.toLong(), ctx)
                holder.scheduledtime.text = time
            } else {
                holder.scheduledTimeFrame.visibility = View.GONE
            }

            val createdTime = DateUtil().getScheduledPostTimeString(approvalPosts.createdtime.toLong(), ctx)
            holder.createdtime.text = createdTime

            var message = approvalPosts.message

            // Same direct-message link append as compact rows, with errors swallowed.
            try {
                val conn = SqlToModel(ctx)
                val brandMap = conn.getChannelMap(SessionManager(ctx).currentBrandId)
                val channel = brandMap[NetworkObject.TWITTER_USER]
                channel?.let { rChannel ->
                    if (approvalPosts.hasdirectmessage && !rChannel.profile_id.isNullOrEmpty()) {
                        message += "${if (message.orEmpty().isNotEmpty()) "\n" else ""}https://twitter.com/messages/compose?recipient_id=${rChannel.profile_id}"
                    }
                }
            } catch (e: Exception) {
            }

            // Same mention-tap handling, but the dialog is shown on the detail activity's fragment
            // manager.
            holder.status.movementMethod = CustomLinkMovementMethod(object : CustomLinkMovementMethod.SpanTouchListener {
                override fun onTouch(value: Any) {
                    val span = value as CustomImageSpan
                    val position: Int = span.getIndexValue()

                    val tagInfoList =
                        MentionUtil.prepareMentionTagInfoListFromSpan(span.tagInfoMap as HashMap<Int, TagInfo>, position)

                    if (infoTagFragment == null) {
                        if (tagInfoList.size > 0) {
                            infoTagFragment = MentionsInfoTagFragment(tagInfoList)
                            infoTagFragment?.setOnDismissListener(object : MentionsInfoTagFragment.OnDismissCallback {
                                override fun onDismiss() {
                                    infoTagFragment = null
                                }
                            })
                            infoTagFragment?.show((ctx as SocialPostDetailActivity).supportFragmentManager, "MentionTagInfo")
                        }
                    }
                }
            })

            // Under ALL, selectedNetworks becomes the same list object as networks after
            // filtering; otherwise it holds only the activity's selected network.
            CoroutineScope(Dispatchers.IO).launch {
                var selectedNetworks = arrayListOf<Int>()
                val networks = arrayListOf<Int>()
                networks.addAll(AppConstants.Mention.SUPPORTED_NETWORK)
                if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.ALL) {
                    networks.removeAll { it !in supportedNetWorks }
                    selectedNetworks = networks
                } else {
                    selectedNetworks =   arrayListOf<Int>().apply {
                        add((ctx as SocialPostDetailActivity).selectedNetwork)
                    }
                }

                val mentionPostInfo =
                    MentionUtil.removeNonRenderingNetwork(selectedNetworks, approvalPosts.mentionData)
                val convertedMessage =
                    MentionUtil.applyTagInfoToInput(ctx, message, mentionPostInfo)


                /**
                 * Linkify mention, hashtag and normal url
                 */

                val linkifiedMessage =
                    TextParsers.getHashtagsAndURLSpannable(ctx, message, NetworkObject.ALL, convertedMessage)

                // Linkified text replaces the status text on the UI thread once ready.
                RunOnUiThread(ctx).safely {
                    holder.status.setText(linkifiedMessage, TextView.BufferType.SPANNABLE)
                }
            }

            // Long press copies the message, including any appended link.
            holder.status.setOnLongClickListener {

                ClipBoardManager.copy(
                    ctx,
                    message,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )

                return@setOnLongClickListener true
            }
            // Same repeat label rules as compact rows.
            if (approvalPosts.repetitionid.length > 0) {
                holder.repeatFrame.visibility = View.VISIBLE
                var string = ""
                if (approvalPosts.repetitionType == "1") {
                    string = ctx.resources.getString(R.string.label_every_week_until) + " "
                } else if (approvalPosts.repetitionType == "2") {
                    string = ctx.resources.getString(R.string.label_every_month_until) + " "
                }
                //Add the End time  to the string
                string += DateUtil().getTimeZonedDate(approvalPosts.endtime.toLong())

                holder.repeattime.text = string
            } else {
                // hide the frame
                holder.repeatFrame.visibility = View.GONE
            }
            // Same list object as media, so the thumbnail overrides above appear in the pager.
            val displayMedia = media
            if (displayMedia.isNotEmpty() && !approvalPosts.postasthumbnail) {
                // link card and  title and  description should be hidden

                holder.linkcard.visibility = View.GONE
                holder.linkTitle.visibility = View.GONE
                holder.linkContent.visibility = View.GONE

                // now show image frame
                holder.imageFrame.visibility = View.VISIBLE
                if (displayMedia.size == 1) {
                    holder.dotsFrame.visibility = View.GONE
                } else {
                    holder.dotsFrame.visibility = View.VISIBLE
                }

                // A fresh pager adapter on each bind, with the dots indicator re-attached.
                holder.imageViewPager.adapter = ImagesAdapter(displayMedia)
                holder.dotsIndicator.setViewPager(holder.imageViewPager)

                val adapter = holder.imageViewPager.adapter as ImagesAdapter
                adapter.registerDataSetObserver(holder.dotsIndicator.dataSetObserver)
            } else {
                // image frame should be hidden
                holder.imageFrame.visibility = View.GONE
                // Link card path, identical to compact rows.
                if (approvalPosts.linkURL.length > 0) {
                    // link card and  title and  description should be visible
                    holder.linkcard.visibility = View.VISIBLE
                    holder.linkTitle.visibility = View.VISIBLE
                    holder.linkContent.visibility = View.VISIBLE

                    holder.linkcard.setOnClickListener {
                        try {

                            val i = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(if (!approvalPosts.linkURL.contains("http://", ignoreCase = true) && !approvalPosts.linkURL.contains("https://", ignoreCase = true)) "https://" + approvalPosts.linkURL else approvalPosts.linkURL)
                            )
                            ContextCompat.startActivity(ctx, i, null)
                        } catch (e: java.lang.Exception) {
                        }
                    }


                    holder.linkTitle.text = approvalPosts.linktitle
                    holder.linkContent.text = approvalPosts.linkdesc

                    // Image load posted to the UI thread from an IO coroutine.
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(approvalPosts.linkMedia.src).into(holder.linkImage)
                        }
                    }

                    // An empty title or description hides the card itself.
                    if (approvalPosts.linktitle.length == 0 || approvalPosts.linkdesc.length == 0) {
                        holder.linkcard.visibility = View.GONE
                    }

                } else {
                    // hide link card and up images frame also
                    holder.linkcard.visibility = View.GONE
                    holder.linkTitle.visibility = View.GONE
                    holder.linkContent.visibility = View.GONE
                }

            }

            holder.username.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.scheduledtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.createdtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.repeattime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.callToAction.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.ctaLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            // Detail rows also style the info strip text.
            holder.txtInfo.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.approvalStatus.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        } else if (holder is VHSocialPostOptions) {
            // This branch reads by the position argument, and the row's data must be a
            // SocialPostOptionDetail.
            val detail = approvalViewHolder[position].data as SocialPostOptionDetail

            val networkItem = detail.network

            // Header shows the network's icon and display name for the option group.
            val connectIcon = ResourceManager.getConnectIcon(networkItem)
            holder.networkIcon.setImageResource(connectIcon)
            holder.networkName.text = SocialNetworkUtil.getNetworkDisplayName(networkItem)

            // Option codes 1 to 9 each pick an icon and label resource. An unmatched code leaves
            // the icon and label from whatever the recycled holder showed before.
            when (detail.option) {
                1 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_alt_text)
                    holder.optionName.text = ctx.resources.getString(R.string.lbl_alt_txt)
                }
                2 -> {
                    holder.optionIcon.setImageResource(R.drawable.location_icon)
                    holder.optionName.text = ctx.resources.getString(R.string.lbl_location)
                }
                3 -> {
                    holder.optionIcon.setImageResource(R.drawable.comment_icon)
                    holder.optionName.text = ctx.resources.getString(R.string.lbl_first_comment)
                }
                4 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_cta_type)
                    holder.optionName.text = ctx.resources.getString(R.string.lbl_gmb_add_button)
                }
                5 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_board_name)
                    holder.optionName.text = ctx.resources.getString(R.string.lbl_pinterest_board)
                }
                6 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_alt_text)
                    holder.optionName.text = ctx.resources.getString(R.string.pinterest_options_alt_txt)
                }
                7 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_caption)
                    holder.optionName.text = ctx.resources.getString(R.string.pinterest_options_title)
                }
                8 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_cta_type)
                    holder.optionName.text = ctx.resources.getString(R.string.pinterest_options_source)
                }
                9 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_collaborators_info)
                    holder.optionName.text = ctx.resources.getString(R.string.lbl_collaborators)
                }
            }

            // showTitle, showHeader and showFooter switch the title, the network header and the
            // divider, so consecutive options of one network can share a single header.
            if (detail.showTitle) {
                holder.titleFrame.visibility = View.VISIBLE
            } else {
                holder.titleFrame.visibility = View.GONE
            }

            if (detail.showHeader) {
                holder.networkFrame.visibility = View.VISIBLE
            } else {
                holder.networkFrame.visibility = View.GONE
            }
            if (detail.showFooter) {
                holder.divider.visibility = View.VISIBLE
            } else {
                holder.divider.visibility = View.GONE
            }

            // Exactly one detail layout is shown, checked in order: list, then GMB call-to-action,
            // then plain text. The list form expects detail to be an ArrayList<Collaborator>,
            // shown in a horizontal list without item animations.
            if (detail.isListView) {
                holder.gmbDetailFrame.visibility = View.GONE
                holder.detailFrame.visibility = View.GONE
                holder.detailListFrame.visibility = View.VISIBLE

                val recyclerView = holder.recyclerDetailView
                recyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                holder.recyclerDetailView.itemAnimator = null
                holder.recyclerDetailView.adapter = CollaboratorsAdapter(detail.detail as ArrayList<Collaborator>)
            } else if (detail.isGmb) {
                holder.detailListFrame.visibility = View.GONE
                holder.gmbDetailFrame.visibility = View.VISIBLE
                holder.detailFrame.visibility = View.GONE
                // The GMB form expects a HashMap<String, String>. Its first key is the button
                // label and its first value the link text; an empty map makes first() throw, and
                // with several entries HashMap iteration order picks the pair.
                val cta = detail.detail as HashMap<String, String>

                holder.gmbCta.text = cta.keys.first()
                holder.gmbDetail.text = cta.values.first()

                // Both the button frame and the detail text open the first value as a URI, and
                // failures such as no handling app are ignored.
                holder.gmbCtaFrame.setOnClickListener {
                    RunOnUiThread(ctx).safely {
                        try {
                            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cta.values.first())))
                        } catch (e: Exception) {
                        }
                    }
                }

                holder.gmbDetail.setOnClickListener {
                    RunOnUiThread(ctx).safely {
                        try {
                            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cta.values.first())))
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                holder.detailListFrame.visibility = View.GONE
                holder.gmbDetailFrame.visibility = View.GONE
                holder.detailFrame.visibility = View.VISIBLE
                // String template of the detail object, so a null detail shows the text "null".
                var post = "${detail.detail}"
                holder.detail.text = post

            }

            // Fonts applied on every bind for a consistent look.
            holder.networkName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.optionName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.detail.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.title.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.gmbCta.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.gmbDetail.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        } else if (holder is VHApprovalStory) {
            // story case
            holder.imageViewPager.offscreenPageLimit = -1
            // Compact story rows must carry a SocialPostModel.
            val approvalPosts = approvalViewHolder[holder.adapterPosition].data as SocialPostModel

            // Both icons start hidden so a recycled holder never keeps the previous post's icons.
            holder.instagram.visibility = View.GONE
            holder.facebook.visibility = View.GONE

            // Under ALL, each icon follows the post's isfacebook and isinstagram flags and is
            // faded when the brand lacks that channel; hidden icons get their alpha reset to 1.
            if ((ctx as MainActivity).approvalPostFilterModel.networks == NetworkObject.ALL) {

                if (approvalPosts.isfacebook) {
                    holder.facebook.visibility = View.VISIBLE

                    if (channels.containsKey(NetworkObject.FACEBOOK_PAGE)){
                        holder.facebook.setAlpha(1.0f)
                    }else{
                        holder.facebook.setAlpha(0.2f)
                    }
                } else {
                    holder.facebook.visibility = View.GONE
                    holder.facebook.setAlpha(1.0f)
                }
                if (approvalPosts.isinstagram) {
                    holder.instagram.visibility = View.VISIBLE

                    if (channels.containsKey(NetworkObject.INSTAGRAM_USER)){
                        holder.instagram.setAlpha(1.0f)
                    }else{
                        holder.instagram.setAlpha(0.2f)
                    }
                } else {
                    holder.instagram.visibility = View.GONE
                    holder.instagram.setAlpha(1.0f)
                }
            } else {
                // With one network selected, only that network's icon is shown and the post's
                // flags are not checked; any other selection shows neither icon.
                if ((ctx as MainActivity).approvalPostFilterModel.networks == NetworkObject.FACEBOOK_PAGE) {
                    holder.facebook.visibility = View.VISIBLE
                } else if ((ctx as MainActivity).approvalPostFilterModel.networks == NetworkObject.INSTAGRAM_USER) {
                    holder.instagram.visibility = View.VISIBLE
                }
            }
            holder.moreFrame.setOnClickListener {
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.TapOnButtonForMoreOptions)
                showMoreDialog(approvalPosts)
            }
            // Same header behaviour as compact post rows: pending posts pass the other users'
            // pending posts to the detail page.
            holder.headerFrame.setOnClickListener {
                var list = arrayListOf<SocialPostModel>()
                if (approvalPosts.approvalPostType != ApprovalPostStatusType.APPROVED && approvalPosts.approvalPostType != ApprovalPostStatusType.REJECTED && approvalPosts.approvalPostType != ApprovalPostStatusType.TIME_ELAPSED) {
                    list = approvalViewHolder.map {
                        if (it.data != null) {
                            it.data as SocialPostModel
                        } else {
                            null
                        }
                    }.filter {
                        if (it != null) {
                            it.zuid != zuid && it.approvalPostType != ApprovalPostStatusType.APPROVED && it.approvalPostType != ApprovalPostStatusType.REJECTED && it.approvalPostType != ApprovalPostStatusType.TIME_ELAPSED
                        } else {
                            false
                        }
                    }.filterNotNull().toCollection(ArrayList())
                }
                val actions = IntentScreenActions(ctx)
                actions.openSocialPostDetailPage((ctx as MainActivity).approvalPostFilterModel.networks, approvalPosts, list)
            }
            // Stories need new-post and story permission together, or approvals permission, plus a
            // targeted Instagram or Facebook network the brand has connected.
            if (((currentBrand.is_newpost_allowed && currentBrand.is_story_allowed) || currentBrand.is_approvals_allowed) && ((approvalPosts.isinstagram && channels.containsKey(NetworkObject.INSTAGRAM_USER)) || (approvalPosts.isfacebook && channels.containsKey(NetworkObject.FACEBOOK_PAGE)))) {
                holder.moreFrame.visibility = View.VISIBLE
            } else {
                holder.moreFrame.visibility = View.GONE
            }

            //get publisher details for this approvalPost
            holder.username.text =
                if (approvalPosts.zuid != SessionManager(ctx).currentZuid) approvalPosts.first_name else "You"
            // Avatar loaded as on the post rows.
            CoroutineScope(Dispatchers.IO).launch {
                val authHeader = LazyHeaders.Builder().setHeader(
                    APIHeaders.AUTHORIZATION,
                    "${APIHeaders.OAUTHTOKEN} ${LoginApiManager(ctx.applicationContext).getToken()}"
                ).build()
                val avatarPictureUrl =
                    Build(ctx).contactsUrl + "&ID=" + approvalPosts.zuid
                val imgUrl = GlideUrl(avatarPictureUrl, authHeader)

                RunOnUiThread(ctx).safely {
                    Glide.with(ctx).load(imgUrl).circleCrop().into(holder.userImage)
                }
            }

            // Empty scheduledtime hides the frame; otherwise it must be numeric, as must
            // createdtime.
            if (approvalPosts.scheduledtime != "") {
                holder.scheduledTimeFrame.visibility = View.VISIBLE
                var time = DateUtil().getScheduledPostTimeString(approvalPosts.scheduledtime.toLong(), ctx)
                holder.scheduledtime.text = time
            } else {
                holder.scheduledTimeFrame.visibility = View.GONE
            }

            val createdTime = DateUtil().getScheduledPostTimeString(approvalPosts.createdtime.toLong(), ctx)
            holder.createdtime.text = createdTime

            // Compact story rows use the same four-status mapping as compact posts, so PUBLISHED
            // falls to yet to review.
            when (approvalPosts.approvalPostType) {
                ApprovalPostStatusType.UNDER_REVIEW -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_under_review)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_ur, R.color.approval_status_text_ur))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_ur, R.color.approval_status_bg_ur))
                }
                ApprovalPostStatusType.TIME_ELAPSED -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_time_elapsed)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_te, R.color.approval_status_text_te))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_te, R.color.approval_status_bg_te))
                }
                ApprovalPostStatusType.APPROVED -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_approved)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_text_color, R.color.live_tag_text_color))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_bg_color, R.color.live_tag_bg_color))
                }
                ApprovalPostStatusType.REJECTED -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_rejected)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_rej, R.color.approval_status_text_rej))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_rej, R.color.approval_status_bg_rej))
                }
                else -> {
                    holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_yet_to_review)
                    holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_ytr, R.color.approval_status_text_ytr))
                    holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_ytr, R.color.approval_status_bg_ytr))
                }
            }

            var message = approvalPosts.message

            // Direct-message link appended as on post rows.
            try {
                val conn = SqlToModel(ctx)
                val brandMap = conn.getChannelMap(SessionManager(ctx).currentBrandId)
                val channel = brandMap[NetworkObject.TWITTER_USER]
                channel?.let { rChannel ->
                    if (approvalPosts.hasdirectmessage && !rChannel.profile_id.isNullOrEmpty()) {
                        message += "${if (message.orEmpty().isNotEmpty()) "\n" else ""}https://twitter.com/messages/compose?recipient_id=${rChannel.profile_id}"
                    }
                }
            } catch (e: Exception) {
            }

            // Story rows skip mention conversion: the raw message is shown at once and later
            // replaced by the hashtag and URL spannable. The plain LinkMovementMethod handles taps
            // on those spans.
            holder.status.movementMethod = LinkMovementMethod.getInstance()
            holder.status.setText(message, TextView.BufferType.SPANNABLE)

            CoroutineScope(Dispatchers.IO).launch {
                val spannedMessage = TextParsers.getHashtagsAndURLSpannable(ctx, message, NetworkObject.ALL)

                RunOnUiThread(ctx).safely {
                    holder.status.setText(spannedMessage, TextView.BufferType.SPANNABLE)
                }
            }

            // Long press copies the message, including any appended link.
            holder.status.setOnLongClickListener {

                ClipBoardManager.copy(
                    ctx,
                    message,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )

                return@setOnLongClickListener true
            }
            // Story rows use the repeativ view and end the label with " - " after the end date;
            // types other than "1" and "2" get only the date.
            if (approvalPosts.repetitionid.length > 0) {
                holder.repeativ.visibility = View.VISIBLE
                var string = ""
                if (approvalPosts.repetitionType == "1") {
                    string = ctx.resources.getString(R.string.label_every_week_until) + " "
                } else if (approvalPosts.repetitionType == "2") {
                    string = ctx.resources.getString(R.string.label_every_month_until) + " "
                }
                //Add the End time  to the string
                string += DateUtil().getTimeZonedDate(approvalPosts.endtime.toLong())
                string += " - "

                holder.repeattime.text = string
            } else {
                // hide the frame
                holder.repeativ.visibility = View.GONE
            }
            // Story rows page through approvalPosts.media directly, with no copies and no
            // thumbnail override.
            if (approvalPosts.media.isNotEmpty() && !approvalPosts.postasthumbnail) {
                // now show image frame
                holder.imageFrame.visibility = View.VISIBLE
                if (approvalPosts.media.size == 1) {
                    holder.dotsFrame.visibility = View.GONE
                } else {
                    holder.dotsFrame.visibility = View.VISIBLE
                }

                // New adapter per bind with the dots indicator re-attached.
                holder.imageViewPager.adapter = ImagesAdapter(approvalPosts.media)
                holder.dotsIndicator.setViewPager(holder.imageViewPager)

                val adapter = holder.imageViewPager.adapter as ImagesAdapter
                adapter.registerDataSetObserver(holder.dotsIndicator.dataSetObserver)

            } else {
                // image frame should be hidden
                holder.imageFrame.visibility = View.GONE
            }
            // Fonts reapplied on each bind.
            holder.username.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.scheduledtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.createdtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.repeattime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.approvalStatus.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        } else if (holder is VHApprovalStoryDetail) {
            // Story detail rows must carry a SocialPostModel and run inside
            // SocialPostDetailActivity.
            val approvalPosts = approvalViewHolder[holder.adapterPosition].data as SocialPostModel

            // The icons and the story tag are reset first so recycled holders start clean.
            holder.instagram.visibility = View.GONE
            holder.facebook.visibility = View.GONE
            holder.storyTagFrame.visibility = View.GONE

            // Same icon rules as compact stories, but driven by the detail activity's
            // selectedNetwork.
            if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.ALL) {
                if (approvalPosts.isfacebook) {
                    holder.facebook.visibility = View.VISIBLE
                    if (channels.containsKey(NetworkObject.FACEBOOK_PAGE)){
                        holder.facebook.setAlpha(1.0f)
                    }else{
                        holder.facebook.setAlpha(0.2f)
                    }
                } else {
                    holder.facebook.visibility = View.GONE
                    holder.facebook.setAlpha(1.0f)
                }
                if (approvalPosts.isinstagram) {
                    holder.instagram.visibility = View.VISIBLE
                    if (channels.containsKey(NetworkObject.INSTAGRAM_USER)){
                        holder.instagram.setAlpha(1.0f)
                    }else{
                        holder.instagram.setAlpha(0.2f)
                    }
                } else {
                    holder.instagram.visibility = View.GONE
                    holder.instagram.setAlpha(1.0f)
                }
            } else {

                if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                    holder.facebook.visibility = View.VISIBLE
                } else if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                    holder.instagram.visibility = View.VISIBLE
                }
            }

            // The story tag needs the session brand's story permission and a STORY post type.
            holder.storyTagFrame.visibility =
                if (brand.is_story_allowed && approvalPosts.network_post_type == NetworkPostType.STORY) View.VISIBLE else View.GONE

            // Info text shown in the footer strip
            var infoStrip = ""

            // More than one media with Facebook shown
            if (approvalPosts.media.size > 1 && holder.facebook.visibility == View.VISIBLE) {
                var network = ""
                for ((i,data) in (ctx as SocialPostDetailActivity).networks.withIndex()) {
                    if (data == NetworkObject.FACEBOOK_PAGE) {
                        network += if (network.isEmpty()) {
                            SocialNetworkUtil.getNetworkDisplayName(data)
                        } else {
                            ", ${SocialNetworkUtil.getNetworkDisplayName(data)}"
                        }
                    }
                }

                if (network.isNotEmpty()) {
                    infoStrip = ctx.resources.getString(R.string.lbl_media_info, network)
                }
            }

            //Instagram manual story publish info
            if (holder.instagram.visibility == View.VISIBLE) {
                // The Instagram notice requires the Instagram icon to be shown and manual publish
                // to be set; the learn-more label is appended on its own line so it can be made
                // clickable below.
                if (approvalPosts.isIGManualPublish) {
                    holder.infoFooter.visibility = View.VISIBLE

                    var newInfo = ctx.resources.getString(R.string.lbl_manual_story_info) + " \n" +
                            ctx.resources.getString(R.string.dialog_action_learn_more)

                    infoStrip = if (infoStrip.isNotEmpty()) {
                        "$infoStrip\n$newInfo"
                    } else {
                        newInfo
                    }
                }
            }

            if (infoStrip.isNotEmpty()) {
                holder.infoFooter.visibility = View.VISIBLE

                // Wrapping the strip in a SpannableString lets a clickable span cover only the
                // learn-more label.
                val ss = SpannableString(infoStrip)

                // Opens the Instagram story help link
                val helpLinkSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        try {
                            val link = (ctx as SocialPostDetailActivity).igStoryHelpLink

                            if (link?.trim()!!.isNotEmpty()) {
                                val i = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        if (!link.orEmpty().startsWith("http://", ignoreCase = true) && !link.orEmpty().startsWith("https://", ignoreCase = true)) "https://${link.orEmpty()}" else link.orEmpty()
                                    )
                                )

                                ctx.startActivity(i)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }

                    // Styles the link text: underlined, themed info-strip colour and regular font,
                    // overriding the default link colour.
                    override fun updateDrawState(drawState: TextPaint) {
                        super.updateDrawState(drawState)
                        drawState.isUnderlineText = true
                        drawState.color = ThemeManager.getColorByThemeAttr(ctx, R.attr.post_info_strip_txt, R.color.post_info_strip_txt)
                        drawState.typeface = FontsHelper.get(ctx as SocialPostDetailActivity, FontsConstants.REGULAR)
                    }
                }

                val helpLearnMore = ctx.resources.getString(R.string.dialog_action_learn_more)
                // The span goes on the first occurrence of the label. Example: if the label also
                // appeared in the media notice earlier in the strip, that earlier copy would be
                // the one made clickable.
                if (infoStrip.contains(helpLearnMore)) {
                    val helpStartIndex = (ss as CharSequence).indexOf(helpLearnMore)
                    ss.setSpan(
                        helpLinkSpan,
                        helpStartIndex,
                        helpStartIndex + helpLearnMore.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.txtInfo.text = ss
                    // LinkMovementMethod is what delivers taps to the ClickableSpan, and the
                    // transparent highlight stops the tapped text from being tinted.
                    holder.txtInfo.movementMethod = LinkMovementMethod.getInstance()
                    holder.txtInfo.highlightColor = Color.TRANSPARENT
                } else {
                    // Without the label, plain text is enough and no movement method is set here.
                    holder.txtInfo.text = infoStrip
                }
            } else {
                holder.infoFooter.visibility = View.GONE
            }

            // More-options tap is logged, then showMoreDialog applies its own checks.
            holder.moreFrame.setOnClickListener {
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.TapOnButtonForMoreOptions)
                showMoreDialog(approvalPosts)
            }
            // Same story rule for the more button as compact story rows.
            if (((currentBrand.is_newpost_allowed && currentBrand.is_story_allowed) || currentBrand.is_approvals_allowed) && ((approvalPosts.isinstagram && channels.containsKey(NetworkObject.INSTAGRAM_USER)) || (approvalPosts.isfacebook && channels.containsKey(NetworkObject.FACEBOOK_PAGE)))) {
                holder.moreFrame.visibility = View.VISIBLE
            } else {
                holder.moreFrame.visibility = View.GONE
            }

            //get publisher details for this approvalPost
            holder.username.text =
                if (approvalPosts.zuid != SessionManager(ctx).currentZuid) approvalPosts.first_name else "You"
            // Avatar loaded as on the other rows.
            CoroutineScope(Dispatchers.IO).launch {
                val authHeader = LazyHeaders.Builder().setHeader(
                    APIHeaders.AUTHORIZATION,
                    "${APIHeaders.OAUTHTOKEN} ${LoginApiManager(ctx.applicationContext).getToken()}"
                ).build()
                val avatarPictureUrl =
                    Build(ctx).contactsUrl + "&ID=" + approvalPosts.zuid
                val imgUrl = GlideUrl(avatarPictureUrl, authHeader)

                RunOnUiThread(ctx).safely {
                    Glide.with(ctx).load(imgUrl).circleCrop().into(holder.userImage)
                }
            }

            // Same time rules: empty scheduledtime hides the frame, and numeric strings are
            // required otherwise.
            if (approvalPosts.scheduledtime != "") {
                holder.scheduledTimeFrame.visibility = View.VISIBLE
                var time = DateUtil().getScheduledPostTimeString(approvalPosts.scheduledtime.toLong(), ctx)
                holder.scheduledtime.text = time
            } else {
                holder.scheduledTimeFrame.visibility = View.GONE
            }

            val createdTime = DateUtil().getScheduledPostTimeString(approvalPosts.createdtime.toLong(), ctx)
            holder.createdtime.text = createdTime

            // The badge appears only when the activity is not showing its approval footer;
            // PUBLISHED has its own label here.
            if (!(ctx as SocialPostDetailActivity).showApprovalFooterFrame()) {

                holder.approvalStatusFrame.visibility = View.VISIBLE
                when (approvalPosts.approvalPostType) {
                    ApprovalPostStatusType.UNDER_REVIEW -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_under_review)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_ur, R.color.approval_status_text_ur))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_ur, R.color.approval_status_bg_ur))
                    }
                    ApprovalPostStatusType.TIME_ELAPSED -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_time_elapsed)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_te, R.color.approval_status_text_te))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_te, R.color.approval_status_bg_te))
                    }
                    ApprovalPostStatusType.APPROVED -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_approved)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_text_color, R.color.live_tag_text_color))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_bg_color, R.color.live_tag_bg_color))
                    }
                    ApprovalPostStatusType.REJECTED -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_rejected)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_rej, R.color.approval_status_text_rej))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_rej, R.color.approval_status_bg_rej))
                    }
                    ApprovalPostStatusType.PUBLISHED -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_published)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_text_color, R.color.live_tag_text_color))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.live_tag_bg_color, R.color.live_tag_bg_color))
                    }
                    else -> {
                        holder.approvalStatus.text = ctx.resources.getString(R.string.lbl_approval_posts_status_yet_to_review)
                        holder.approvalStatus.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_text_ytr, R.color.approval_status_text_ytr))
                        holder.approvalStatusFrame.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.approval_status_bg_ytr, R.color.approval_status_bg_ytr))
                    }
                }
            } else {
                holder.approvalStatusFrame.visibility = View.GONE
            }

            var message = approvalPosts.message

            // Direct-message link appended as on the other rows, with errors swallowed.
            try {
                val conn = SqlToModel(ctx)
                val brandMap = conn.getChannelMap(SessionManager(ctx).currentBrandId)
                val channel = brandMap[NetworkObject.TWITTER_USER]
                channel?.let { rChannel ->
                    if (approvalPosts.hasdirectmessage && !rChannel.profile_id.isNullOrEmpty()) {
                        message += "${if (message.orEmpty().isNotEmpty()) "\n" else ""}https://twitter.com/messages/compose?recipient_id=${rChannel.profile_id}"
                    }
                }
            } catch (e: Exception) {
            }

            // As on compact stories, raw text first, then the spannable with hashtags and URLs
            // from the IO coroutine.
            holder.status.movementMethod = LinkMovementMethod.getInstance()
            holder.status.setText(message, TextView.BufferType.SPANNABLE)

            CoroutineScope(Dispatchers.IO).launch {
                val spannedMessage = TextParsers.getHashtagsAndURLSpannable(ctx, message, NetworkObject.ALL)

                RunOnUiThread(ctx).safely {
                    holder.status.setText(spannedMessage, TextView.BufferType.SPANNABLE)
                }
            }

            // Long press copies the message with any appended link.
            holder.status.setOnLongClickListener {

                ClipBoardManager.copy(
                    ctx,
                    message,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )

                return@setOnLongClickListener true
            }
            // Repeat label built as on compact stories, ending with " - ".
            if (approvalPosts.repetitionid.length > 0) {
                holder.repeativ.visibility = View.VISIBLE
                var string = ""
                if (approvalPosts.repetitionType == "1") {
                    string = ctx.resources.getString(R.string.label_every_week_until) + " "
                } else if (approvalPosts.repetitionType == "2") {
                    string = ctx.resources.getString(R.string.label_every_month_until) + " "
                }
                //Add the End time  to the string
                string += DateUtil().getTimeZonedDate(approvalPosts.endtime.toLong())
                string += " - "

                holder.repeattime.text = string
            } else {
                // hide the frame
                holder.repeativ.visibility = View.GONE
            }
            // Story detail shows media in a horizontal list with StoriesMediaAdapter instead of a
            // pager, rebuilt on every bind.
            if (approvalPosts.media.isNotEmpty() && !approvalPosts.postasthumbnail) {

                // now show image frame
                holder.imageFrame.visibility = View.VISIBLE

                holder.imagesRecyclerView.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                holder.imagesRecyclerView.itemAnimator = null
                holder.imagesRecyclerView.adapter = StoriesMediaAdapter(approvalPosts.media, ctx)

            } else {
                holder.imageFrame.visibility = View.GONE
            }
            // Fonts reapplied on each bind.
            holder.username.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.scheduledtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.createdtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.repeattime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.txtInfo.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.approvalStatus.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * Opens the approval options sheet for a post. The brand must allow stories for a STORY post,
     * or new posts for any other type, or allow approvals; then a connected channel must be among
     * the post's networks. Any failed check means no sheet is shown.
     */
    private fun showMoreDialog(approvalPosts: SocialPostModel) {
        val supportedNetWorks = SocialNetworkUtil.getNetworksFromSocialPost(approvalPosts)

// check existing user and supportedNetworks has common networks

        if (((approvalPosts.network_post_type == NetworkPostType.STORY) && currentBrand.is_story_allowed) || ((approvalPosts.network_post_type != NetworkPostType.STORY) && currentBrand.is_newpost_allowed) || currentBrand.is_approvals_allowed) {
            if (channels.isNotEmpty() && channels.keys.any { it in supportedNetWorks }) {
                val fragment = ApprovalPostsOptionsFragment()
                val bundle = Bundle()
                // The sheet reads the post from its arguments under the "APPROVALPOST" key.
                bundle.putParcelable("APPROVALPOST", approvalPosts)
                fragment.arguments = bundle

                // Works from either host: the detail activity's fragment manager when ctx is
                // SocialPostDetailActivity, otherwise ctx must be a MainActivity.
                val supportFragmentManager = if (ctx is SocialPostDetailActivity) (ctx as SocialPostDetailActivity).supportFragmentManager else (ctx as MainActivity).supportFragmentManager
                fragment.show(supportFragmentManager, "APPROVALOPTIONS")

            }
        }
    }
    /**
     * Count follows the backing list, which changes only through updateItems.
     */
    override fun getItemCount(): Int {
        return approvalViewHolder.size
    }

     /**
      * The callback holds a reference to approvalViewHolder itself, so the diff must be calculated
      * before the list is cleared and refilled. For the same reason newList must be a different
      * list object, since clear() would otherwise empty it too.
      */
     fun updateItems(newList: ArrayList<ApprovalsViewModel>) {
        val diffCallback =
            ApprovalPostsDiffCallback(approvalViewHolder, newList)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        approvalViewHolder.clear()
        approvalViewHolder.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Compares row identities for updateItems.
     */
    class ApprovalPostsDiffCallback(
        var oldList: ArrayList<ApprovalsViewModel>,
        var newList: ArrayList<ApprovalsViewModel>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows match only when their types are equal. Post and story rows also need equal postid,
         * msgid and calendarId, so posts with the same postid but different calendarId count as
         * different rows. Any two shimmer, detail, option or dummy rows of the same type always
         * match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (oldList[oldItemPosition].type == newList[newItemPosition].type) {
                if (oldList[oldItemPosition].type == ApprovalsViewModel.APPROVAL_POST_TYPE) {
                    if ((oldList[oldItemPosition].data as SocialPostModel).postid != (newList[newItemPosition].data as SocialPostModel).postid) {
                        return false
                    } else if ((oldList[oldItemPosition].data as SocialPostModel).msgid != (newList[newItemPosition].data as SocialPostModel).msgid) {
                        return false
                    } else if ((oldList[oldItemPosition].data as SocialPostModel).calendarId != (newList[newItemPosition].data as SocialPostModel).calendarId) {
                        return false
                    }
                    return true
                } else if (oldList[oldItemPosition].type == ApprovalsViewModel.APPROVAL_STORIES_TYPE) {
                    if ((oldList[oldItemPosition].data as SocialPostModel).postid != (newList[newItemPosition].data as SocialPostModel).postid) {
                        return false
                    } else if ((oldList[oldItemPosition].data as SocialPostModel).msgid != (newList[newItemPosition].data as SocialPostModel).msgid) {
                        return false
                    } else if ((oldList[oldItemPosition].data as SocialPostModel).calendarId != (newList[newItemPosition].data as SocialPostModel).calendarId) {
                        return false
                    }
                    return true
                } else {
                    return true
                }
            } else {
                false
            }
        }

        /**
         * Matched rows are always reported unchanged, so the diff sends no change event for them
         * and their views are not rebound by updateItems alone.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * Defers to DiffUtil.Callback's default payload handling.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }


}
