/*
 * Feeds a RecyclerView of draft posts for two hosts: the drafts list inside MainActivity and the
 * single-post screen SocialPostDetailActivity. Each row's DraftsViewModel.type chooses the holder.
 * The row can be a regular draft, a story draft, their detail variants, a per-network post option
 * row, a shimmer placeholder or a dummy. onCreateViewHolder stores the parent context in ctx and
 * the session brand in brand, and every bind casts ctx to the host activity, so holders must be
 * created before any bind runs. The two-argument onBindViewHolder fills a whole row, and the
 * payload overload refreshes a narrower set of fields for three holder types. New lists enter
 * through updateItems, pass through a conflated actor that runs DiffUtil off the main thread, and
 * are swapped in and dispatched on the main thread by dispatchItems.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.databinding.DraftStoriesDetailItemBinding
import com.zoho.zohosocial.databinding.DraftStoriesItemBinding
import com.zoho.zohosocial.databinding.DraftsDetailItemBinding
import com.zoho.zohosocial.databinding.DraftsItemBinding
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import com.zoho.zohosocial.databinding.SocialPostDetailItemBinding
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftsViewModel
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraft
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraftDetail
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHShimmer
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHStoriesDraft
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHStoriesDraftDetail
import com.zoho.zohosocial.main.posts.view.viewmodel.VHSocialPostOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import java.util.LinkedHashMap
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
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
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.SocialPostOptionDetail
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.imagetagsandcollab.CollaboratorsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.ImageView
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.compose.data.RenderFormatMentionData
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.adapters.StoriesMediaAdapter
import java.util.ArrayList
import android.os.Bundle
import com.zoho.zohosocial.main.posts.view.drafts.DraftsOptionsFragment

/**
 * draftsViewHolder holds the rows currently shown and is replaced as a whole by dispatchItems.
 * currentBrand supplies the permission flags (new post, approvals, story) that decide whether the
 * more-options button appears and whether showMoreDialog opens. Rows of type DRAFT_TYPE and
 * DRAFT_TYPE_STORIES cast ctx to MainActivity, and the detail types cast it to
 * SocialPostDetailActivity. Binding a row inside the other host therefore throws
 * ClassCastException.
 */
class DraftsAdapter(
                    internal var draftsViewHolder: ArrayList<DraftsViewModel> = ArrayList(), var instance: Any?,
                    /**
                     * Connected channels keyed by network id. A network's presence here decides both icon dimming
                     * and whether the more-options button shows.
                     * A network present here gets its icon at full opacity and can enable the
                     * more-options button. An absent one is drawn at 0.2 alpha.
                     */
                    var channels: LinkedHashMap<Int, RChannel> = LinkedHashMap(),
                    var currentBrand: RBrand) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Overwritten with the parent's context on every onCreateViewHolder call and read by every
     * bind path and by showMoreDialog. Because it is lateinit, touching it before the first holder
     * is created throws UninitializedPropertyAccessException. RecyclerView always creates a holder
     * before binding one, so normal use never hits that case.
     */
    lateinit var ctx: Context
    /**
     * New lists are meant to go through this channel, so updateItemsInternal handles them one at a
     * time instead of concurrently.
     */
    // Receives new lists and diffs them off the main thread
    private var eventActor: SendChannel<ArrayList<DraftsViewModel>>

    /**
     * Last result computed in updateItemsInternal on the actor's coroutine. It is also passed
     * directly to dispatchItems, so this field only keeps the most recent diff around after it has
     * been applied. It stays null until the first list has been diffed.
     */
    var diffResult: DiffUtil.DiffResult? = null
    /**
     * Holds the one mention dialog currently shown from any row.
     * Holds the mention dialog opened from a status tap. While it is non-null, no other tap opens
     * a dialog.
     */
    internal var infoTagFragment: MentionsInfoTagFragment? = null
    /**
     * Re-read from SessionManager for the current brand id each time a holder is created. Binds
     * use it only for the reels icon and the story tag. The more-options permission checks use the
     * constructor's currentBrand instead, so the two can differ if the session brand changes.
     */
    lateinit var brand: RBrand

    /**
     * Builds the actor at construction time, so updateItems can send a list from its very first
     * call without any setup step.
     */
    init {
        // Conflated actor: only the latest submitted list is applied
        // Conflated, so each diff uses only the newest list; diffs run one at a time.
        eventActor = GlobalScope.actor(capacity = Channel.CONFLATED) {
            // The loop suspends until a list arrives and ends only when the channel is closed. It
            // handles one list at a time. If three lists are sent while one diff is running, only
            // the third is diffed next and the first two are dropped.
            for (newList in channel) {
                // Runs inside the actor's coroutine, so this diff finishes before the loop takes
                // the next list. The main-thread swap it schedules through dispatchItems is
                // launched separately.
                updateItemsInternal(newList)
            }
        }
    }


    /**
     * Maps DraftsViewModel type constants to view-binding layouts and their holders. A type with
     * no matching branch falls through to a dummy item instead of throwing. Besides creating the
     * view, it also refreshes the ctx and brand fields that every later bind depends on.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every bind and click handler reuses this context, casting it to MainActivity or
        // SocialPostDetailActivity depending on the holder type.
        ctx = parent.context
        // Looks up the brand object for the session's current brand id. Its is_reels_allowed and
        // is_story_allowed flags drive the reels icon and story tag in the binds.
        brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        var holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(ctx)
        // Regular draft rows in the drafts list get the list layout. DRAFT_DETAIL_TYPE below gets
        // the detail layout, which adds an info footer that the list layout binds do not use.
        if (viewType == DraftsViewModel.DRAFT_TYPE) {
            val binding = DraftsItemBinding.inflate(inflater, parent, false)
            holder = VHDraft(binding)
        } else if (viewType == DraftsViewModel.DRAFT_DETAIL_TYPE) {
            val binding = DraftsDetailItemBinding.inflate(inflater, parent, false)
            holder = VHDraftDetail(binding)
        } else if (viewType == DraftsViewModel.DRAFT_POST_OPTIONS) {

            // Post-option rows show one option of one network (alt text, location, first comment
            // and so on) using the social post detail item layout.
            val binding = SocialPostDetailItemBinding.inflate(inflater, parent, false)
            holder = VHSocialPostOptions(binding)
        } else if (viewType == DraftsViewModel.DRAFT_TYPE_STORIES) {
            // Story drafts get their own layouts with fixed Facebook and Instagram icons instead
            // of the inflated per-network icon strip used by regular drafts.
            val binding = DraftStoriesItemBinding.inflate(inflater, parent, false)
            holder = VHStoriesDraft(binding)
        } else if (viewType == DraftsViewModel.DRAFT_DETAIL_TYPE_STORIES) {
            val binding = DraftStoriesDetailItemBinding.inflate(inflater, parent, false)
            holder = VHStoriesDraftDetail(binding)
        } else if (viewType == DraftsViewModel.SHIMMER_TYPE) {
            // Shimmer rows are loading placeholders. Neither onBindViewHolder overload has a
            // branch for VHShimmer, so they show their layout as inflated.
            val binding = ShimmerViewBinding.inflate(inflater, parent, false)
            holder = VHShimmer(binding)
        } else {
            // Any other type value, including unknown ones, gets an empty dummy row. Neither bind
            // overload handles VHDummy either.
            val binding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
            holder = VHDummy(binding)
        }
        return holder

    }


    /**
     * onCreateViewHolder uses the returned type to pick a layout. It reads the current
     * draftsViewHolder, so the list must be replaced before RecyclerView asks about the new
     * positions, which dispatchItems guarantees by swapping before dispatching.
     */
    override fun getItemViewType(position: Int): Int {
        return draftsViewHolder.get(position).type
    }


    /**
     * RecyclerView calls this overload for every bind. An empty payload list delegates through the
     * base Adapter to the two-argument overload for a full bind. A non-empty list re-runs a
     * payload variant for VHDraft, VHDraftDetail and VHSocialPostOptions rows only; other holders
     * are left as they are. Updates from DraftsDiffCallback carry no payload, because
     * getChangePayload returns the base result, so they always take the full path.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is VHDraft -> {
                    // Reads the model at absoluteAdapterPosition rather than the position
                    // argument. The post-option branch below uses the argument instead.
                    val viewModel = draftsViewHolder[holder.absoluteAdapterPosition]
                    holder.imageViewPager.offscreenPageLimit = -1
                    val socialPostDetail = viewModel.data as SocialPostModel
                    // The networks this post targets, as derived by SocialNetworkUtil. They drive
                    // the icon strip and the more-options check below.
                    val networks: ArrayList<Int> =
                        ArrayList(SocialNetworkUtil.getNetworksFromSocialPost(socialPostDetail))
                    // Works on copies of the media items, so the thumbnail swaps in the loop below
                    // are made on this list's items. This payload path never hands mediaList to a
                    // pager, so the image area keeps whatever the last full bind set.
                    val mediaList = ArrayList(socialPostDetail.media.map {
                        it.copy()
                    })
                    // Collects the networks whose icon is being shown. It is filled by the icon
                    // code and then used as the set of networks the thumbnail check runs against.
                    val filterNetworks = ArrayList<Int>()
                    // The reels badge needs both the session brand's permission and a post type of
                    // REELS. If either is missing, the badge is set to GONE so a recycled row does
                    // not keep a stale badge.
                    holder.reelIconFrame.visibility =
                        if (brand.is_reels_allowed && socialPostDetail.network_post_type == NetworkPostType.REELS) View.VISIBLE else View.GONE
                    // MainActivity's drafts filter decides the icon strip. The ALL filter draws
                    // one icon per network in the post; any other filter value draws a single icon
                    // for that filtered network.
                    if ((ctx as MainActivity).draftsFilterModel.networks == NetworkObject.ALL) {
                        // Clears icons left from a previous bind of this recycled row before
                        // adding new ones.
                        holder.lnrNetwork.removeAllViews()
                        val inflater =
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        for (network in networks) {
                            // Every post network is recorded as shown, even one whose icon lookup
                            // fails just below, so the thumbnail check still considers it.
                            filterNetworks.add(network)
                            val binding =
                                ImageviewChannelBinding.inflate(
                                    inflater,
                                    holder.lnrNetwork,
                                    false
                                )
                            val networkImageView = binding.root
                            val networkIcon = ResourceManager.getConnectIcon(network)
                            // getConnectIcon signals a network without an icon with -1. Such a
                            // network gets no image view, but it is already in filterNetworks.
                            if (networkIcon != -1) {
                                networkImageView.setImageResource(networkIcon)
                                networkImageView.alpha =
                                    if (channels.containsKey(network)) 1f else 0.2f
                                holder.lnrNetwork.addView(networkImageView)
                            }
                        }
                    } else {
                        // With a single-network filter, only that network's icon is drawn, even if
                        // the post's own network list differs. This branch has no -1 check before
                        // setting the resource.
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

                    // This list can only be empty here in the ALL branch when the post has no
                    // networks. The filter value is then added, so the size check below sees
                    // exactly one entry. Example: a post with zero networks under ALL becomes
                    // [ALL], size 1.
                    if (filterNetworks.isEmpty()) {
                        filterNetworks.add((ctx as MainActivity).draftsFilterModel.networks)
                    }

                    // Falls back to the default thumbnail when a network can't use the uploaded one
                    if (mediaList.isNotEmpty()) {
                        // Set as soon as any shown network is missing from the supported list for
                        // a media item's thumbnail type. The swap below relies on it.
                        var isValid = false
                        for (media in mediaList) {
                            // Only the first thumbnail entry decides the type. Media with no
                            // thumbnail entries get the empty string, which matches neither upload
                            // constant, so both branches are skipped for them.
                            val thumbType =
                                if (media.mediaThumb.isNotEmpty()) media.mediaThumb.first().type else ""
                            if (thumbType == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                                // Uploaded (internal) thumbnails are checked against the channels
                                // that AppConstants lists as supporting them for this post type.
                                // One shown network outside that list is enough to set isValid.
                                val internalThumbSupported =
                                    AppConstants.getInternalThumbSupportedChannels(socialPostDetail.network_post_type)
                                for (network in filterNetworks) {
                                    if (!internalThumbSupported.contains(network)) {
                                        isValid = true
                                    }
                                }
                            } else if (thumbType == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                // Externally supplied thumbnails are checked the same way, but
                                // against AppConstants' list for external thumbnails.
                                val externalThumbSupported =
                                    AppConstants.getExternalThumbSupportedChannels(socialPostDetail.network_post_type)
                                for (network in filterNetworks) {
                                    if (!externalThumbSupported.contains(network)) {
                                        isValid = true
                                    }
                                }
                            }

                            // The default thumbnail is applied only when exactly one network is
                            // shown. Example: the filter shows only network X, the media's first
                            // thumbnail is INT_IMAGE_UPLOAD, and X is not in the internal list.
                            // isValid becomes true and the size is 1, so the copy takes the
                            // default thumbnail. Under ALL with two networks, nothing is swapped.
                            if (isValid && filterNetworks.size == 1) {
                                val mediaThumbModel =
                                    media.mediaThumb.first { model -> model.isDefault }
                                media.thumbnailSrc = mediaThumbModel.thumbnailSrc!!
                                media.thumbnailSize = mediaThumbModel.size
                            }
                        }
                    }

                    // Logs the analytics event first, then opens the options sheet. showMoreDialog
                    // re-checks the brand permissions itself, so a tap is still gated even if
                    // visibility was computed from older flags.
                    holder.moreFrame.setOnClickListener {
                        ZAnalyticsUtil.addEventNew(
                            ZAEvents.DraftPostGeneral.TapOnButtonForMoreOptions,
                            hashMapOf(
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.DRAFT_POST_GENERAL.group
                            )
                        )
                        showMoreDialog(socialPostDetail)
                    }
                    // The button shows only when currentBrand allows new posts or approvals and at
                    // least one connected channel is among the post's networks. Example: channels
                    // {A} and networks [A, B] gives VISIBLE; channels {C} and networks [A, B]
                    // gives GONE.
                    holder.moreFrame.visibility =
                        if ((currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed) && channels.keys.any {
                                networks.contains(
                                    it
                                )
                            }) View.VISIBLE else View.GONE

                    // Opens the post's detail page, passing the active filter network so the
                    // detail screen can start with the same network selection.
                    holder.headerFrame.setOnClickListener {
                        IntentScreenActions(ctx).openSocialPostDetailPage(
                            (ctx as MainActivity).draftsFilterModel.networks,
                            socialPostDetail
                        )
                    }

                    // Online posts show the localized "you" label when the author's zuid equals
                    // the session's current zuid, and the author's first name otherwise. Posts
                    // that are not online always show the "you" label.
                    holder.username.text =
                        if (socialPostDetail.isOnline) if (socialPostDetail.zuid == SessionManager(
                                ctx
                            ).currentZuid
                        ) ctx.resources.getString(R.string.posts_you) else socialPostDetail.first_name
                        else ctx.resources.getString(R.string.posts_you)

                    // Online posts show their scheduled time. Offline drafts have their postid
                    // parsed as a Long and shown as a date, so an offline draft's postid must be
                    // numeric or toLong throws NumberFormatException.
                    if (socialPostDetail.isOnline) {
                        holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(
                            socialPostDetail.scheduledtime.toLong(),
                            ctx
                        )
                    } else {
                        holder.scheduledtime.text =
                            DateUtil().getPrettyDateString(socialPostDetail.postid.toLong())
                    }

                    // Starts from the post text. A Twitter direct-message compose link may be
                    // appended below, and both the rendered status and the long-press copy use the
                    // result.
                    var message = socialPostDetail.message
                    try {
                        // Reads the current brand's Twitter channel from the stored channel map.
                        // Any exception during the lookup is caught and printed, and the message
                        // stays unchanged.
                        val twitterChannel =
                            SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)[NetworkObject.TWITTER_USER]
                        val twitterChannelId = twitterChannel?.profile_id
                        // The link is appended only when the post has a direct message and the
                        // channel's profile id is non-empty. Example: message "Hi" with profile id
                        // "42" becomes "Hi" plus a newline plus the compose URL ending in
                        // recipient_id=42. An empty message gets the URL with no leading newline.
                        if (socialPostDetail.hasdirectmessage && twitterChannelId != null && twitterChannelId.isNotEmpty()) {
                            message += "${if (message.isNotEmpty()) "\n" else ""}https://twitter.com/messages/compose?recipient_id=$twitterChannelId"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Replaces the status view's movement method so taps on mention image spans
                    // reach the listener, which builds the mention details for the tapped span.
                    holder.status.movementMethod = CustomLinkMovementMethod(object :
                        CustomLinkMovementMethod.SpanTouchListener {
                        override fun onTouch(obj: Any) {
                            // The cast assumes every span reported by CustomLinkMovementMethod is
                            // a CustomImageSpan; any other object throws ClassCastException.
                            val customImageSpan: CustomImageSpan = obj as CustomImageSpan
                            val index = customImageSpan.getIndexValue()
                            val tagInfoMap = customImageSpan.tagInfoMap
                            val mentionTagInfoList =
                                MentionUtil.prepareMentionTagInfoListFromSpan(tagInfoMap, index)
                            // Only one mention dialog may exist at a time. While infoTagFragment
                            // is set, taps on other mentions are ignored, and a tap whose span
                            // yields no mention info opens nothing.
                            if (infoTagFragment == null) {
                                if (mentionTagInfoList.isNotEmpty()) {
                                    infoTagFragment =
                                        MentionsInfoTagFragment(mentionTagInfoList)
                                    // The dialog is given a dismiss listener built with this
                                    // adapter instance before it is shown.
                                    infoTagFragment?.setOnDismissListener(
                                        DraftPayloadMentionDismissCallback(this@DraftsAdapter)
                                    )
                                    // Shown on MainActivity's fragment manager under the tag
                                    // "MentionTagInfo", matching the host that this row type
                                    // assumes.
                                    infoTagFragment?.show(
                                        (ctx as MainActivity).supportFragmentManager,
                                        "MentionTagInfo"
                                    )
                                }
                            }
                        }
                    })

                    // Builds the mention and hashtag spans on an IO thread and only hands the
                    // finished spannable to the UI thread. The status text therefore updates after
                    // this bind returns.
                    CoroutineScope(Dispatchers.IO).launch {
                        val networkList =
                            ArrayList(AppConstants.Mention.SUPPORTED_NETWORK)
                        // Under the ALL filter, the mention-supported network list is filtered
                        // with DraftPayloadNetworkFilter built from the post's networks. Under a
                        // single filter, the list is just that filtered network.
                        val selectedNetworks =
                            if ((ctx as MainActivity).draftsFilterModel.networks == NetworkObject.ALL) {
                                networkList.removeAll(DraftPayloadNetworkFilter(networks))
                                networkList
                            } else {
                                ArrayList<Int>().apply {
                                    add((ctx as MainActivity).draftsFilterModel.networks)
                                }
                            }
                        // The network list from above and the post's mention data go to
                        // MentionUtil.removeNonRenderingNetwork, and its result is the mention
                        // data used to draw tags.
                        val postMentionData =
                            MentionUtil.removeNonRenderingNetwork(
                                selectedNetworks,
                                socialPostDetail.mentionData
                            )
                        // Turns mentions in the message, including any appended direct-message
                        // link text, into tag spans using the filtered mention data.
                        val spannableBuilder = MentionUtil.applyTagInfoToInput(
                            ctx,
                            message,
                            postMentionData
                        )
                        // Adds hashtag and URL spans on top of the mention spannable for all
                        // networks, so both kinds of markup appear in the one text.
                        val hashtagsAndURLSpannable =
                            TextParsers.getHashtagsAndURLSpannable(
                                ctx,
                                message,
                                NetworkObject.ALL,
                                spannableBuilder
                            )
                        // The finished spannable, the message and the holder go to
                        // DraftPayloadStatusTextUpdate, run through RunOnUiThread on the host
                        // context.
                        RunOnUiThread(ctx).safely(
                            DraftPayloadStatusTextUpdate(
                                message,
                                holder,
                                hashtagsAndURLSpannable
                            )
                        )
                    }
                    // Copies the full message, including any appended direct-message link, and
                    // shows the copied toast text. Returning true consumes the long press so no
                    // click follows it.
                    holder.status.setOnLongClickListener {
                        ClipBoardManager.copy(
                            ctx,
                            message,
                            ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                        )
                        true
                    }

                    // A post with a repetition id shows the repeat icon and a "Every week, Until "
                    // or "Every month, Until " prefix for types "1" and "2". Any other type gets
                    // no prefix. The timezoned end date and " - " follow.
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
                        // With no repetition, the icon is hidden and the drafted-networks label
                        // plus " - " is shown instead.
                        holder.repeativ.visibility = View.GONE
                        holder.repeattime.text =
                            ctx.resources.getString(R.string.label_drafted_networks) + " - "
                    }

                    // Only the link card is refreshed here. Its title and description views are
                    // shown with the link's text, and the media pager keeps whatever the last full
                    // bind set.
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
                        // The card is hidden when the link has no title or no image source. The
                        // Glide request above has already been launched by then.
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
                    // Same position lookup as the list row. This holder type assumes ctx is
                    // SocialPostDetailActivity and reads its selectedNetwork instead of the drafts
                    // filter.
                    val viewModel = draftsViewHolder[holder.absoluteAdapterPosition]
                    holder.imageViewPager.offscreenPageLimit = -1
                    val socialPostDetail = viewModel.data as SocialPostModel
                    val networks: ArrayList<Int> =
                        ArrayList(SocialNetworkUtil.getNetworksFromSocialPost(socialPostDetail))
                    val mediaList = ArrayList(socialPostDetail.media.map {
                        it.copy()
                    })
                    val filterNetworks = ArrayList<Int>()
                    holder.reelIconFrame.visibility =
                        if (brand.is_reels_allowed && socialPostDetail.network_post_type == NetworkPostType.REELS) View.VISIBLE else View.GONE
                    // ALL draws every post network; any other selection draws one icon. Unlike the
                    // list-row payload path, this loop sets icons without the -1 check.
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
                    // Collects display names for the multi-media note. The StringBuilder adds ", "
                    // between names only after the first one.
                    val networkWithRatioInfo = StringBuilder()

                    // The note applies when the post has more than one media item and Pinterest or
                    // Google My Business is among the shown networks. Names come from the
                    // activity's networks list, not the shown list. Example: 3 media and activity
                    // networks [PINTEREST_USER, FACEBOOK_PAGE, GOOGLE_MY_BUSINESS_PAGE] give the
                    // Pinterest name, then ", ", then the GMB name.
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
                    // Collects every footer note; each note after the first is joined with a
                    // newline, and an empty result hides the footer.
                    var networkWithNoteInfo = networkWithRatioInfo.toString()
                    if (networkWithNoteInfo.isNotEmpty()) {
                        // Wraps the collected names in the lbl_media_info template, so the name
                        // list only appears inside that sentence.
                        networkWithNoteInfo =
                            ctx.resources.getString(
                                R.string.lbl_media_info,
                                networkWithNoteInfo
                            )
                    }

                    // Adds the manual-publish note when Instagram is shown and the post is flagged
                    // for manual Instagram publishing.
                    if (filterNetworks.contains(NetworkObject.INSTAGRAM_USER) && socialPostDetail.isIGManualPublish) {
                        val msg =
                            ctx.resources.getString(R.string.lbl_manual_post_info)
                        networkWithNoteInfo += if (networkWithNoteInfo.isNotEmpty()) "\n$msg" else msg
                    }

                    // Adds the link-thumbnail note when Twitter is shown and the post is set to
                    // post as a thumbnail.
                    if (filterNetworks.contains(NetworkObject.TWITTER_USER) && socialPostDetail.postasthumbnail) {
                        val msg =
                            ctx.resources.getString(R.string.lbl_link_thumbnail_info)
                        networkWithNoteInfo += if (networkWithNoteInfo.isNotEmpty()) "\n$msg" else msg
                    }

                    if (mediaList.isNotEmpty()) {
                        var isValid = false
                        // Holds the supported list from the latest media item whose thumbnail type
                        // matched. The multi-network note uses it to name networks.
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
                                // Support is checked against every network in the detail
                                // activity's list, not only the one being shown.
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
                            if (isValid) {
                                // When the activity has several networks, nothing is swapped.
                                // Instead a note names the networks that do support the thumbnail.
                                // With one network, the default thumbnail is applied to the copy.
                                if ((ctx as SocialPostDetailActivity).networks.size > 1) {
                                    val networkWithVideoThumbInfo = StringBuilder()
                                    for (network in (ctx as SocialPostDetailActivity).networks) {
                                        // Only networks present in the supported list are named.
                                        // Example: activity networks [A, B] with supported list
                                        // [A] names only A inside lbl_video_thumbnail_info.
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

                    // The footer is shown only when at least one note was collected. Otherwise it
                    // is set to GONE so a recycled row does not keep an old note.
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
                    // Same visibility rule as the list row: a brand permission plus at least one
                    // connected channel among the post's networks.
                    holder.moreFrame.visibility =
                        if ((currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed) && channels.keys.any {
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

                    // Same mention-tap handling as the list row, except the dialog is shown on
                    // SocialPostDetailActivity's fragment manager with
                    // DraftDetailPayloadMentionDismissCallback.
                    holder.status.movementMethod = CustomLinkMovementMethod(object :
                        CustomLinkMovementMethod.SpanTouchListener {
                        override fun onTouch(obj: Any) {
                            val customImageSpan: CustomImageSpan = obj as CustomImageSpan
                            val index = customImageSpan.getIndexValue()
                            val tagInfoMap = customImageSpan.tagInfoMap
                            val mentionTagInfoList =
                                MentionUtil.prepareMentionTagInfoListFromSpan(tagInfoMap, index)
                            if (infoTagFragment == null) {
                                if (mentionTagInfoList.isNotEmpty()) {
                                    infoTagFragment =
                                        MentionsInfoTagFragment(mentionTagInfoList)
                                    infoTagFragment?.setOnDismissListener(
                                        DraftDetailPayloadMentionDismissCallback(this@DraftsAdapter)
                                    )
                                    infoTagFragment?.show(
                                        (ctx as SocialPostDetailActivity).supportFragmentManager,
                                        "MentionTagInfo"
                                    )
                                }
                            }
                        }
                    })

                    // Same span pipeline as the list row, driven by the detail activity's
                    // selectedNetwork instead of the drafts filter.
                    CoroutineScope(Dispatchers.IO).launch {
                        val networkList =
                            ArrayList(AppConstants.Mention.SUPPORTED_NETWORK)
                        val selectedNetworks =
                            if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.ALL) {
                                networkList.removeAll(DraftPayloadNetworkFilter(networks))
                                networkList
                            } else {
                                ArrayList<Int>().apply {
                                    add((ctx as SocialPostDetailActivity).selectedNetwork)
                                }
                            }
                        val postMentionData =
                            MentionUtil.removeNonRenderingNetwork(
                                selectedNetworks,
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
                        // The finished spannable is handed to DraftDetailPayloadStatusTextUpdate
                        // along with the message and holder.
                        RunOnUiThread(ctx).safely(
                            DraftDetailPayloadStatusTextUpdate(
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
                    // Option rows read their model at the position argument and require
                    // SocialPostOptionDetail data.
                    val viewModel = draftsViewHolder[position]
                    val detailModel =
                        viewModel.data as SocialPostOptionDetail
                    // This payload path takes the icon and name from the shared ResourceManager
                    // and SocialNetworkUtil lookups. The full bind uses its own fixed mapping.
                    val networkIcon =
                        ResourceManager.getConnectIcon(detailModel.network)
                    holder.networkIcon.setImageResource(networkIcon)
                    holder.networkName.text =
                        SocialNetworkUtil.getNetworkDisplayName(detailModel.network)
                    // Codes 1 to 9 each set an icon and label. Any other code leaves the icon and
                    // label from the row's previous binding.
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
                    // Title, network header and divider are toggled by the model's flags, so
                    // grouped options show one header per network and a divider only where the
                    // model asks.
                    holder.titleFrame.visibility =
                        if (detailModel.showTitle) View.VISIBLE else View.GONE
                    holder.networkFrame.visibility =
                        if (detailModel.showHeader) View.VISIBLE else View.GONE
                    holder.divider.visibility =
                        if (detailModel.showFooter) View.VISIBLE else View.GONE
                    // List mode wins over GMB mode when both flags are set. It shows the
                    // horizontal collaborators list and hides the other two detail frames.
                    if (detailModel.isListView) {
                        holder.gmbDetailFrame.visibility = View.GONE
                        holder.detailFrame.visibility = View.GONE
                        holder.detailListFrame.visibility = View.VISIBLE
                        holder.recyclerDetailView.apply {
                            layoutManager =
                                LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                            // Removing the item animator stops change animations in this nested
                            // list when the row is rebound.
                            itemAnimator = null
                            // The cast requires detail to be an ArrayList of Collaborator whenever
                            // isListView is true.
                            adapter = CollaboratorsAdapter(detailModel.detail as ArrayList<Collaborator>)
                        }
                    } else if (detailModel.isGmb) {
                        holder.detailListFrame.visibility = View.GONE
                        holder.gmbDetailFrame.visibility = View.VISIBLE
                        holder.detailFrame.visibility = View.GONE
                        // GMB detail must be a HashMap of String to String. Only its first key
                        // (button text) and first value (detail text) are shown, and an empty map
                        // makes first throw NoSuchElementException.
                        val gmbDetail = detailModel.detail as HashMap<String, String>
                        holder.gmbCta.text = gmbDetail.keys.first()
                        holder.gmbDetail.text = gmbDetail.values.first()
                        holder.gmbCtaFrame.setOnClickListener {
                            // Inside this lambda, this still refers to the adapter, so the opener
                            // gets the GMB map and the adapter and runs on the UI thread.
                            RunOnUiThread(ctx).safely(DraftPayloadGmbCtaLinkOpener(gmbDetail, this))
                        }
                        holder.gmbDetail.setOnClickListener {
                            RunOnUiThread(ctx).safely(
                                DraftPayloadGmbDetailLinkOpener(

                                    gmbDetail,
                                    this
                                )
                            )
                        }
                    } else {
                        holder.detailListFrame.visibility = View.GONE
                        holder.gmbDetailFrame.visibility = View.GONE
                        holder.detailFrame.visibility = View.VISIBLE
                        // Any other detail value is shown through its toString.
                        holder.detail.text = detailModel.detail.toString()
                    }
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

    /**
     * Full bind used for first display and for every diff-dispatched change. Each holder branch
     * sets every field it manages, so recycled rows do not keep state from an earlier post.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VHDraft -> {
                holder.imageViewPager.offscreenPageLimit = -1
                // Uses absoluteAdapterPosition to read the row model. The cast on the next line
                // smart-casts drafts to SocialPostModel for the rest of this branch, and throws if
                // the data is anything else.
                val drafts = draftsViewHolder[holder.absoluteAdapterPosition].data
                drafts as SocialPostModel
                val draftsNetworkLst: List<Int> =
                    SocialNetworkUtil.getNetworksFromSocialPost(drafts)

                // Works on copies of the media items. The thumbnail swaps below are made on this
                // list, which is the one given to ImagesAdapter for display.
                val draftsMedia = ArrayList(drafts.media.map { it.copy() })
                val draftsDisplayNetworkLst = arrayListOf<Int>()
                if (brand.is_reels_allowed && drafts.network_post_type == NetworkPostType.REELS) holder.reelIconFrame.visibility = View.VISIBLE
                else holder.reelIconFrame.visibility = View.GONE

                // ALL draws one icon per post network and records each as shown; any other filter
                // value draws and records only the filtered network.
                when (((ctx as MainActivity).draftsFilterModel.networks)) {
                    NetworkObject.ALL -> {
                        holder.lnrNetwork.removeAllViews()
                        val inflater =
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // Unlike the payload path, icons here are set without checking for the -1
                        // result of getConnectIcon.
                        draftsNetworkLst.forEach { item ->
                            draftsDisplayNetworkLst.add(item)
                            val ivChannel: ImageView =
                                ImageviewChannelBinding
                                    .inflate(inflater, holder.lnrNetwork, false).root
                            ivChannel.setImageResource(ResourceManager.getConnectIcon(item))
                            ivChannel.alpha = if (channels.containsKey(item)) 1.0F else 0.2F
                            holder.lnrNetwork.addView(ivChannel)
                        }
                    }
                    else -> {
                        holder.lnrNetwork.removeAllViews()
                        val inflater =
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val ivChannel: ImageView =
                            ImageviewChannelBinding
                                .inflate(inflater, holder.lnrNetwork, false).root
                        ivChannel.setImageResource(ResourceManager.getConnectIcon((ctx as MainActivity).draftsFilterModel.networks))
                        ivChannel.alpha = if (channels.containsKey((ctx as MainActivity).draftsFilterModel.networks)) 1.0F else 0.2F
                        holder.lnrNetwork.addView(ivChannel)
                        draftsDisplayNetworkLst.add((ctx as MainActivity).draftsFilterModel.networks)
                    }
                }
                // Only reachable when the post has no networks under ALL. The filter value keeps
                // the list at size 1 so the single-network thumbnail rule below can still apply.
                if (draftsDisplayNetworkLst.isEmpty()) {
                    draftsDisplayNetworkLst.add((ctx as MainActivity).draftsFilterModel.networks)
                }
                // Falls back to the default thumbnail when a shown network can't use the uploaded one
                var isNotSupportInternalVideoThumbnail = false
                // Same fallback rule as the payload path. The copies updated here are the ones the
                // pager later shows, so the change is visible in this bind.
                if (draftsMedia.isNotEmpty()) {
                    draftsMedia.forEach { media ->
                        val mediaThumb = media.mediaThumb.let { if (it.isNotEmpty()) it.first().type else "" }
                        if (mediaThumb == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                            val networkSupport =
                                AppConstants.getInternalThumbSupportedChannels(drafts.network_post_type)
                            for (i in draftsDisplayNetworkLst) {
                                if (!networkSupport.contains(i)) {
                                    isNotSupportInternalVideoThumbnail = true
                                }
                            }
                        } else if (mediaThumb == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                            val networkSupport =
                                AppConstants.getExternalThumbSupportedChannels(drafts.network_post_type)
                            for (i in draftsDisplayNetworkLst) {
                                if (!networkSupport.contains(i)) {
                                    isNotSupportInternalVideoThumbnail = true
                                }
                            }
                        }
                        // Requires exactly one shown network. Example: filter shows only X, an
                        // external upload thumbnail, X not in the external supported list; the
                        // copy's thumbnailSrc and thumbnailSize are replaced by the default
                        // entry's.
                        if (isNotSupportInternalVideoThumbnail && draftsDisplayNetworkLst.size == 1) {
                            // first throws if no default entry exists, and the !! below throws if
                            // its source is null.
                            val uploadThumb =
                                media.mediaThumb.first { uploadThumb ->
                                    uploadThumb.isDefault
                                }
                            media.thumbnailSrc = uploadThumb.thumbnailSrc!!
                            media.thumbnailSize = uploadThumb.size
                        }
                    }
                }
                holder.moreFrame.setOnClickListener {
                    ZAnalyticsUtil.addEventNew(
                        ZAEvents.DraftPostGeneral.TapOnButtonForMoreOptions, hashMapOf(
                            Pair(
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS,
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.group
                            )
                        )
                    )
                    showMoreDialog(drafts)
                }
                // More options need a new-post or approvals permission on currentBrand, a
                // non-empty channel map, and at least one post network present in that map.
                if ((currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed)
                    && channels.isNotEmpty() && (draftsNetworkLst.any { channels.containsKey(it) })
                ) {
                    holder.moreFrame.visibility = View.VISIBLE
                } else holder.moreFrame.visibility = View.GONE

                // Header tap opens the detail screen with the current filter network and this
                // post.
                holder.headerFrame.setOnClickListener{
                    IntentScreenActions(ctx).openSocialPostDetailPage((ctx as MainActivity).draftsFilterModel.networks,drafts)
                }

                holder.username.text =
                    if (drafts.isOnline) {
                        if (drafts.zuid == SessionManager(ctx).currentZuid) {
                            ctx.resources?.getString(R.string.posts_you)
                        } else {
                            drafts.first_name
                        }
                    } else {
                        ctx.resources?.getString(R.string.posts_you)
                    }
                // Builds the author avatar request on an IO thread. The login token is read there
                // and set as the Authorization header, in the form OAUTHTOKEN, a space, then the
                // token.
                CoroutineScope(Dispatchers.IO).launch {
                    // The contact photo URL is the build's contacts URL with "&ID=" and the
                    // author's zuid appended.
                    val contactURL =
                        Build(ctx).contactsUrl + "&ID=" + drafts.zuid
                    // LazyHeaders attaches the header to every request Glide makes for this
                    // GlideUrl.
                    val glideUrl = GlideUrl(
                        contactURL,
                        LazyHeaders.Builder()
                            .setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                            )
                            .build()
                    )
                    // The URL and holder go to DraftUserImageAction, run on the UI thread through
                    // RunOnUiThread.
                    RunOnUiThread(ctx).safely(DraftUserImageAction(this@DraftsAdapter,glideUrl, holder))


                }
                // Online drafts show the scheduled time. Offline drafts show a date built from
                // postid, which must parse as a Long.
                if (drafts.isOnline) {
                    holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(
                        drafts.scheduledtime.toLong(),
                        ctx
                    )
                } else {
                    holder.scheduledtime.text =
                        DateUtil().getPrettyDateString(
                            drafts.postid.toLong()
                        )
                }
                // Base text for rendering and copying; the Twitter direct-message link may be
                // appended to it below.
                var statusTxt = drafts.message
                try {
                    val channel =
                        SqlToModel(ctx).getChannelMap(
                            SessionManager(ctx).currentBrandId
                        )
                            .get(NetworkObject.TWITTER_USER)
                    val profileID = channel?.profile_id
                    // Appends the compose link only with a direct message and a non-empty Twitter
                    // profile id, adding a newline first only if the text is non-empty.
                    if (drafts.hasdirectmessage && profileID != null && profileID.isNotEmpty()) {
                        statusTxt += (if (statusTxt.isNotEmpty()) "\n" else "") + "https://twitter.com/messages/compose?recipient_id=" + profileID
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Mention spans are clickable through this movement method. The listener turns the
                // tapped span's index and tag map into mention details.
                holder.status.movementMethod = CustomLinkMovementMethod(object : CustomLinkMovementMethod.SpanTouchListener {

                    override fun onTouch(spanInput: Any) {
                        val span = spanInput as CustomImageSpan
                        val index = span.getIndexValue()
                        val tagInfoMap = span.tagInfoMap
                        val mentionTagInfoLst = MentionUtil.prepareMentionTagInfoListFromSpan(tagInfoMap, index)
                        // Opens a dialog only when none is already held and the tapped span yields
                        // at least one mention entry.
                        if (infoTagFragment == null) {
                            if (mentionTagInfoLst.size > 0) {
                                infoTagFragment = MentionsInfoTagFragment(mentionTagInfoLst)
                                // The dismiss listener here is DraftMentionDismissCallback,
                                // constructed with this adapter.
                                infoTagFragment?.setOnDismissListener(DraftMentionDismissCallback(this@DraftsAdapter))
                                infoTagFragment?.show(
                                    (ctx as MainActivity).supportFragmentManager,
                                    "MentionTagInfo"
                                )
                            }
                        }
                    }

                })

                // Span building happens on IO. The status text is set later on the UI thread, so
                // it may appear a moment after the rest of the row.
                CoroutineScope(Dispatchers.IO).launch {
                    val removeNWMentionLst = ArrayList<Int>()
                    val networkMentionSupport = arrayListOf<Int>().apply { addAll(AppConstants.Mention.SUPPORTED_NETWORK) }
                    when((ctx as MainActivity).draftsFilterModel.networks){
                        NetworkObject.ALL -> {
                            // Under ALL, the list becomes the mention-supported networks that the
                            // post does not use. The removeAll inside also changes the
                            // networkMentionSupport copy, not the shared constant. Example:
                            // supported [A, B, C] and post networks [A] give [B, C].
                            removeNWMentionLst.addAll(networkMentionSupport.also { support -> support.removeAll { draftsNetworkLst.contains(it) } })
                        }
                        else -> {
                            // Under a single filter, the list holds just that filtered network.
                            removeNWMentionLst.add((ctx as MainActivity).draftsFilterModel.networks)
                        }
                    }
                    // Passes that network list and the post's mention data to
                    // removeNonRenderingNetwork; the returned map is what gets drawn as tags.
                    val socialLink: HashMap<Int, RenderFormatMentionData> = MentionUtil.removeNonRenderingNetwork(removeNWMentionLst,drafts.mentionData)

                    // Mentions are rendered first, then hashtag and URL spans are layered on the
                    // same spannable for all networks.
                    val spannableMentionText = MentionUtil.applyTagInfoToInput(ctx,statusTxt,socialLink)

                    val span = TextParsers.getHashtagsAndURLSpannable(
                        ctx,
                        statusTxt,
                        NetworkObject.ALL,
                        spannableMentionText
                    )

                    // Setting the text is wrapped in a try so a failure while the holder is being
                    // updated is logged and not thrown on the UI thread.
                    RunOnUiThread(ctx).safely {
                        try {
                            holder.status.text = span
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Long press copies the text, including any appended direct-message link, and
                // consumes the event by returning true.
                holder.status.setOnLongClickListener {
                    ClipBoardManager.copy(
                        ctx,
                        statusTxt,
                        ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                    )
                    return@setOnLongClickListener true
                }

                // Posts with a repetition id always show the repeat line. Types "1" and "2" give
                // weekly or monthly prefixes and any other type gives none.
                if (drafts.repetitionid.isNotEmpty()) {
                    holder.repeativ.visibility = View.VISIBLE
                    val repeattypetxt =
                        when (drafts.repetitionType) {
                            "1" -> {
                                "Every week, Until "
                            }
                            "2" -> {
                                "Every month, Until "
                            }
                            else -> {
                                ""
                            }
                        }
                    val endDate = DateUtil().getTimeZonedDate(drafts.endtime.toLong())

                    // Example: type "2" with an end time gives "Every month, Until " followed by
                    // the timezoned date and " - ".
                    holder.repeattime.text = "$repeattypetxt$endDate - "

                } else if (drafts.repetitionType.isNotEmpty() && !(drafts.isOnline)) {
                    holder.repeativ.visibility = View.VISIBLE
                    val repeattypetxt =
                        when (drafts.repetitionType) {
                            "1" -> {
                                "Every week, Until "
                            }
                            "2" -> {
                                "Every month, Until "
                            }
                            else -> {
                                ""
                            }
                        }
                    val endDate = DateUtil().getTimeZonedDate(drafts.endtime.toLong())

                    holder.repeattime.text = "$repeattypetxt$endDate - "
                } else {
                    // Non-repeating posts hide the icon and show the drafted-networks label
                    // followed by " - ".
                    holder.repeativ.visibility = View.GONE
                    holder.repeattime.text =
                        ctx.resources?.getString(R.string.label_drafted_networks) + " - "

                }

                // Media are shown only when present and the post is not set to post as a
                // thumbnail. In that case the link card is hidden, even if the post has a link.
                if (draftsMedia.isNotEmpty() && !drafts.postasthumbnail) {
                    holder.linkcard.visibility = View.GONE
                    holder.linkTitle.visibility = View.GONE
                    holder.linkContent.visibility = View.GONE

                    holder.imageFrame.visibility = View.VISIBLE

                    // The dots indicator is hidden for a single media item, since there is nothing
                    // to page between.
                    if (draftsMedia.size == 1) {
                        holder.dotsFrame.visibility = View.GONE
                    } else {
                        holder.dotsFrame.visibility = View.VISIBLE
                    }
                    // The pager shows the copied media, including any default-thumbnail swaps made
                    // above.
                    holder.imageViewPager.adapter = ImagesAdapter(draftsMedia)
                    // Binding the indicator to the pager, then registering its observer on the
                    // adapter, keeps the dots count in step with the adapter's data.
                    holder.dotsIndicator.setViewPager(holder.imageViewPager)
                    (holder.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(holder.dotsIndicator.dataSetObserver)

                } else {
                    // Without displayable media, the image area is hidden and the link preview is
                    // considered instead.
                    holder.imageFrame.visibility = View.GONE
                    if (drafts.linkURL.isNotEmpty()) {
                        holder.linkcard.visibility = View.VISIBLE
                        holder.linkTitle.visibility = View.VISIBLE
                        holder.linkContent.visibility = View.VISIBLE
                        holder.linkTitle.text = drafts.linktitle
                        holder.linkContent.text = drafts.linkdesc
                        // The preview image URL is upgraded from http to https and loaded
                        // centre-cropped, with the default link image as placeholder.
                        CoroutineScope(Dispatchers.Main).launch {
                            Glide.with(ctx)
                                .load(drafts.linkMedia.src.replace("http://", "https://"))
                                .apply(
                                    RequestOptions()
                                        .centerCrop()
                                        .placeholder(R.drawable.ic_link_cont_default_img)
                                )
                                .into(holder.linkImage)
                        }
                        // A link with no title or no image source hides the card. The Glide load
                        // above is still issued.
                        if (drafts.linktitle.isEmpty() || drafts.linkMedia.src.isEmpty()) {
                            holder.linkcard.visibility = View.GONE
                        }
                    } else {
                        holder.linkcard.visibility = View.GONE
                        holder.linkTitle.visibility = View.GONE
                        holder.linkContent.visibility = View.GONE
                    }
                }
                // Fonts are re-applied on every bind, so recycled views always get the semibold
                // and regular faces for their fields.
                holder.username.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.scheduledtime.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.status.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)

                holder.linkTitle.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.linkContent.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)

                holder.repeattime.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.callToAction.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.ctaLabel.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.viewmore.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

            }
            is VHDraftDetail -> {
                // Full bind for the detail screen. Network selection comes from
                // SocialPostDetailActivity.selectedNetwork, and notes are collected into infoTxt
                // for the footer.
                holder.imageViewPager.offscreenPageLimit = -1
                val drafts = draftsViewHolder[holder.absoluteAdapterPosition].data
                drafts as SocialPostModel
                val draftsNetworkLst: List<Int> =
                    SocialNetworkUtil.getNetworksFromSocialPost(drafts)
                val draftsMedia = ArrayList(drafts.media.map { it.copy() })
                // Starts as ALL and is replaced only when the activity has a single network
                // selected.
                var selectedNetwork= NetworkObject.ALL
                val selectedNetworkLst = arrayListOf<Int>()
                // Accumulates footer notes; each note after the first is separated by a newline.
                var infoTxt = ""
                if (brand.is_reels_allowed && drafts.network_post_type == NetworkPostType.REELS) holder.reelIconFrame.visibility = View.VISIBLE
                else holder.reelIconFrame.visibility = View.GONE

                when ((ctx as SocialPostDetailActivity).selectedNetwork) {
                    NetworkObject.ALL -> {
                        holder.lnrNetwork.removeAllViews()
                        val inflater =
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        draftsNetworkLst.forEach { item ->
                            selectedNetworkLst.add(item)
                            val ivChannel: ImageView =
                                ImageviewChannelBinding
                                    .inflate(inflater, holder.lnrNetwork, false).root
                            val imgID = ResourceManager.getConnectIcon(item)
                            // A network without an icon is skipped with return@forEach, which
                            // moves to the next network. It has already been added to
                            // selectedNetworkLst.
                            if (imgID == -1) {
                                return@forEach
                            }
                            ivChannel.setImageResource(imgID)
                            ivChannel.alpha = if (channels.containsKey(item)) 1.0F else 0.2F
                            holder.lnrNetwork.addView(ivChannel)
                        }
                    }
                    else -> {
                        // A single selected network is drawn alone and becomes the only entry in
                        // the shown list.
                        selectedNetwork = (ctx as SocialPostDetailActivity).selectedNetwork
                        holder.lnrNetwork.removeAllViews()
                        val inflater =
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val ivChannel: ImageView =
                            ImageviewChannelBinding.inflate(
                                inflater,
                                holder.lnrNetwork,
                                false
                            ).root
                        ivChannel.setImageResource(ResourceManager.getConnectIcon(selectedNetwork))
                        ivChannel.alpha = if (channels.containsKey(selectedNetwork)) 1.0F else 0.2F
                        holder.lnrNetwork.addView(ivChannel)
                        selectedNetworkLst.add(selectedNetwork)
                    }
                }
                // The multi-media note needs more than one media item and Pinterest or Google My
                // Business among the shown networks. Names are taken from the activity's full
                // networks list.
                if (draftsMedia.size > 1 && (selectedNetworkLst.contains(NetworkObject.PINTEREST_USER) || selectedNetworkLst.contains(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)))
                {
                    var infoItemTitle = ""
                    (ctx as SocialPostDetailActivity).networks.forEach {
                        if (it == NetworkObject.PINTEREST_USER || it == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                            if (infoItemTitle.isEmpty()) {
                                infoItemTitle = SocialNetworkUtil.getNetworkDisplayName(it)
                            } else {
                                infoItemTitle += ", " + SocialNetworkUtil.getNetworkDisplayName(it)
                            }
                        }
                    }
                    if (infoItemTitle.isNotEmpty()) {
                        // The comma-joined names are inserted into the lbl_media_info template,
                        // which becomes the first note.
                        val mediaInfoTxt = ctx.resources.getString(R.string.lbl_media_info, infoItemTitle)
                        infoTxt = mediaInfoTxt
                    }
                }
                // The manual-publish note is added when Instagram is shown and the post needs
                // manual Instagram publishing.
                if (selectedNetworkLst.contains(NetworkObject.INSTAGRAM_USER) && drafts.isIGManualPublish) {
                    val mediaManualPublish = ctx.resources.getString(R.string.lbl_manual_post_info)
                    infoTxt += if (infoTxt.isEmpty()) "" else "\n"
                    infoTxt += mediaManualPublish
                }
                // The link-thumbnail note is added when Twitter is shown and the post is set to
                // post as a thumbnail.
                if (selectedNetworkLst.contains(NetworkObject.TWITTER_USER) && drafts.postasthumbnail) {
                    val mediaLinkThumbnail = ctx.resources.getString(R.string.lbl_link_thumbnail_info)
                    infoTxt += if (infoTxt.isEmpty()) "" else "\n"
                    infoTxt += mediaLinkThumbnail
                }
                // With several networks the unsupported ones are listed, otherwise the default thumbnail is used
                var  isNotSupportInternalVideoThumbnail = false
                // Keeps the supported list from the last media item with an upload thumbnail, and
                // the note below names networks from it.
                var thumbSupported = emptyList<Int>()
                if (draftsMedia.isNotEmpty()) {
                    draftsMedia.forEach { media ->
                        val mediaThumb = media.mediaThumb.let { if (it.isNotEmpty() && !it.first().isDefault) it.first().type else "" }
                        if (mediaThumb == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                            thumbSupported = AppConstants.getInternalThumbSupportedChannels(drafts.network_post_type)
                            // Stops at the first activity network outside the supported list,
                            // since one unsupported network is enough to set the flag.
                            for (i in (ctx as SocialPostDetailActivity).networks) {
                                if (!thumbSupported.contains(i)) {
                                    isNotSupportInternalVideoThumbnail = true
                                    break
                                }
                            }
                        } else if (mediaThumb == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                            thumbSupported = AppConstants.getExternalThumbSupportedChannels(drafts.network_post_type)
                            for (i in (ctx as SocialPostDetailActivity).networks) {
                                if (!thumbSupported.contains(i)) {
                                    isNotSupportInternalVideoThumbnail = true
                                    break
                                }
                            }
                        }
                        // With several activity networks, the note names the networks that support
                        // the thumbnail, instead of swapping it. Example: networks [A, B] with
                        // supported [A] gives lbl_video_thumbnail_info filled with A's display
                        // name.
                        if (isNotSupportInternalVideoThumbnail && (ctx as SocialPostDetailActivity).networks.size > 1) {
                            var infoTitle = ""
                            (ctx as SocialPostDetailActivity).networks.forEach {
                                if (it in thumbSupported) {
                                    if (infoTitle.isEmpty()) {
                                        infoTitle = SocialNetworkUtil.getNetworkDisplayName(it)
                                    } else {
                                        infoTitle += ", " + SocialNetworkUtil.getNetworkDisplayName(it)
                                    }
                                }
                            }
                            if (infoTitle.isNotEmpty()) {
                                val thumbnailNotSupported =
                                    ctx.resources.getString(R.string.lbl_video_thumbnail_info, infoTitle)
                                infoTxt += if (infoTxt.isEmpty()) "" else "\n"
                                infoTxt += thumbnailNotSupported
                            }
                        } else if (isNotSupportInternalVideoThumbnail) {
                            val uploadThumb =
                                media.mediaThumb.first { uploadThumb ->
                                    uploadThumb.isDefault
                                }
                            media.thumbnailSrc = uploadThumb.thumbnailSrc!!
                            media.thumbnailSize = uploadThumb.size
                        }
                    }
                }
                // The footer shows the joined notes, or is hidden when none apply, so recycled
                // rows do not keep old text.
                if (infoTxt.isNotEmpty()) {
                    holder.infoFooter.visibility = View.VISIBLE
                    holder.txtInfo.text = infoTxt
                } else holder.infoFooter.visibility = View.GONE

                holder.moreFrame.setOnClickListener {
                    ZAnalyticsUtil.addEventNew(
                        ZAEvents.DraftPostGeneral.TapOnButtonForMoreOptions, hashMapOf(
                            Pair(
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS,
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.group
                            )
                        )
                    )
                    showMoreDialog(drafts)
                }
                // Same more-options rule as the list row: a new-post or approvals permission, a
                // non-empty channel map, and a connected network on the post.
                if ((currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed)
                    && channels.isNotEmpty() && (draftsNetworkLst.any { channels.containsKey(it) })
                ) {
                    holder.moreFrame.visibility = View.VISIBLE
                } else holder.moreFrame.visibility = View.GONE


                holder.username.text =
                    if (drafts.isOnline) {
                        if (drafts.zuid == SessionManager(ctx).currentZuid) {
                            ctx.resources?.getString(R.string.posts_you)
                        } else {
                            drafts.first_name
                        }
                    } else {
                        ctx.resources?.getString(R.string.posts_you)
                    }

                // Same authenticated avatar request as the list row, delivered through
                // DraftDetailUserImageAction.
                CoroutineScope(Dispatchers.IO).launch {
                    val contactURL =
                        Build(ctx).contactsUrl + "&ID=" + drafts.zuid
                    val glideUrl = GlideUrl(
                        contactURL,
                        LazyHeaders.Builder()
                            .setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                            )
                            .build()
                    )
                    RunOnUiThread(ctx).safely(DraftDetailUserImageAction(this@DraftsAdapter,glideUrl, holder))


                }
                if(drafts.isOnline) {
                    holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(
                        drafts.scheduledtime.toLong(),
                        ctx
                    )
                } else {
                    holder.scheduledtime.text =
                        DateUtil().getPrettyDateString(
                            drafts.postid.toLong()
                        )
                }
                var statusTxt = drafts.message

                try {
                    val channel =
                        SqlToModel(ctx).getChannelMap(
                            SessionManager(ctx).currentBrandId
                        )
                            .get(NetworkObject.TWITTER_USER)
                    val profileID = channel?.profile_id
                    // isNullOrEmpty covers both a missing channel and an empty profile id before
                    // the compose link is appended.
                    if (drafts.hasdirectmessage && !profileID.isNullOrEmpty()) {
                        statusTxt += (if (statusTxt.isNotEmpty()) "\n" else "") + "https://twitter.com/messages/compose?recipient_id=" + profileID
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Mention taps open the info dialog on SocialPostDetailActivity's fragment
                // manager, with DismissInfoTagCallback as its dismiss listener.
                holder.status.movementMethod = CustomLinkMovementMethod(object : CustomLinkMovementMethod.SpanTouchListener {

                    override fun onTouch(spanInput: Any) {
                        val span = spanInput as CustomImageSpan
                        val index = span.getIndexValue()
                        val tagInfoMap = span.tagInfoMap
                        val mentionTagInfoLst = MentionUtil.prepareMentionTagInfoListFromSpan(tagInfoMap, index)
                        if (infoTagFragment == null) {
                            if (mentionTagInfoLst.size > 0) {
                                infoTagFragment = MentionsInfoTagFragment(mentionTagInfoLst)
                                infoTagFragment?.setOnDismissListener(DismissInfoTagCallback(this@DraftsAdapter))
                                infoTagFragment?.show(
                                    (ctx as SocialPostDetailActivity).supportFragmentManager,
                                    "MentionTagInfo"
                                )
                            }
                        }
                    }

                })
                // Under ALL, the mention-supported networks not used by the post are passed on;
                // otherwise only the selected network is. This mirrors the list row.
                CoroutineScope(Dispatchers.IO).launch {
                    val removeNWMentionLst = ArrayList<Int>()
                    val networkMentionSupport = arrayListOf<Int>().apply { addAll(AppConstants.Mention.SUPPORTED_NETWORK) }
                    when((ctx as SocialPostDetailActivity).selectedNetwork){
                        NetworkObject.ALL -> removeNWMentionLst.addAll(networkMentionSupport.also { support -> support.removeAll { draftsNetworkLst.contains(it) } })
                        else -> { removeNWMentionLst.add((ctx as SocialPostDetailActivity).selectedNetwork) }
                    }
                    val socialLink: HashMap<Int, RenderFormatMentionData> = MentionUtil.removeNonRenderingNetwork(removeNWMentionLst,drafts.mentionData)
                    val spannableMentionText = MentionUtil.applyTagInfoToInput(ctx,statusTxt,socialLink)
                    val span = TextParsers.getHashtagsAndURLSpannable(
                        ctx,
                        statusTxt,
                        NetworkObject.ALL,
                        spannableMentionText
                    )

                    // The finished spannable is set on the UI thread inside a try, so a failure is
                    // only logged.
                    RunOnUiThread(ctx).safely {
                        try {
                            holder.status.text = span
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                holder.status.setOnLongClickListener {
                    ClipBoardManager.copy(
                        ctx,
                        statusTxt,
                        ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                    )
                    return@setOnLongClickListener true
                }

                if (drafts.repetitionid.isNotEmpty()) {
                    holder.repeativ.visibility = View.VISIBLE
                    val repeattypetxt =
                        when (drafts.repetitionType) {
                            "1" -> {
                                "Every week, Until "
                            }
                            "2" -> {
                                "Every month, Until "
                            }
                            else -> {
                                ""
                            }
                        }

                    val endDate = DateUtil().getTimeZonedDate(drafts.endtime.toLong())

                    holder.repeattime.text = "$repeattypetxt$endDate - "

                } else if (drafts.repetitionType.isNotEmpty() && !(drafts.isOnline)) {
                    holder.repeativ.visibility = View.VISIBLE
                    val repeattypetxt =
                        when (drafts.repetitionType) {
                            "1" -> {
                                "Every week, Until "
                            }
                            "2" -> {
                                "Every month, Until "
                            }
                            else -> {
                                ""
                            }
                        }

                    val endDate = DateUtil().getTimeZonedDate(drafts.endtime.toLong())

                    holder.repeattime.text = "$repeattypetxt$endDate - "

                } else {
                    holder.repeativ.visibility = View.GONE
                    holder.repeattime.text =
                        ctx.resources?.getString(R.string.label_drafted_networks) + " - "

                }

                // Media take priority over the link card unless the post is set to post as a
                // thumbnail. This is the same rule as the list row.
                if (draftsMedia.isNotEmpty() && !drafts.postasthumbnail) {
                    holder.linkcard.visibility = View.GONE
                    holder.linkTitle.visibility = View.GONE
                    holder.linkContent.visibility = View.GONE

                    holder.imageFrame.visibility = View.VISIBLE

                    if (draftsMedia.size == 1) {
                        holder.dotsFrame.visibility = View.GONE
                    } else {
                        holder.dotsFrame.visibility = View.VISIBLE
                    }
                    // The pager gets the copied media after the default-thumbnail swaps of the
                    // single-network case.
                    holder.imageViewPager.adapter = ImagesAdapter(draftsMedia)
                    holder.dotsIndicator.setViewPager(holder.imageViewPager)
                    (holder.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(holder.dotsIndicator.dataSetObserver)

                } else {
                    holder.imageFrame.visibility = View.GONE
                    if (drafts.linkURL.isNotEmpty()) {
                        holder.linkcard.visibility = View.VISIBLE
                        holder.linkTitle.visibility = View.VISIBLE
                        holder.linkContent.visibility = View.VISIBLE
                        holder.linkTitle.text = drafts.linktitle
                        holder.linkContent.text = drafts.linkdesc
                        CoroutineScope(Dispatchers.Main).launch {
                            Glide.with(ctx)
                                .load(drafts.linkMedia.src.replace("http://", "https://"))
                                .apply(
                                    RequestOptions()
                                        .centerCrop()
                                        .placeholder(R.drawable.ic_link_cont_default_img)
                                )
                                .into(holder.linkImage)
                        }

                        if (drafts.linktitle.isEmpty() || drafts.linkMedia.src.isEmpty()) {
                            holder.linkcard.visibility = View.GONE
                        }
                    } else {
                        holder.linkcard.visibility = View.GONE
                        holder.linkTitle.visibility = View.GONE
                        holder.linkContent.visibility = View.GONE
                    }
                }
                holder.username.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.scheduledtime.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.status.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)

                holder.linkTitle.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.linkContent.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)

                holder.repeattime.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.callToAction.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.ctaLabel.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.viewmore.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                // Only the detail layout has the info footer text, so only this branch sets its
                // font.
                holder.txtInfo.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)

            }
            is VHSocialPostOptions -> {
                // Full bind of an option row reads the model at the position argument. It uses a
                // fixed network-to-icon mapping instead of ResourceManager.
                val detail = draftsViewHolder[position].data as SocialPostOptionDetail
                // Nine networks have explicit icons and names. Any other network leaves the icon
                // and name from the row's previous binding.
                when{
                    detail.network == NetworkObject.FACEBOOK_PAGE ->{
                        holder.networkIcon.setImageResource(R.drawable.ic_facebook_selected)
                        holder.networkName.text = ctx.resources.getString(R.string.network_facebook)
                    }
                    detail.network == NetworkObject.INSTAGRAM_USER -> {
                        holder.networkIcon.setImageResource(R.drawable.ic_instagram_selected)
                        holder.networkName.text = ctx.resources.getString(R.string.network_instagram)
                    }
                    detail.network == NetworkObject.TWITTER_USER -> {
                        holder.networkIcon.setImageResource(R.drawable.ic_twitter_selected)
                        holder.networkName.text = ctx.resources.getString(R.string.network_twitter)
                    }
                    detail.network == NetworkObject.LINKEDIN_USER ->{
                        holder.networkIcon.setImageResource(R.drawable.ic_linkedin_selected)
                        holder.networkName.text = ctx.resources.getString(R.string.network_linkedin_profile)
                    }
                    detail.network == NetworkObject.LINKEDIN_PAGE ->{
                        holder.networkIcon.setImageResource(R.drawable.ic_linkedin_page)
                        holder.networkName.text = ctx.resources.getString(R.string.network_linkedin_page)
                    }
                    detail.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE ->{
                        holder.networkIcon.setImageResource(R.drawable.ic_gmb_selected)
                        holder.networkName.text = ctx.resources.getString(R.string.network_google_my_business)
                    }
                    detail.network == NetworkObject.PINTEREST_USER ->{
                        holder.networkIcon.setImageResource(R.drawable.ic_pinterest_selected)
                        holder.networkName.text = ctx.resources.getString(R.string.network_pinterest)
                    }
                    detail.network == NetworkObject.FACEBOOK_GROUP ->{
                        holder.networkIcon.setImageResource(R.drawable.ic_fb_groups_selected)
                        holder.networkName.text = ctx.resources.getString(R.string.network_facebook_group)
                    }
                    detail.network == NetworkObject.MASTODON ->{
                        holder.networkIcon.setImageResource(R.drawable.ic_mastodon_selected)
                        holder.networkName.text = ctx.resources.getString(R.string.network_mastodon)
                    }
                }

                // Same option codes 1 to 9 as the payload path. An unknown code leaves the
                // previous icon and label.
                when(detail.option){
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
                    4 ->{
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
                        holder .optionIcon.setImageResource(R.drawable.ic_collaborators_info)
                        holder.optionName.text = ctx.resources.getString(R.string.lbl_collaborators)
                    }
                }

                // Header, title and divider visibility follow the model's flags, so a group of
                // options for one network shows a single header.
                holder.titleFrame.visibility = if(detail.showTitle) View.VISIBLE else View.GONE
                holder.networkFrame.visibility = if(detail.showHeader) View.VISIBLE else View.GONE
                holder.divider.visibility = if(detail.showFooter) View.VISIBLE else View.GONE

                // List mode takes precedence over GMB mode. It uses a horizontal collaborators
                // list without item animations and casts detail to ArrayList of Collaborator.
                if(detail.isListView)
                {
                    holder.gmbDetailFrame.visibility = View.GONE
                    holder.detailFrame.visibility = View.GONE
                    holder.detailListFrame.visibility = View.VISIBLE
                    holder.recyclerDetailView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                    holder.recyclerDetailView.itemAnimator = null
                    holder.recyclerDetailView.adapter = CollaboratorsAdapter(detail.detail as ArrayList<Collaborator>)
                }
                else if(detail.isGmb)
                {
                    holder.detailListFrame.visibility = View.GONE
                    holder.gmbDetailFrame.visibility = View.VISIBLE
                    holder.detailFrame.visibility = View.GONE
                    // GMB detail must be a String-to-String HashMap with at least one entry. Its
                    // first key is the button text and its first value the detail text.
                    val gmb = detail.detail as HashMap<String,String>
                    holder.gmbCta.text = gmb.keys.first()
                    holder.gmbDetail.text = gmb.values.first()

                    // Both taps post a link opener to the UI thread. The button frame uses
                    // DraftGmbCtaLinkOpener and the detail text uses DraftGmbDetailLinkOpener.
                    holder.gmbCtaFrame.setOnClickListener {
                        RunOnUiThread(ctx).safely(DraftGmbCtaLinkOpener(gmb,this@DraftsAdapter))
                    }

                    holder.gmbDetail.setOnClickListener {
                        RunOnUiThread(ctx).safely(DraftGmbDetailLinkOpener(gmb,this@DraftsAdapter))
                    }
                }
                else{
                    // Any other detail is shown as plain text through toString.
                    holder.detailListFrame.visibility = View.GONE
                    holder.gmbDetailFrame.visibility = View.GONE
                    holder.detailFrame.visibility = View.VISIBLE
                    holder.detail.text = detail.detail.toString()
                }


                holder.networkName.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.optionName.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.detail.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.title.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.gmbCta.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.gmbDetail.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
            }
            is VHStoriesDraft -> {
                // Story drafts in the list use fixed Facebook and Instagram icons instead of
                // inflating one icon per network.
                holder.imageViewPager.offscreenPageLimit = -1
                val drafts = draftsViewHolder[holder.absoluteAdapterPosition].data as SocialPostModel
                // Both icons are hidden first, so a recycled row starts clean before the filter
                // decides which to show.
                holder.instagram.visibility = View.GONE
                holder.facebook.visibility = View.GONE
                // ALL shows each icon the post targets, dimmed when its channel is not connected.
                // A Facebook or Instagram filter shows only that icon, and any other filter value
                // leaves both hidden.
                when (((ctx as MainActivity).draftsFilterModel.networks)) {
                    NetworkObject.ALL -> {
                        if (drafts.isfacebook) {
                            holder.facebook.visibility = View.VISIBLE
                            holder.facebook.alpha = if(channels.containsKey(NetworkObject.FACEBOOK_PAGE)) 1f else 0.2f
                        } else {
                            holder.facebook.visibility = View.GONE
                            // A hidden icon's alpha is reset to 1 so a later bind that shows it
                            // does not start dimmed.
                            holder.facebook.alpha =1f
                        }

                        if (drafts.isinstagram) {
                            holder.instagram.visibility = View.VISIBLE
                            holder.instagram.alpha = if(channels.containsKey(NetworkObject.INSTAGRAM_USER)) 1f else 0.2f
                        } else {
                            holder.instagram.visibility = View.GONE
                            holder.instagram.alpha =1f
                        }
                    }
                    // Under a single-network filter, only visibility is set, so the icon keeps
                    // whatever alpha it last had.
                    NetworkObject.FACEBOOK_PAGE ->
                        holder.facebook.visibility = View.VISIBLE
                    NetworkObject.INSTAGRAM_USER ->
                        holder.instagram.visibility = View.VISIBLE
                }
                holder.moreFrame.setOnClickListener {
                    ZAnalyticsUtil.addEventNew(
                        ZAEvents.DraftPostGeneral.TapOnButtonForMoreOptions, hashMapOf(
                            Pair(
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS,
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.group
                            )
                        )
                    )
                    showMoreDialog(drafts)
                }
                // Story rows need both new-post and story permission, or approvals permission, on
                // currentBrand. Example: is_newpost_allowed true, is_story_allowed false and
                // approvals false gives GONE.
                if((currentBrand.is_newpost_allowed && currentBrand.is_story_allowed) || currentBrand.is_approvals_allowed){
                    // Because && binds tighter than ||, this reads as (Instagram post and
                    // Instagram connected) or (Facebook post and Facebook connected).
                    if(drafts.isinstagram && channels.containsKey(NetworkObject.INSTAGRAM_USER) || drafts.isfacebook && channels.containsKey(NetworkObject.FACEBOOK_PAGE))
                        holder.moreFrame.visibility = View.VISIBLE
                    else holder.moreFrame.visibility = View.GONE
                }
                else holder.moreFrame.visibility = View.GONE


                holder.headerFrame.setOnClickListener{
                    IntentScreenActions(ctx).openSocialPostDetailPage((ctx as MainActivity).draftsFilterModel.networks,drafts)
                }

                holder.username.text =
                    if (drafts.isOnline) {
                        if (drafts.zuid == SessionManager(ctx).currentZuid) {
                            ctx.resources?.getString(R.string.posts_you)
                        } else {
                            drafts.first_name
                        }
                    } else {
                        ctx.resources?.getString(R.string.posts_you)
                    }
                // Same authenticated avatar request as the regular rows, delivered through
                // StoryImageAction.
                CoroutineScope(Dispatchers.IO).launch {
                    val contactURL =
                        Build(ctx).contactsUrl + "&ID=" + drafts.zuid
                    val glideUrl = GlideUrl(
                        contactURL,
                        LazyHeaders.Builder()
                            .setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                            )
                            .build()
                    )
                    RunOnUiThread(ctx).safely(StoryImageAction(this@DraftsAdapter,glideUrl, holder))
                }
                if(drafts.isOnline) {
                    holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(
                        drafts.scheduledtime.toLong(),
                        ctx
                    )
                } else {
                    holder.scheduledtime.text =
                        DateUtil().getPrettyDateString(
                            drafts.postid.toLong()
                        )
                }
                var statusTxt = drafts.message

                try {
                    val channel =
                        SqlToModel(ctx).getChannelMap(
                            SessionManager(ctx).currentBrandId
                        )
                            .get(NetworkObject.TWITTER_USER)
                    val profileID = channel?.profile_id
                    if (drafts.hasdirectmessage && !profileID.isNullOrEmpty()) {
                        statusTxt += (if (statusTxt.isNotEmpty()) "\n" else "") + "https://twitter.com/messages/compose?recipient_id=" + profileID
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Story text gets only hashtag and URL spans: no mention data is applied, and no
                // mention tap handler is set for story rows.
                CoroutineScope(Dispatchers.IO).launch {
                    val span = TextParsers.getHashtagsAndURLSpannable(
                        ctx,
                        statusTxt,
                        NetworkObject.ALL
                    )
                    // The text, holder and spannable go to StoriesDraftStatusAction on the UI
                    // thread.
                    RunOnUiThread(ctx).safely(StoriesDraftStatusAction(statusTxt,holder,span))
                }
                holder.status.setOnLongClickListener {
                    ClipBoardManager.copy(
                        ctx,
                        statusTxt,
                        ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                    )
                    return@setOnLongClickListener true
                }

                if (drafts.repetitionid.isNotEmpty()) {
                    holder.repeativ.visibility = View.VISIBLE
                    val repeattypetxt =
                        when (drafts.repetitionType) {
                            "1" -> {
                                "Every week, Until "
                            }
                            "2" -> {
                                "Every month, Until "
                            }
                            else -> {
                                ""
                            }
                        }

                    val endDate = DateUtil().getTimeZonedDate(drafts.endtime.toLong())

                    holder.repeattime.text = "$repeattypetxt$endDate - "

                } else if (drafts.repetitionType.isNotEmpty() && !(drafts.isOnline)) {
                    holder.repeativ.visibility = View.VISIBLE
                    val repeattypetxt =
                        when (drafts.repetitionType) {
                            "1" -> {
                                "Every week, Until "
                            }
                            "2" -> {
                                "Every month, Until "
                            }
                            else -> {
                                ""
                            }
                        }

                    val endDate = DateUtil().getTimeZonedDate(drafts.endtime.toLong())

                    holder.repeattime.text = "$repeattypetxt$endDate - "
                } else {
                    holder.repeativ.visibility = View.GONE
                    holder.repeattime.text =
                        ctx.resources?.getString(R.string.label_drafted_networks) + " - "

                }

                // Story media use the post's own media list directly, with no copies and no
                // default-thumbnail handling.
                if (drafts.media.isNotEmpty() && !drafts.postasthumbnail) {

                    holder.imageFrame.visibility = View.VISIBLE

                    if (drafts.media.size == 1) {
                        holder.dotsFrame.visibility = View.GONE
                    } else {
                        holder.dotsFrame.visibility = View.VISIBLE
                    }
                    // A paging ImagesAdapter with a dots indicator, as for regular rows; dots are
                    // hidden for a single item.
                    holder.imageViewPager.adapter = ImagesAdapter(drafts.media)
                    holder.dotsIndicator.setViewPager(holder.imageViewPager)
                    (holder.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(holder.dotsIndicator.dataSetObserver)

                } else {
                    holder.imageFrame.visibility = View.GONE
                }
                holder.username.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.scheduledtime.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.status.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)

                holder.repeattime.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.viewmore.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
            }
            is VHStoriesDraftDetail -> {
                // Story detail rows have no pager limit to set; their media go in a horizontal
                // RecyclerView further down.
                val drafts = draftsViewHolder[holder.absoluteAdapterPosition].data as SocialPostModel
                holder.instagram.visibility = View.GONE
                holder.facebook.visibility = View.GONE
                // Same icon rules as the list story row, but driven by the detail activity's
                // selectedNetwork.
                when ((ctx as SocialPostDetailActivity).selectedNetwork) {
                    NetworkObject.ALL -> {
                        if (drafts.isfacebook) {
                            holder.facebook.visibility = View.VISIBLE
                            holder.facebook.alpha = if(channels.containsKey(NetworkObject.FACEBOOK_PAGE)) 1f else 0.2f
                        } else {
                            holder.facebook.visibility = View.GONE
                            holder.facebook.alpha =1f
                        }

                        if (drafts.isinstagram) {
                            holder.instagram.visibility = View.VISIBLE
                            holder.instagram.alpha = if(channels.containsKey(NetworkObject.INSTAGRAM_USER)) 1f else 0.2f
                        } else {
                            holder.instagram.visibility = View.GONE
                            holder.instagram.alpha =1f
                        }
                    }
                    NetworkObject.FACEBOOK_PAGE ->
                        holder.facebook.visibility = View.VISIBLE
                    NetworkObject.INSTAGRAM_USER ->
                        holder.instagram.visibility = View.VISIBLE
                }
                // The story tag needs both the session brand's story permission and a STORY post
                // type.
                if (brand.is_story_allowed && drafts.network_post_type == NetworkPostType.STORY) holder.storyTagFrame.visibility = View.VISIBLE
                else holder.storyTagFrame.visibility = View.GONE

                var infoTxt = ""
                // Depends on the Facebook icon visibility set just above, so that icon logic must
                // run first. The note needs more than one media item and a visible Facebook icon.
                if (drafts.media.size > 1 && holder.facebook.visibility == View.VISIBLE) {
                    // Keeps only FACEBOOK_PAGE entries from the activity's networks. The names
                    // joined below are therefore all the Facebook display name.
                    val mediaInfo = (ctx as SocialPostDetailActivity).networks.filter { it == NetworkObject.FACEBOOK_PAGE }
                    var infoItemTitle: String = ""
                    mediaInfo.forEach {
                        if (it == NetworkObject.FACEBOOK_PAGE) {
                            if (infoItemTitle.isEmpty()) {
                                infoItemTitle = SocialNetworkUtil.getNetworkDisplayName(it)
                            } else {
                                infoItemTitle += ", " + SocialNetworkUtil.getNetworkDisplayName(it)
                            }
                        }
                    }
                    if (infoItemTitle.isNotEmpty()) {
                        val mediaInfoTxt = ctx.resources.getString(R.string.lbl_media_info, infoItemTitle)
                        infoTxt = mediaInfoTxt
                    }
                }
                // Depends on the Instagram icon visibility set above. It adds the manual story
                // note followed by the learn-more label on its own line.
                if (holder.instagram.visibility == View.VISIBLE && drafts.isIGManualPublish) {
                    holder.infoFooter.visibility = View.VISIBLE
                    val mediaManualPublishFirstTxt = ctx.resources.getString(R.string.lbl_manual_story_info)
                    val mediaManualPublishLearnMore = ctx.resources.getString(R.string.dialog_action_learn_more)
                    // The label is kept as its own line so the exact learn-more string can be
                    // found later and made clickable.
                    val mediaManualPublishTxt = "$mediaManualPublishFirstTxt \n$mediaManualPublishLearnMore"
                    infoTxt += if (infoTxt.isEmpty()) "" else "\n"
                    infoTxt += mediaManualPublishTxt
                }
                // With any note collected, the footer shows. The learn-more text becomes a link
                // when present, and plain text is used otherwise.
                if (infoTxt.isNotEmpty()) {
                    holder.infoFooter.visibility = View.VISIBLE
                    val spannableString = SpannableString(infoTxt)

                    // Opens the story help link
                    val clickableSpan = object : ClickableSpan() {
                        // Reads the help link from SocialPostDetailActivity when tapped, not at
                        // bind time. Any failure, including a null link failing at the !! below,
                        // is caught and only printed.
                        override fun onClick(textView: View) {
                            try {
                                val helpLink = (ctx as SocialPostDetailActivity).igStoryHelpLink
                                val string: String = helpLink?.trim()!!
                                // A blank link after trimming opens nothing.
                                if (string.length > 0) {
                                    val uri: Uri =
                                        Uri.parse(if (!helpLink!!.startsWith("http://", true) && !helpLink.startsWith("https://", true)) "https://" + helpLink else helpLink)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    ctx.startActivity(intent)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Draws the clickable part underlined, in the theme's info strip text
                        // colour, with the regular font.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.setColor(ThemeManager.getColorByThemeAttr(ctx,R.attr.post_info_strip_txt,R.color.post_info_strip_txt))
                            ds.setTypeface(FontsHelper.get(ctx,FontsConstants.REGULAR))
                        }
                    }

                    val infoText = ctx.resources.getString(R.string.dialog_action_learn_more)
                    // The span covers the first occurrence of the learn-more string, from its
                    // start index to start plus its length.
                    if(infoTxt.contains(infoText)){
                        val startIndex = spannableString.indexOf(infoText)
                        val endIndex = startIndex + infoText.length
                        // Set the ClickableSpan to the specified range
                        spannableString.setSpan(
                            clickableSpan,
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.txtInfo.text = spannableString
                        // ClickableSpan only receives taps when the TextView uses
                        // LinkMovementMethod. The transparent highlight removes the tap highlight
                        // box.
                        holder.txtInfo.movementMethod = LinkMovementMethod.getInstance()
                        holder.txtInfo.highlightColor = Color.TRANSPARENT
                    }else{
                        // Without the learn-more string, the notes are set as plain text.
                        holder.txtInfo.text = infoTxt
                    }
                } else holder.infoFooter.visibility = View.GONE

                holder.moreFrame.setOnClickListener {
                    ZAnalyticsUtil.addEventNew(
                        ZAEvents.DraftPostGeneral.TapOnButtonForMoreOptions, hashMapOf(
                            Pair(
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS,
                                ZAnalyticsConstants.DRAFT_POST_GENERAL.group
                            )
                        )
                    )
                    showMoreDialog(drafts)
                }
                // Same story permission and connected-channel rule as the list story row.
                if((currentBrand.is_newpost_allowed && currentBrand.is_story_allowed) || currentBrand.is_approvals_allowed){
                    if(drafts.isinstagram && channels.containsKey(NetworkObject.INSTAGRAM_USER) || drafts.isfacebook && channels.containsKey(NetworkObject.FACEBOOK_PAGE))
                        holder.moreFrame.visibility = View.VISIBLE
                    else holder.moreFrame.visibility = View.GONE
                }
                else holder.moreFrame.visibility = View.GONE


                holder.username.text =
                    if (drafts.isOnline) {
                        if (drafts.zuid == SessionManager(ctx).currentZuid) {
                            ctx.resources?.getString(R.string.posts_you)
                        } else {
                            drafts.first_name
                        }
                    } else {
                        ctx.resources?.getString(R.string.posts_you)
                    }
                // Avatar request as in the other rows, delivered through StoryDetailImageAction.
                CoroutineScope(Dispatchers.IO).launch {
                    val contactURL =
                        Build(ctx).contactsUrl + "&ID=" + drafts.zuid
                    val glideUrl = GlideUrl(
                        contactURL,
                        LazyHeaders.Builder()
                            .setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                            )
                            .build()
                    )
                    RunOnUiThread(ctx).safely(StoryDetailImageAction(this@DraftsAdapter,glideUrl, holder))
                }
                if(drafts.isOnline) {
                    holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(
                        drafts.scheduledtime.toLong(),
                        ctx
                    )
                } else {
                    holder.scheduledtime.text =
                        DateUtil().getPrettyDateString(
                            drafts.postid.toLong()
                        )
                }
                var statusTxt = drafts.message

                try {
                    val channel =
                        SqlToModel(ctx).getChannelMap(
                            SessionManager(ctx).currentBrandId
                        )
                            .get(NetworkObject.TWITTER_USER)
                    val profileID = channel?.profile_id
                    if (drafts.hasdirectmessage && !profileID.isNullOrEmpty()) {
                        statusTxt += (if (statusTxt.isNotEmpty()) "\n" else "") + "https://twitter.com/messages/compose?recipient_id=" + profileID
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Story detail text, like the list story row, gets hashtag and URL spans only,
                // delivered by StoriesDetailStatusAction.
                CoroutineScope(Dispatchers.IO).launch {
                    val span = TextParsers.getHashtagsAndURLSpannable(
                        ctx,
                        statusTxt,
                        NetworkObject.ALL
                    )
                    RunOnUiThread(ctx).safely(StoriesDetailStatusAction(statusTxt,holder,span))
                }
                holder.status.setOnLongClickListener {
                    ClipBoardManager.copy(
                        ctx,
                        statusTxt,
                        ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                    )
                    return@setOnLongClickListener true
                }

                if (drafts.repetitionid.isNotEmpty()) {
                    holder.repeativ.visibility = View.VISIBLE
                    val repeattypetxt =
                        when (drafts.repetitionType) {
                            "1" -> {
                                "Every week, Until "
                            }
                            "2" -> {
                                "Every month, Until "
                            }
                            else -> {
                                ""
                            }
                        }

                    val endDate = DateUtil().getTimeZonedDate(drafts.endtime.toLong())

                    holder.repeattime.text = "$repeattypetxt$endDate - "

                } else if (drafts.repetitionType.isNotEmpty() && !(drafts.isOnline)) {
                    holder.repeativ.visibility = View.VISIBLE
                    val repeattypetxt =
                        when (drafts.repetitionType) {
                            "1" -> {
                                "Every week, Until "
                            }
                            "2" -> {
                                "Every month, Until "
                            }
                            else -> {
                                ""
                            }
                        }

                    val endDate = DateUtil().getTimeZonedDate(drafts.endtime.toLong())

                    holder.repeattime.text = "$repeattypetxt$endDate - "

                } else {
                    holder.repeativ.visibility = View.GONE
                    holder.repeattime.text =
                        ctx.resources?.getString(R.string.label_drafted_networks) + " - "

                }

                // Story detail media are shown in a horizontal list through StoriesMediaAdapter,
                // when present and the post is not set to post as a thumbnail.
                if (drafts.media.isNotEmpty() && !drafts.postasthumbnail) {

                    holder.imageFrame.visibility = View.VISIBLE

                    holder.imagesRecyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                    // Removing the item animator stops change animations in this nested list when
                    // the row is rebound.
                    holder.imagesRecyclerView.itemAnimator = null
                    holder.imagesRecyclerView.adapter = StoriesMediaAdapter(drafts.media, ctx)

                } else {
                    holder.imageFrame.visibility = View.GONE
                }
                holder.username.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.scheduledtime.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.status.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)

                holder.repeattime.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.viewmore.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

                holder.txtInfo.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)
            }

        }
    }

    /**
     * Opens the draft options sheet for a post. Permissions are checked again at tap time against
     * currentBrand: STORY posts need story permission, other posts need new-post permission, and
     * approvals permission allows either.
     */
    private fun showMoreDialog(drafts: SocialPostModel) {
        // Example: a STORY draft with is_story_allowed false and is_approvals_allowed true still
        // opens; the same draft with both false does nothing.
        if ((if (drafts.network_post_type == NetworkPostType.STORY) currentBrand.is_story_allowed else currentBrand.is_newpost_allowed) || currentBrand.is_approvals_allowed
        ) {
            val draftsOptionsFragment = DraftsOptionsFragment()
            val bundle = Bundle()
            // The post travels to DraftsOptionsFragment as a Parcelable under the "DRAFT" key, so
            // SocialPostModel must be Parcelable.
            bundle.putParcelable("DRAFT", drafts)
            draftsOptionsFragment.setArguments(bundle)
            // The sheet is shown with the fragment manager of whichever host ctx is, under the tag
            // "DRAFTOPTIONS".
            if (ctx is SocialPostDetailActivity) {
                draftsOptionsFragment.show(
                    (ctx as SocialPostDetailActivity).supportFragmentManager,
                    "DRAFTOPTIONS"
                )
            } else {
                draftsOptionsFragment.show(
                    (ctx as MainActivity).supportFragmentManager,
                    "DRAFTOPTIONS"
                )
            }
        }
    }

    /**
     * Counts the list currently swapped in by dispatchItems, not one still being diffed.
     */
    override fun getItemCount(): Int {
        return draftsViewHolder.size
    }

    /**
     * Copies the caller's list so later changes to it do not affect the pending diff. The copy
     * goes to the conflated actor. trySend on a conflated channel succeeds while it is open, and
     * its result is ignored.
     */
    fun updateItems(newList: ArrayList<DraftsViewModel>) {
        val list = ArrayList<DraftsViewModel>()
        list.addAll(newList)
        eventActor.trySend(list).isSuccess
    }

    /**
     * Diffs the list currently shown against the new one, on the actor's background coroutine. It
     * then hands the result to dispatchItems for the main-thread swap.
     */
    private fun updateItemsInternal(newDraftsViewModels: ArrayList<DraftsViewModel>) {
        // DiffUtil.calculateDiff with default move detection compares positions through
        // DraftsDiffCallback.
        diffResult = DiffUtil.calculateDiff(DraftsDiffCallback(draftsViewHolder, newDraftsViewModels))
        dispatchItems(newDraftsViewModels, diffResult!!)
    }

    /**
     * Applies a finished diff on the main thread, where RecyclerView requires adapter
     * notifications.
     */
    private fun dispatchItems(
        newDraftsViewModels: ArrayList<DraftsViewModel>,
        diffResult: DiffUtil.DiffResult
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // The list is replaced before dispatching. When RecyclerView reacts to the
            // notifications, getItemCount and binds then read the new list.
            draftsViewHolder = newDraftsViewModels
            diffResult.dispatchUpdatesTo(this@DraftsAdapter)
        }
    }

    /**
     * DiffUtil callback over two DraftsViewModel lists. Rows match by type and postid, and every
     * matched row is reported as changed.
     */
    class DraftsDiffCallback constructor(
        var oldList: ArrayList<DraftsViewModel>,
        var newList: ArrayList<DraftsViewModel>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * A match requires both lists to be non-empty, both items of the same type, a type of
         * DRAFT_TYPE or DRAFT_TYPE_STORIES, and equal postid values. Detail, option and shimmer
         * rows never match, so they are removed and reinserted on each update.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldList.isNotEmpty() && newList.isNotEmpty()) {
                val oldItem: DraftsViewModel = oldList[oldItemPosition]
                val newItem: DraftsViewModel = newList.get(newItemPosition)
                // Both items' data are cast to SocialPostModel before the type check, so every row
                // in both lists must carry a SocialPostModel for this callback.
                val oldModel: SocialPostModel = oldItem.data as SocialPostModel
                val newModel: SocialPostModel = newItem.data as SocialPostModel
                if (oldItem.type == newItem.type) {
                    if (oldItem.type == DraftsViewModel.DRAFT_TYPE ||
                        oldItem.type == DraftsViewModel.DRAFT_TYPE_STORIES
                    ) {
                        // Example: an old and a new DRAFT_TYPE row, both with postid "5", match
                        // and are kept as one item that may move. A new row with another postid is
                        // treated as an insertion.
                        return oldModel.postid == newModel.postid
                    }
                }
                return false
            }
            return false
        }

        /**
         * Returns false in both branches, so DiffUtil reports every matched row as changed.
         * RecyclerView then rebinds those rows through the full bind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldList.isNotEmpty() && !newList.isNotEmpty()) {
                return false
            }
            return false
        }

        /**
         * Returns the base implementation's result, which is null. Changed rows therefore reach
         * onBindViewHolder with an empty payload list and take the full bind path.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            //you can return particular field for changed item.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
