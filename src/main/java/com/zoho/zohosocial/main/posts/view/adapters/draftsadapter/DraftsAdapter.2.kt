package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.CustomLinkMovementMethod
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.SocialPostOptionDetail
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftsViewModel
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraft
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraftDetail
import com.zoho.zohosocial.main.posts.view.imagetagsandcollab.CollaboratorsAdapter
import com.zoho.zohosocial.main.posts.view.viewmodel.VHSocialPostOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Binds three row kinds from one list. VHDraft rows expect ctx to be a MainActivity, VHDraftDetail
 * rows a SocialPostDetailActivity, and each branch casts ctx to that type, so a mismatched host
 * throws ClassCastException.
 */
class DraftsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var ctx: Context
    /**
     * Holds the one mention dialog currently shown from any row.
     */
    private var infoTagFragment: MentionsInfoTagFragment? = null
    /**
     * Row models, indexed by adapter position. This property must be assigned before the first
     * bind.
     */
    private lateinit var draftsViewHolder: ArrayList<DraftsViewModel>

    /**
     * Connected channels keyed by network id. A network's presence here decides both icon dimming
     * and whether the more-options button shows.
     */
    private lateinit var channels: LinkedHashMap<Int, RChannel>
    private lateinit var currentBrand: RBrand

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only partial updates run through this body: with no payload, the call falls back to
        // RecyclerView's default, which forwards to the two-argument onBindViewHolder. Any
        // non-empty payload rebinds the whole row below, and the payload contents are never read.
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is VHDraft -> {
                    // Index comes from the holder's absolute adapter position, which must be a
                    // valid index into draftsViewHolder.
                    val viewModel = draftsViewHolder[holder.absoluteAdapterPosition]
                    holder.imageViewPager.offscreenPageLimit = -1
                    val socialPostDetail = viewModel.data as SocialPostModel
                    val networks: ArrayList<Int> =
                        SocialNetworkUtil.getNetworksFromSocialPost(socialPostDetail)
                    // Thumbnail overrides below are written to these copy() results rather than to
                    // the elements of socialPostDetail.media.
                    val mediaList = ArrayList(socialPostDetail.media.map {
                        it.copy()
                    })
                    val filterNetworks = ArrayList<Int>()
                    // The reel badge shows only for post type 3 on brands that allow reels.
                    holder.reelIconFrame.visibility =
                        if (getBrand().is_reels_allowed() && socialPostDetail.network_post_type == 3) View.VISIBLE else View.GONE
                    // Under the ALL filter, one icon is shown per network on the post. Networks
                    // without an icon (-1) are skipped visually but still enter filterNetworks.
                    // Icons of networks with no connected channel are dimmed to 0.2 alpha.
                    if ((ctx as MainActivity).draftsFilterModel.networks == NetworkObject.ALL) {
                        holder.lnrNetwork.removeAllViews()
                        val inflater =
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        for (network in networks) {
                            filterNetworks.add(network)
                            val binding =
                                ImageviewChannelBinding.inflate(
                                    inflater,
                                    holder.lnrNetwork,
                                    false
                                )
                            val networkImageView = binding.root
                            val networkIcon = ResourceManager.getConnectIcon(network)
                            if (networkIcon != -1) {
                                networkImageView.setImageResource(networkIcon)
                                networkImageView.alpha =
                                    if (channels.containsKey(network)) 1f else 0.2f
                                holder.lnrNetwork.addView(networkImageView)
                            }
                        }
                    } else {
                        // A single-network filter always shows exactly that network's icon, and
                        // filterNetworks holds only it.
                        val network = (ctx as MainActivity).draftsFilterModel.networks
                        holder.lnrNetwork.removeAllViews()
                        val inflater =
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val binding =
                            ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)
                        val networkImageView = binding.root
                        val networkIcon = ResourceManager.getConnectIcon(network)
                        networkImageView.setImageResource(networkIcon)
                        networkImageView.alpha =
                            if (channels.containsKey(network)) 1f else 0.2f
                        holder.lnrNetwork.addView(networkImageView)
                        filterNetworks.add(network)
                    }

                    // This is empty only under the ALL filter when the post has no networks; the
                    // filter value itself then stands in as the single entry.
                    if (filterNetworks.isEmpty()) {
                        filterNetworks.add((ctx as MainActivity).draftsFilterModel.networks)
                    }

                    // Falls back to the default thumbnail when a network can't use the uploaded one
                    if (mediaList.isNotEmpty()) {
                        var isValid = false
                        for (media in mediaList) {
                            // No thumbnails gives an empty type, which matches neither upload
                            // branch, so that media item is left as is.
                            val thumbType =
                                if (media.mediaThumb.isNotEmpty()) media.mediaThumb.first().type else ""
                            if (thumbType == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                                val internalThumbSupported =
                                    AppConstants.getInternalThumbSupportedChannels(socialPostDetail.network_post_type)
                                // The thumbnail counts as unusable as soon as any network in view
                                // is missing from the supported list. For example, networks [A, B]
                                // with supported [A] sets isValid.
                                for (network in filterNetworks) {
                                    if (!internalThumbSupported.contains(network)) {
                                        isValid = true
                                    }
                                }
                            } else if (thumbType == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                val externalThumbSupported =
                                    AppConstants.getExternalThumbSupportedChannels(socialPostDetail.network_post_type)
                                for (network in filterNetworks) {
                                    if (!externalThumbSupported.contains(network)) {
                                        isValid = true
                                    }
                                }
                            }

                            // The default thumbnail is applied only when exactly one network is in
                            // view. It needs an isDefault entry in mediaThumb with a non-null
                            // thumbnailSrc; first throws NoSuchElementException and !! throws
                            // NullPointerException otherwise.
                            if (isValid && filterNetworks.size == 1) {
                                val mediaThumbModel =
                                    media.mediaThumb.first { model -> model.isDefault }
                                media.thumbnailSrc = mediaThumbModel.thumbnailSrc!!
                                media.thumbnailSize = mediaThumbModel.size
                            }
                        }
                    }

                    holder.moreFrame.setOnClickListener {
                        ZAnalyticsUtil.addEventNew(
                            ZAEvents.DraftPostGeneral.TapOnButtonForMoreOptions,
                            hashMapOf(
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.DRAFT_POST_GENERAL.group
                            )
                        )
                        showMoreDialog(socialPostDetail)
                    }
                    // The more-options button needs new-post or approval rights on the brand, plus
                    // at least one of the post's networks with a connected channel in channels.
                    holder.moreFrame.visibility =
                        if ((currentBrand.is_newpost_allowed() || currentBrand.is_approvals_allowed()) && channels.keys.any {
                                networks.contains(
                                    it
                                )
                            }) View.VISIBLE else View.GONE

                    holder.headerFrame.setOnClickListener {
                        IntentScreenActions(ctx).openSocialPostDetailPage(
                            (ctx as MainActivity).draftsFilterModel.networks,
                            socialPostDetail
                        )
                    }

                    // Offline drafts always show "You". Online posts show "You" only when the
                    // author zuid matches the signed-in session; otherwise they show the author's
                    // first_name.
                    holder.username.text =
                        if (socialPostDetail.isOnline) if (socialPostDetail.zuid == SessionManager(
                                ctx
                            ).currentZuid
                        ) ctx.resources.getString(R.string.posts_you) else socialPostDetail.first_name
                        else ctx.resources.getString(R.string.posts_you)

                    // Online posts show their scheduled time. Offline drafts pass postid as the
                    // time value, so postid must parse as a Long, or toLong throws
                    // NumberFormatException.
                    if (socialPostDetail.isOnline) {
                        holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(
                            socialPostDetail.scheduledtime.toLong(),
                            ctx
                        )
                    } else {
                        holder.scheduledtime.text =
                            DateUtil().getPrettyDateString(socialPostDetail.postid.toLong())
                    }

                    var message = socialPostDetail.message
                    try {
                        val twitterChannel =
                            SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)[NetworkObject.TWITTER_USER]
                        val twitterChannelId = twitterChannel?.profile_id
                        if (socialPostDetail.hasdirectmessage && twitterChannelId != null && twitterChannelId.isNotEmpty()) {
                            message += "${if (message.isNotEmpty()) "\n" else ""}https://twitter.com/messages/compose?recipient_id=$twitterChannelId"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Taps on a CustomImageSpan open the mention info dialog. The listener casts
                    // every touched object to CustomImageSpan.
                    holder.status.movementMethod = CustomLinkMovementMethod(object :
                        CustomLinkMovementMethod.SpanTouchListener() {
                        override fun onTouch(obj: Any) {
                            val customImageSpan: CustomImageSpan = obj as CustomImageSpan
                            val index = customImageSpan.indexValue
                            val tagInfoMap = customImageSpan.tagInfoMap
                            val mentionTagInfoList =
                                MentionUtil.prepareMentionTagInfoListFromSpan(tagInfoMap, index)
                            // A dialog opens only while none is held in infoTagFragment and the
                            // span yields at least one mention; an empty list opens nothing.
                            if (infoTagFragment == null) {
                                if (mentionTagInfoList.isNotEmpty()) {
                                    infoTagFragment =
                                        MentionsInfoTagFragment(mentionTagInfoList)
                                    infoTagFragment?.setOnDismissListener(
                                        DraftDismissCallback(this@DraftsAdapter)
                                    )
                                    infoTagFragment?.show(
                                        (ctx as MainActivity).supportFragmentManager,
                                        "MentionTagInfo"
                                    )
                                }
                            }
                        }
                    })

                    // Mention and hashtag spans are built on the IO dispatcher, and the finished
                    // text is handed back to the UI thread through RunOnUiThread. Under the ALL
                    // filter the mention network list starts from the mention-supported networks;
                    // otherwise it holds only the filtered network.
                    CoroutineScope(Dispatchers.IO).launch {
                        val networkList =
                            ArrayList(AppConstants.Mention.SUPPORTED_NETWORK)
                        val selectedNetK =
                            if ((ctx as MainActivity).draftsFilterModel.networks == NetworkObject.ALL) {
                                networkList.removeAll(NetworksFilter(networks))
                                networkList
                            } else {
                                ArrayList<Int>().apply {
                                    add((ctx as MainActivity).draftsFilterModel.networks)
                                }
                            }
                        val postMentionData =
                            MentionUtil.removeNonRenderingNetwork(
                                selectedNetK,
                                socialPostDetail.mentionData
                            )
                        val spannableBuilder = MentionUtil.applyTagInfoToInput(
                            ctx,
                            message,
                            postMentionData
                        )
                        // Hashtags and URLs are always parsed with ALL, whatever the filter, and
                        // are layered onto the builder that already carries the mention spans.
                        val hashtagsAndURLSpannable =
                            TextParsers.getHashtagsAndURLSpannable(
                                ctx,
                                message,
                                NetworkObject.ALL,
                                spannableBuilder
                            )
                        RunOnUiThread(ctx).safely(
                            UpdateMessageAction(
                                message,
                                holder,
                                hashtagsAndURLSpannable
                            )
                        )
                    }
                    // The copied text is the message as extended above, including any
                    // direct-message link. Returning true consumes the long press.
                    holder.status.setOnLongClickListener {
                        ClipBoardManager.copy(
                            ctx,
                            message,
                            ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                        )
                        true
                    }

                    // A repeat label is shown for posts with a repetition id, or for offline
                    // drafts that carry a repetition type. Type "1" reads weekly, "2" monthly, and
                    // any other type shows the end date alone. endtime must parse as a Long.
                    if (socialPostDetail.repetitionid.isNotEmpty()) {
                        holder.repeativ.visibility = View.VISIBLE
                        var repeatstring: String =
                            if (socialPostDetail.repetitionType == "1") "Every week, Until " else if (socialPostDetail.repetitionType == "2") "Every month, Until " else ""
                        repeatstring += DateUtil().getTimeZonedDate(
                            socialPostDetail.endtime.toLong()
                        ) + " - "
                        holder.repeattime.text = repeatstring
                    } else if (socialPostDetail.repetitionType.isNotEmpty() && !socialPostDetail.isOnline) {
                        holder.repeativ.visibility = View.VISIBLE
                        var repeatstring: String =
                            if (socialPostDetail.repetitionType == "1") "Every week, Until " else if (socialPostDetail.repetitionType == "2") "Every month, Until " else ""
                        repeatstring += DateUtil().getTimeZonedDate(
                            socialPostDetail.endtime.toLong()
                        ) + " - "
                        holder.repeattime.text = repeatstring
                    } else {
                        // Without repetition, the label falls back to the drafted-networks text.
                        // Every branch ends the label with " - ".
                        holder.repeativ.visibility = View.GONE
                        holder.repeattime.text =
                            ctx.resources.getString(R.string.label_drafted_networks) + " - "
                    }

                    // The link card is made visible first and then hidden again when either the
                    // title or the image source is empty; the title and description views stay
                    // visible in that case.
                    if (socialPostDetail.linkURL.isNotEmpty()) {
                        holder.linkcard.visibility = View.VISIBLE
                        holder.linkTitle.visibility = View.VISIBLE
                        holder.linkContent.visibility = View.VISIBLE
                        holder.linkTitle.text = socialPostDetail.linktitle
                        holder.linkContent.text = socialPostDetail.linkdesc
                        CoroutineScope(Dispatchers.Main).launch {
                            Glide.with(ctx as MainActivity)
                                .load(socialPostDetail.linkMedia.src.replace("http://", "https://"))
                                .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img))
                                .into(holder.linkImage)
                        }
                        // Glide is started even when the card is then hidden for a missing title
                        // or image.
                        if (socialPostDetail.linktitle.isEmpty() || socialPostDetail.linkMedia.src.isEmpty()) {
                            holder.linkcard.visibility = View.GONE
                        }
                    } else {
                        holder.linkcard.visibility = View.GONE
                        holder.linkTitle.visibility = View.GONE
                        holder.linkContent.visibility = View.GONE
                    }
                }

                is VHDraftDetail -> {
                    val viewModel = draftsViewHolder[holder.absoluteAdapterPosition]
                    holder.imageViewPager.offscreenPageLimit = -1
                    val socialPostDetail = viewModel.data as SocialPostModel
                    val networks: ArrayList<Int> =
                        SocialNetworkUtil.getNetworksFromSocialPost(socialPostDetail)
                    val mediaList = ArrayList(socialPostDetail.media.map {
                        it.copy()
                    })
                    val filterNetworks = ArrayList<Int>()
                    holder.reelIconFrame.visibility =
                        if (getBrand().is_reels_allowed() && socialPostDetail.network_post_type == 3) View.VISIBLE else View.GONE
                    // The detail page reads its filter from selectedNetwork and sets icons without
                    // the -1 check used in the list row.
                    if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.ALL) {
                        holder.lnrNetwork.removeAllViews()
                        val inflater =
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        for (network in networks) {
                            filterNetworks.add(network)
                            val binding =
                                ImageviewChannelBinding.inflate(
                                    inflater,
                                    holder.lnrNetwork,
                                    false
                                )
                            val networkImageView = binding.root
                            val networkIcon = ResourceManager.getConnectIcon(network)
                            networkImageView.setImageResource(networkIcon)
                            networkImageView.alpha =
                                if (channels.containsKey(network)) 1f else 0.2f
                            holder.lnrNetwork.addView(networkImageView)
                        }
                    } else {
                        val network = (ctx as SocialPostDetailActivity).selectedNetwork
                        holder.lnrNetwork.removeAllViews()
                        val inflater =
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val binding =
                            ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)
                        val networkImageView = binding.root
                        val networkIcon = ResourceManager.getConnectIcon(network)
                        networkImageView.setImageResource(networkIcon)
                        networkImageView.alpha =
                            if (channels.containsKey(network)) 1f else 0.2f
                        holder.lnrNetwork.addView(networkImageView)
                        filterNetworks.add(network)
                    }
                    // The aspect-ratio note appears only for posts with more than one media item
                    // when Pinterest or Google My Business is in view. It names those two networks
                    // from the page's network list, joined as "A, B".
                    val networkWithRatioInfo = StringBuilder()

                    if (mediaList.size > 1 && (filterNetworks.contains(NetworkObject.PINTEREST_USER) || filterNetworks.contains(
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE
                        ))
                    ) {
                        for (network in (ctx as SocialPostDetailActivity).networks) {
                            if (network == NetworkObject.PINTEREST_USER || network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                                if (networkWithRatioInfo.isEmpty()) {
                                    networkWithRatioInfo.append(
                                        SocialNetworkUtil.getNetworkDisplayName(
                                            network
                                        )
                                    )
                                } else {
                                    networkWithRatioInfo.append(
                                        ", ${
                                            SocialNetworkUtil.getNetworkDisplayName(
                                                network
                                            )
                                        }"
                                    )
                                }
                            }
                        }
                    }
                    // Notes are collected into one string, and each later note is separated from
                    // the previous ones by a newline.
                    var networkWithNoteInfo = networkWithRatioInfo.toString()
                    if (networkWithNoteInfo.isNotEmpty()) {
                        networkWithNoteInfo =
                            ctx.resources.getString(
                                R.string.lbl_media_info,
                                networkWithNoteInfo
                            )
                    }

                    if (filterNetworks.contains(NetworkObject.INSTAGRAM_USER) && socialPostDetail.isIGManualPublish) {
                        val msg =
                            ctx.resources.getString(R.string.lbl_manual_post_info)
                        networkWithNoteInfo += if (networkWithNoteInfo.isNotEmpty()) "\n$msg" else msg
                    }

                    if (filterNetworks.contains(NetworkObject.TWITTER_USER) && socialPostDetail.postasthumbnail) {
                        val msg =
                            ctx.resources.getString(R.string.lbl_link_thumbnail_info)
                        networkWithNoteInfo += if (networkWithNoteInfo.isNotEmpty()) "\n$msg" else msg
                    }

                    // Unlike the list row, a thumbnail whose first entry is already the default is
                    // ignored here. Support is checked against every network of the detail page,
                    // not just the filtered ones. supportedNetwork keeps the list from the last
                    // item with an uploaded thumbnail.
                    if (mediaList.isNotEmpty()) {
                        var isValid = false
                        var supportedNetwork = emptyList<Int>()
                        for (media in mediaList) {
                            val mediaThumb = media.mediaThumb
                            val thumbType =
                                if (mediaThumb.isNotEmpty() && !mediaThumb.first().isDefault) mediaThumb.first().type else ""
                            if (thumbType == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                                supportedNetwork =
                                    AppConstants.getInternalThumbSupportedChannels(
                                        socialPostDetail.network_post_type
                                    )
                                for (network in (ctx as SocialPostDetailActivity).networks) {
                                    if (!supportedNetwork.contains(network)) {
                                        isValid = true
                                    }
                                }
                            } else if (thumbType == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                supportedNetwork =
                                    AppConstants.getExternalThumbSupportedChannels(
                                        socialPostDetail.network_post_type
                                    )
                                for (network in (ctx as SocialPostDetailActivity).networks) {
                                    if (!supportedNetwork.contains(network)) {
                                        isValid = true
                                    }
                                }
                            }
                            // With several networks on the detail page, no media is changed;
                            // instead a note lists the networks that do support this thumbnail.
                            // With one network, the default thumbnail is used, under the same
                            // isDefault and non-null preconditions as the list row.
                            if (isValid) {
                                if ((ctx as SocialPostDetailActivity).networks.size > 1) {
                                    val networkWithVideoThumbInfo = StringBuilder()
                                    for (network in (ctx as SocialPostDetailActivity).networks) {
                                        if (supportedNetwork.contains(network)) {
                                            if (networkWithVideoThumbInfo.isEmpty()) {
                                                networkWithVideoThumbInfo.append(
                                                    SocialNetworkUtil.getNetworkDisplayName(
                                                        network
                                                    )
                                                )
                                            } else {
                                                networkWithVideoThumbInfo.append(
                                                    ", ${
                                                        SocialNetworkUtil.getNetworkDisplayName(
                                                            network
                                                        )
                                                    }"
                                                )
                                            }
                                        }
                                    }
                                    if (networkWithVideoThumbInfo.isNotEmpty()) {
                                        val msg = ctx.resources.getString(
                                            R.string.lbl_video_thumbnail_info,
                                            networkWithVideoThumbInfo.toString()
                                        )
                                        networkWithNoteInfo += if (networkWithNoteInfo.isNotEmpty()) "\n$msg" else msg
                                    }
                                } else {
                                    val mediaThumbModel =
                                        media.mediaThumb.first { model -> model.isDefault }
                                    media.thumbnailSrc = mediaThumbModel.thumbnailSrc!!
                                    media.thumbnailSize = mediaThumbModel.size
                                }
                            }
                        }
                    }

                    // The info footer shows only when at least one note was produced.
                    if (networkWithNoteInfo.isNotEmpty()) {
                        holder.infoFooter.visibility = View.VISIBLE
                        holder.txtInfo.text = networkWithNoteInfo
                    } else {
                        holder.infoFooter.visibility = View.GONE
                    }

                    holder.moreFrame.setOnClickListener {
                        ZAnalyticsUtil.addEventNew(
                            ZAEvents.DraftPostGeneral.TapOnButtonForMoreOptions,
                            hashMapOf(
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.DRAFT_POST_GENERAL.group
                            )
                        )
                        showMoreDialog(socialPostDetail)
                    }
                    holder.moreFrame.visibility =
                        if ((currentBrand.is_newpost_allowed() || currentBrand.is_approvals_allowed()) && channels.keys.any {
                                networks.contains(
                                    it
                                )
                            }) View.VISIBLE else View.GONE

                    holder.username.text =
                        if (socialPostDetail.isOnline) if (socialPostDetail.zuid == SessionManager(
                                ctx
                            ).currentZuid
                        ) ctx.resources.getString(R.string.posts_you) else socialPostDetail.first_name
                        else ctx.resources.getString(R.string.posts_you)

                    if (socialPostDetail.isOnline) {
                        holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(
                            socialPostDetail.scheduledtime.toLong(),
                            ctx
                        )
                    } else {
                        holder.scheduledtime.text =
                            DateUtil().getPrettyDateString(socialPostDetail.postid.toLong())
                    }

                    var message = socialPostDetail.message
                    try {
                        val twitterChannel =
                            SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)[NetworkObject.TWITTER_USER]
                        val twitterChannelId = twitterChannel?.profile_id
                        if (socialPostDetail.hasdirectmessage && twitterChannelId != null && twitterChannelId.isNotEmpty()) {
                            message += "${if (message.isNotEmpty()) "\n" else ""}https://twitter.com/messages/compose?recipient_id=$twitterChannelId"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    holder.status.movementMethod = CustomLinkMovementMethod(object :
                        CustomLinkMovementMethod.SpanTouchListener() {
                        override fun onTouch(obj: Any) {
                            val customImageSpan: CustomImageSpan = obj as CustomImageSpan
                            val index = customImageSpan.indexValue
                            val tagInfoMap = customImageSpan.tagInfoMap
                            val mentionTagInfoList =
                                MentionUtil.prepareMentionTagInfoListFromSpan(tagInfoMap, index)
                            if (infoTagFragment == null) {
                                if (mentionTagInfoList.isNotEmpty()) {
                                    infoTagFragment =
                                        MentionsInfoTagFragment(mentionTagInfoList)
                                    infoTagFragment?.setOnDismissListener(
                                        DetailDismissCallback(this@DraftsAdapter)
                                    )
                                    infoTagFragment?.show(
                                        (ctx as SocialPostDetailActivity).supportFragmentManager,
                                        "MentionTagInfo"
                                    )
                                }
                            }
                        }
                    })

                    CoroutineScope(Dispatchers.IO).launch {
                        val networkList =
                            ArrayList(AppConstants.Mention.SUPPORTED_NETWORK)
                        val selectedNetK =
                            if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.ALL) {
                                networkList.removeAll(NetworksFilter(networks))
                                networkList
                            } else {
                                ArrayList<Int>().apply {
                                    add((ctx as SocialPostDetailActivity).selectedNetwork)
                                }
                            }
                        val postMentionData =
                            MentionUtil.removeNonRenderingNetwork(
                                selectedNetK,
                                socialPostDetail.mentionData
                            )
                        val spannableBuilder = MentionUtil.applyTagInfoToInput(
                            ctx,
                            message,
                            postMentionData
                        )
                        val hashtagsAndURLSpannable =
                            TextParsers.getHashtagsAndURLSpannable(
                                ctx,
                                message,
                                NetworkObject.ALL,
                                spannableBuilder
                            )
                        RunOnUiThread(ctx).safely(
                            UpdateMessageAction(
                                message,
                                holder,
                                hashtagsAndURLSpannable
                            )
                        )
                    }

                    holder.status.setOnLongClickListener {
                        ClipBoardManager.copy(
                            ctx,
                            message,
                            ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                        )
                        true
                    }
                    if (socialPostDetail.repetitionid.isNotEmpty()) {
                        holder.repeativ.visibility = View.VISIBLE
                        var repeatstring: String =
                            if (socialPostDetail.repetitionType == "1") "Every week, Until " else if (socialPostDetail.repetitionType == "2") "Every month, Until " else ""
                        repeatstring += DateUtil().getTimeZonedDate(
                            socialPostDetail.endtime.toLong()
                        ) + " - "
                        holder.repeattime.text = repeatstring
                    } else if (socialPostDetail.repetitionType.isNotEmpty() && !socialPostDetail.isOnline) {
                        holder.repeativ.visibility = View.VISIBLE
                        var repeatstring: String =
                            if (socialPostDetail.repetitionType == "1") "Every week, Until " else if (socialPostDetail.repetitionType == "2") "Every month, Until " else ""
                        repeatstring += DateUtil().getTimeZonedDate(
                            socialPostDetail.endtime.toLong()
                        ) + " - "
                        holder.repeattime.text = repeatstring
                    } else {
                        holder.repeativ.visibility = View.GONE
                        holder.repeattime.text =
                            ctx.resources.getString(R.string.label_drafted_networks) + " - "
                    }
                    if (socialPostDetail.linkURL.isNotEmpty()) {
                        holder.linkcard.visibility = View.VISIBLE
                        holder.linkTitle.visibility = View.VISIBLE
                        holder.linkContent.visibility = View.VISIBLE
                        holder.linkTitle.text = socialPostDetail.linktitle
                        holder.linkContent.text = socialPostDetail.linkdesc
                        CoroutineScope(Dispatchers.Main).launch {
                            Glide.with(ctx as SocialPostDetailActivity)
                                .load(socialPostDetail.linkMedia.src.replace("http://", "https://"))
                                .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img))
                                .into(holder.linkImage)
                        }
                        if (socialPostDetail.linktitle.isEmpty() || socialPostDetail.linkMedia.src.isEmpty()) {
                            holder.linkcard.visibility = View.GONE
                        }
                    } else {
                        holder.linkcard.visibility = View.GONE
                        holder.linkTitle.visibility = View.GONE
                        holder.linkContent.visibility = View.GONE
                    }
                }

                is VHSocialPostOptions -> {
                    // Option rows index by the position argument, and their data must be a
                    // SocialPostOptionDetail.
                    val viewModel = draftsViewHolder[position]
                    val detailModel =
                        viewModel.data as SocialPostOptionDetail
                    val networkIcon =
                        ResourceManager.getConnectIcon(detailModel.network)
                    holder.networkIcon.setImageResource(networkIcon)
                    holder.networkName.text =
                        SocialNetworkUtil.getNetworkDisplayName(detailModel.network)
                    // Options 1 to 9 each set an icon and a label; any other value sets neither,
                    // so a recycled holder keeps its previous ones.
                    when (detailModel.option) {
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
                            holder.optionName.text =
                                ctx.resources.getString(R.string.lbl_first_comment)
                        }

                        4 -> {
                            holder.optionIcon.setImageResource(R.drawable.ic_cta_type)
                            holder.optionName.text =
                                ctx.resources.getString(R.string.lbl_gmb_add_button)
                        }

                        5 -> {
                            holder.optionIcon.setImageResource(R.drawable.ic_board_name)
                            holder.optionName.text =
                                ctx.resources.getString(R.string.lbl_pinterest_board)
                        }

                        6 -> {
                            holder.optionIcon.setImageResource(R.drawable.ic_alt_text)
                            holder.optionName.text =
                                ctx.resources.getString(R.string.pinterest_options_alt_txt)
                        }

                        7 -> {
                            holder.optionIcon.setImageResource(R.drawable.ic_caption)
                            holder.optionName.text =
                                ctx.resources.getString(R.string.pinterest_options_title)
                        }

                        8 -> {
                            holder.optionIcon.setImageResource(R.drawable.ic_cta_type)
                            holder.optionName.text =
                                ctx.resources.getString(R.string.pinterest_options_source)
                        }
                        9 -> {
                            holder.optionIcon.setImageResource(R.drawable.ic_collaborators_info)
                            holder.optionName.text =
                                ctx.resources.getString(R.string.lbl_collaborators)
                        }
                    }
                    holder.titleFrame.visibility =
                        if (detailModel.showTitle) View.VISIBLE else View.GONE
                    holder.networkFrame.visibility =
                        if (detailModel.showHeader) View.VISIBLE else View.GONE
                    holder.divider.visibility =
                        if (detailModel.showFooter) View.VISIBLE else View.GONE
                    // Exactly one of the three detail frames is visible. isListView takes
                    // precedence over isGmb.
                    if (detailModel.isListView) {
                        holder.gmbDetailFrame.visibility = View.GONE
                        holder.detailFrame.visibility = View.GONE
                        holder.detailListFrame.visibility = View.VISIBLE
                        holder.recyclerDetailView.apply {
                            layoutManager =
                                LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                            itemAnimator = null
                            // In list view, detail must be an ArrayList of Collaborator. The cast
                            // is unchecked, so a wrong element type fails only when elements are
                            // read. A new adapter is attached on every bind.
                            adapter = CollaboratorsAdapter(detailModel.detail as ArrayList<Collaborator>)
                        }
                    } else if (detailModel.isGmb) {
                        holder.detailListFrame.visibility = View.GONE
                        holder.gmbDetailFrame.visibility = View.VISIBLE
                        holder.detailFrame.visibility = View.GONE
                        // The call-to-action label and its detail come from the map's first entry.
                        // For a HashMap, the key set and the values iterate in the same order, so
                        // both reads come from one entry. An empty map throws
                        // NoSuchElementException.
                        val gmbDetail = detailModel.detail as HashMap<String, String>
                        holder.gmbCta.text = gmbDetail.keys.first()
                        holder.gmbDetail.text = gmbDetail.values.first()
                        holder.gmbCtaFrame.setOnClickListener {
                            // Inside these lambdas, "this" is the adapter, not the view.
                            RunOnUiThread(ctx).safely(GmbCtaAction(gmbDetail, this))
                        }
                        holder.gmbDetail.setOnClickListener {
                            RunOnUiThread(ctx).safely(
                                GmbDetailAction(
                                    gmbDetail,
                                    this
                                )
                            )
                        }
                    } else {
                        holder.detailListFrame.visibility = View.GONE
                        holder.gmbDetailFrame.visibility = View.GONE
                        holder.detailFrame.visibility = View.VISIBLE
                        holder.detail.text = detailModel.detail.toString()
                    }
                    // Fonts are reapplied on every bind, so recycled rows always end up semibold.
                    holder.networkName.typeface =
                        FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.optionName.typeface =
                        FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.detail.typeface =
                        FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.title.typeface =
                        FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.gmbCta.typeface =
                        FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.gmbDetail.typeface =
                        FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                }
            }
        }
    }
}
