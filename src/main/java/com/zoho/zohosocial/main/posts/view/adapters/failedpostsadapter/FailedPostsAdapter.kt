/*
 * Binds a RecyclerView list of failed social posts and stories, plus per-network option rows,
 * picking one of six holder layouts from each FailedViewModel's type and falling back to a dummy
 * row for any other type. Post and story binds read a SocialPostModel from failedViewHolder, show
 * network icons dimmed when a network is not a key of channels, build the error, repeat and info
 * texts, and start IO coroutines that load the author avatar with an authorization header and
 * style the caption before posting back to the UI thread. List rows read the filter from
 * MainActivity, while detail rows read selectedNetwork and networks from SocialPostDetailActivity,
 * so ctx must be the matching activity. The more-options button goes through showMoreDialog to
 * FailedPostsOptionsFragment, and updateItems swaps in a new list through DiffUtil and
 * FailedPostsDiffCallback.
 */
package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.ErrorMap
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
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
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.FailedPostsDetailItemBinding
import com.zoho.zohosocial.databinding.FailedPostsItemBinding
import com.zoho.zohosocial.databinding.FailedStoriesDetailItemBinding
import com.zoho.zohosocial.databinding.FailedStoriesItemBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import com.zoho.zohosocial.databinding.SocialPostDetailItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.SocialPostOptionDetail
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsOptionsFragment
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.FailedViewModel
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.VHFailedPost
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.VHFailedPostDetail
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.VHFailedStory
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.VHFailedStoryDetail
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.VHShimmer
import com.zoho.zohosocial.main.posts.view.imagetagsandcollab.CollaboratorsAdapter
import com.zoho.zohosocial.main.posts.view.viewmodel.VHSocialPostOptions
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * failedViewHolder is the backing list: getItemViewType, onBindViewHolder and getItemCount read it
 * by position, and updateItems refills the same instance in place. channels maps network ids to
 * channels, and only its keys are read here, to set icon alpha and to gate the more-options
 * button. currentBrand supplies the new-post, story and approval permission flags used for that
 * button and again in showMoreDialog.
 */
class FailedPostsAdapter(
    var failedViewHolder: ArrayList<FailedViewModel> = ArrayList(),
    var instance: Any?,
    var channels: LinkedHashMap<Int, RChannel> = linkedMapOf(),
    var currentBrand: RBrand
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Reassigned from the parent's context each time a holder is created, so onBindViewHolder and
     * showMoreDialog depend on onCreateViewHolder having run at least once; reading a lateinit
     * property before that throws UninitializedPropertyAccessException. Each bind branch casts it
     * to MainActivity or SocialPostDetailActivity according to the holder type.
     */
    lateinit var ctx: Context
    /**
     * Brand fetched from SessionManager in onCreateViewHolder. Only its is_reels_allowed and
     * is_story_allowed flags are read, for the reel and story badges, while every permission check
     * for buttons and the options sheet uses the constructor's currentBrand instead.
     */
    lateinit var brand: RBrand

    /**
     * Holds the mention info dialog while it is on screen. The span touch listeners create a new
     * dialog only while this is null, and the dialog's dismiss callback sets it back to null, so
     * taps on further mentions do nothing until the open dialog is closed.
     */
    internal var infoTagFragment: MentionsInfoTagFragment? = null

    /**
     * Turns the view type from getItemViewType into a binding and its holder. Any type outside the
     * six listed constants gets DummyItemBinding inside VHDummy, so an unexpected row still
     * inflates instead of failing. Every call also refreshes ctx and brand, which all bind
     * branches read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        // One SessionManager supplies currentBrandId and a second looks that brand up; the lookup
        // repeats for every holder created.
        brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        // The inflater is taken from the parent's context, so inflated rows use that activity's
        // theme.
        val layoutinflater = LayoutInflater.from(ctx)
        return if (viewType == FailedViewModel.FAILED_POST_TYPE) {
            val itemBinding = FailedPostsItemBinding.inflate(layoutinflater, parent, false)
            VHFailedPost(itemBinding)
        } else if (viewType == FailedViewModel.FAILED_POST_DETAIL_TYPE) {
            val itemBinding = FailedPostsDetailItemBinding.inflate(layoutinflater, parent, false)
            VHFailedPostDetail(itemBinding)
        } else if (viewType == FailedViewModel.FAILED_POST_OPTIONS) {
            val itemBinding = SocialPostDetailItemBinding.inflate(layoutinflater, parent, false)
            VHSocialPostOptions(itemBinding)
        } else if (viewType == FailedViewModel.FAILED_STORIES_TYPE) {
            val itemBinding = FailedStoriesItemBinding.inflate(layoutinflater, parent, false)
            VHFailedStory(itemBinding)
        } else if (viewType == FailedViewModel.FAILED_STORIES_DETAIL_TYPE) {
            val itemBinding = FailedStoriesDetailItemBinding.inflate(layoutinflater, parent, false)
            VHFailedStoryDetail(itemBinding)
        } else if (viewType == FailedViewModel.SHIMMER_TYPE) {
            val itemBinding = ShimmerViewBinding.inflate(layoutinflater, parent, false)
            VHShimmer(itemBinding)
        } else {
            val itemBinding = DummyItemBinding.inflate(
                LayoutInflater.from(ctx),
                parent,
                false
            )
            VHDummy(itemBinding)
        }
    }

    /**
     * Returns the type stored on the row model; onCreateViewHolder and FailedPostsDiffCallback
     * branch on the same FailedViewModel constants.
     */
    override fun getItemViewType(position: Int): Int {
        return failedViewHolder[position].type
    }

    /**
     * Dispatches on the holder's class rather than the view type, and each branch casts the row's
     * data to the model that layout needs: SocialPostModel for post and story rows,
     * SocialPostOptionDetail for option rows. VHShimmer and VHDummy match no branch and are left
     * exactly as inflated. The post and story branches index failedViewHolder by
     * holder.adapterPosition, while the option branch uses the position argument.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (holder is VHFailedPost) {
            holder.imageViewPager.offscreenPageLimit = -1
            // The cast requires every FAILED_POST_TYPE row to carry a SocialPostModel; any other
            // data type throws ClassCastException here.
            val failedPosts = failedViewHolder[holder.adapterPosition].data as SocialPostModel
            // Networks the post targets. They feed the icon strip when the filter is ALL, the
            // more-button permission check and the mention filtering for the caption.
            val socialPostNetworks = SocialNetworkUtil.getNetworksFromSocialPost(failedPosts)
            /** FILE PREPARING */
            val socialMediaList = ArrayList<SocialMedia>(failedPosts.media.map {
                it.copy()
            })
            // Networks this row stands for: every post network when the filter is ALL, otherwise
            // only the filtered network. The thumbnail check below tests these against the
            // supported-channel lists.
            val postNetWorks = arrayListOf<Int>()

            // The reel badge needs both the brand's reels permission and a post whose
            // network_post_type is REELS; either one alone hides it.
            holder.reelIconFrame.visibility =
                if (brand.is_reels_allowed && failedPosts.network_post_type == NetworkPostType.REELS) {
                    View.VISIBLE
                } else View.GONE
            // Reads the network filter from MainActivity, so VHFailedPost rows may only be bound
            // while ctx is a MainActivity; any other context fails this cast with
            // ClassCastException.
            when ((ctx as MainActivity).failedPostFilterModel.networks) {
                NetworkObject.ALL -> {
                    // A recycled holder still carries the previous post's icons, so the strip is
                    // emptied before new icons are added.
                    holder.lnrNetwork.removeAllViews()
                    val inflater =
                        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    // Each network is recorded in postNetWorks before its icon is looked up,
                    // keeping the order getNetworksFromSocialPost returned.
                    socialPostNetworks.forEach { network ->
                        postNetWorks.add(network)
                        val imageView = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)

                        // A result of -1 is skipped, so such a network still counts in
                        // postNetWorks but gets no icon in the strip.
                        val channel = ResourceManager.getConnectIcon(network)
                        if (channel != -1) {
                            imageView.root.setImageResource(channel)
                            // Networks present as keys of channels draw fully opaque; any other
                            // network draws at 0.2 alpha.
                            imageView.root.alpha = if (channels.containsKey(network)) {
                                1f
                            } else {
                                0.2f
                            }
                            holder.lnrNetwork.addView(imageView.root)
                        }
                    }

                }
                else -> {
                    // With a single-network filter only that network's icon is drawn, whatever
                    // networks the post itself targets, and that one network becomes the whole of
                    // postNetWorks.
                    holder.lnrNetwork.removeAllViews()
                    val inflater =
                        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    val imageView = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)
                    imageView.root.setImageResource(
                        ResourceManager.getConnectIcon(
                            (ctx as MainActivity).failedPostFilterModel.networks
                        )
                    )
                    imageView.root.alpha =
                        if (channels.containsKey((ctx as MainActivity).failedPostFilterModel.networks)) {
                            1f
                        } else {
                            0.2f
                        }
                    holder.lnrNetwork.addView(imageView.root)
                    postNetWorks.add((ctx as MainActivity).failedPostFilterModel.networks)
                }
            }
            // Reached only when the filter is ALL and the post reports no networks, so
            // postNetWorks then holds NetworkObject.ALL itself.
            if (postNetWorks.isEmpty()) {
                postNetWorks.add((ctx as MainActivity).failedPostFilterModel.networks)
            }

            // Chooses per media item whether to fall back to its default thumbnail. The first
            // mediaThumb entry's type selects the internal or external thumbnail support list for
            // this network_post_type, and isShown becomes true when any network in postNetWorks is
            // missing from that list.
            if (socialMediaList.isNotEmpty()) {
                var isShown = false
                socialMediaList.forEach {
                    // An item with no thumbnails yields an empty type, which matches neither
                    // upload constant, so its thumbnail fields stay untouched.
                    val type = it.mediaThumb.let {
                        if (it.isNotEmpty())
                            it.first().type
                        else ""
                    }
                    var intersected = listOf<Int>()
                    if (type == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                        intersected = AppConstants.getInternalThumbSupportedChannels(
                            failedPosts.network_post_type
                        )
                        postNetWorks.forEach {
                            if (!intersected.contains(it)) isShown = true
                        }
                    } else if (type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                        intersected = AppConstants.getExternalThumbSupportedChannels(
                            failedPosts.network_post_type
                        )
                        postNetWorks.forEach {
                            if (!intersected.contains(it)) isShown = true
                        }
                    }

                    // The fallback runs only when a single network is in play: the item takes
                    // thumbnailSrc and size from the mediaThumb entry marked isDefault, or empty
                    // strings when none is marked. Example: postNetWorks holds network N, the
                    // first thumb is INT_IMAGE_UPLOAD and N is absent from the internal list, so
                    // the default thumb's source replaces the item's thumbnail.
                    if (isShown) {
                        if (postNetWorks.size == 1) {
                            val selectedMedia = it.mediaThumb.firstOrNull { it.isDefault }
                            it.thumbnailSrc = selectedMedia?.thumbnailSrc ?: ""
                            it.thumbnailSize = selectedMedia?.size ?: ""
                        }
                    }
                }
            }
            // Logs the more-options analytics event, then opens the options sheet with the
            // holder's adapter position read at tap time, which may differ from the position this
            // row was bound at if the list changed meanwhile.
            holder.moreFrame.setOnClickListener {
                ZAnalyticsUtil.addEventNew(
                    ZAEvents.FailedPostGeneral.TapOnButtonForMoreOptions,
                    eventMap = hashMapOf(
                        ZAnalyticsConstants.FAILED_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.FAILED_POST_GENERAL.group
                    )
                )
                showMoreDialog(failedPosts, holder.adapterPosition)
            }
            // Tapping the header opens the post's detail screen under the current list filter,
            // where the detail holder types take over.
            holder.headerFrame.setOnClickListener {
                IntentScreenActions(ctx).openSocialPostDetailPage(
                    (ctx as MainActivity).failedPostFilterModel.networks,
                    failedPosts
                )
            }

            // The more button shows only if the brand may create or approve posts and at least one
            // of the post's networks is a key of channels. Example: channels has keys A and B,
            // post networks B and C gives VISIBLE; post networks only C gives GONE.
            if ((currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed)
                &&(channels.isNotEmpty() && channels.keys.any { socialPostNetworks.contains(it)})
            ) {
                holder.moreFrame.visibility = View.VISIBLE
            } else {
                holder.moreFrame.visibility = View.GONE
            }

            // Shows the author's first name, or the literal You when the post's zuid equals the
            // session's current zuid.
            holder.username.text =
                if (failedPosts.zuid != SessionManager(ctx).currentZuid) failedPosts.first_name
                else "You"
            // Each bind starts a new coroutine on the IO dispatcher to read the login token off
            // the main thread. The avatar URL is the contacts URL plus &ID= and the author's zuid,
            // sent with an Authorization header made of OAUTHTOKEN, a space and the token. Glide's
            // into() must be called on the main thread, hence the hop through RunOnUiThread.
            CoroutineScope(Dispatchers.IO).launch {
                val api =
                    Build(
                        ctx
                    ).contactsUrl + "&ID=${failedPosts.zuid}"
                val headers = LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                            ctx.applicationContext
                        ).getToken()
                    )
                    .build()
                val glideUrl = GlideUrl(
                    api, headers
                )

                RunOnUiThread(ctx).safely {    Glide.with(ctx)
                    .load(glideUrl)
                    .circleCrop()
                    .into(holder.userImage); }

            }

            // scheduledtime is held as a string and must parse as a Long epoch value, or toLong
            // throws NumberFormatException during bind.
            holder.scheduledtime.text =
                DateUtil().getScheduledPostTimeString(
                    failedPosts.scheduledtime.toLong(),
                    ctx
                )

            val message = failedPosts.message

            // Touches on mention image spans arrive as CustomImageSpan. The span's index and tag
            // map are turned into the mention entries for that tag, and if any exist they are
            // shown in a MentionsInfoTagFragment on MainActivity's fragment manager. The map must
            // be a HashMap of Int to TagInfo for the cast to succeed.
            holder.status.movementMethod = CustomLinkMovementMethod(object : CustomLinkMovementMethod.SpanTouchListener {
                override fun onTouch(value: Any) {
                    val spanTouchObj = value as CustomImageSpan

                    val tagIndex = spanTouchObj.getIndexValue()
                    val tagInfoMap = spanTouchObj.tagInfoMap
                    val mentionTagInfoList =
                        MentionUtil.prepareMentionTagInfoListFromSpan(
                            tagInfoMap as HashMap<Int, TagInfo>,
                            tagIndex
                        )
                    // A touch while a dialog is already open, or on a tag that yields no entries,
                    // does nothing.
                    if (infoTagFragment == null && mentionTagInfoList.size > 0) {
                        infoTagFragment =
                            MentionsInfoTagFragment(mentionTagInfoList)
                        infoTagFragment?.setOnDismissListener(object : MentionsInfoTagFragment.OnDismissCallback {
                            override fun onDismiss() {
                                infoTagFragment = null
                            }
                        })
                        infoTagFragment?.show(
                            (ctx as MainActivity).supportFragmentManager,
                            "MentionTagInfo"
                        )
                    }
                }
            })

            // Builds the styled caption on the IO dispatcher in three steps: mention data is run
            // through removeNonRenderingNetwork with filterNetwork, applied to the message as a
            // SpannableStringBuilder, and that builder is passed to getHashtagsAndURLSpannable so
            // hashtag and URL styling is added across all networks.
            CoroutineScope(Dispatchers.IO).launch {
                var filterNetwork = arrayListOf<Int>()
                val networkToOverride =
                    ArrayList<Int>(AppConstants.Mention.SUPPORTED_NETWORK)
                // With the ALL filter, filterNetwork starts from a copy of the mention-supported
                // networks; with any other filter it holds just that one network.
                if ((ctx as MainActivity).failedPostFilterModel.networks == NetworkObject.ALL) {
                    networkToOverride.removeAll { item ->
                        socialPostNetworks.contains(item) && !AppConstants.Mention.SUPPORTED_NETWORK.contains(item)
                    }
                    filterNetwork = networkToOverride
                } else {
                    filterNetwork.add((ctx as MainActivity).failedPostFilterModel.networks)
                }
                val mentionData =
                    MentionUtil.removeNonRenderingNetwork(
                        filterNetwork,
                        failedPosts.mentionData
                    )
                val r: SpannableStringBuilder = MentionUtil.applyTagInfoToInput(
                    ctx,
                    message,
                    mentionData
                )
                val success = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    message,
                    NetworkObject.ALL,
                    r
                )

                // Text is written only if the status view is visible when the block runs. An empty
                // message sets empty text; otherwise the styled result is set, and any exception
                // while setting it falls back to the plain message.
                RunOnUiThread(ctx).safely {    if (holder.status.visibility == View.VISIBLE) {
                                    if (message.isEmpty()) {
                                        holder.status.visibility = View.VISIBLE
                                        holder.status.text =
                                            ""
                                    } else {
                                        try {
                                            holder.status.text =
                                                success
                                        } catch (e: Exception) {
                                            holder.status.text =
                                                message
                                        }
                                    }
                                }; }

            }

            // A non-empty repetitionid marks a repeating post. type 1 gives the Every week prefix,
            // type 2 gives Every month, any other type gives no prefix, and the end date from
            // getTimeZonedDate is appended with a trailing dash, e.g. Every week, Until <date> - .
            // endtime must parse as a Long.
            if (failedPosts.repetitionid.isNotEmpty()) {
                holder.repeativ.visibility = View.VISIBLE
                var firstLineText: String
                firstLineText = if (failedPosts.type == "1") {
                    "Every week, Until "
                } else if (failedPosts.type == "2") {
                    "Every month, Until "
                } else ""
                val endtime = failedPosts.endtime
                firstLineText += (DateUtil()
                    .getTimeZonedDate(
                        endtime.toLong()
                    ) + " - ")
                holder.repeattime.text = firstLineText
            } else {
                holder.repeativ.visibility = View.GONE
                holder.repeattime.text = ""
            }

            // Media goes to the pager unless the post is published as a link thumbnail, and the
            // dots row hides when there is one item. The indicator is bound to the pager and its
            // dataSetObserver registered on the new ImagesAdapter so the page dots follow the
            // adapter's data.
            if (socialMediaList.isNotEmpty() && !failedPosts.postasthumbnail) {
                holder.imageFrame.visibility = View.VISIBLE
                if (socialMediaList.size == 1)
                    holder.dotsFrame.visibility = View.GONE
                else
                    holder.dotsFrame.visibility = View.VISIBLE
                holder.imageViewPager.adapter =
                    ImagesAdapter(socialMediaList)
                holder.dotsIndicator.setViewPager(holder.imageViewPager)
                (holder.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                    holder.dotsIndicator.dataSetObserver
                )
            } else {
                // Without pager media, a link card is shown when linkURL is set; after the image
                // load is started, the card is hidden again if the title or image source is empty.
                // With no linkURL, card, title and description are all hidden.
                holder.imageFrame.visibility = View.GONE
                if (failedPosts.linkURL.isNotEmpty()) {
                    holder.linkcard.visibility = View.VISIBLE
                    holder.linkTitle.visibility = View.VISIBLE
                    holder.linkContent.visibility = View.VISIBLE
                    holder.linkTitle.text = failedPosts.linktitle
                    holder.linkContent.text = failedPosts.linkdesc
                    Glide.with(ctx as MainActivity)
                        .load(failedPosts.linkMedia.src.replace("http://", "https://"))
                        .apply(
                            RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.ic_link_cont_default_img)
                        )
                        .into(holder.linkImage)
                    if (failedPosts.linktitle.isEmpty() || failedPosts.linkMedia.src.isEmpty()) {
                        holder.linkcard.visibility = View.GONE
                    }

                } else {
                    holder.linkcard.visibility = View.GONE
                    holder.linkTitle.visibility = View.GONE
                    holder.linkContent.visibility = View.GONE
                }
            }

            // Error text prefers errorinfokeys: one line per key made of its network field, a
            // dash, and the message for error_key from ErrorMap, or the generic sorry text when
            // the key is unknown. Example: two keys give 'n1 - msg1', a newline, then 'n2 - msg2'.
            if (failedPosts.errorinfokeys.isNotEmpty()) {
                var infoText = ""
                failedPosts.errorinfokeys.forEachIndexed { index, failedErrorInfoKeys ->
                    infoText += "${failedErrorInfoKeys.network} - "

                    var messageDecoded = false
                    // For this error key the message comes from the errorinfo entry whose network
                    // field is the string 5: its failurestatus, or an empty string when null,
                    // fills reach_invalid_user_tag. Without such an entry the ErrorMap lookup
                    // below is used.
                    if (failedErrorInfoKeys.error_key == "reach.error.instagram.invalid.user.tag") {
                        failedPosts.errorinfo.firstOrNull {
                            it.network == "5"
                        }?.let {
                            messageDecoded = true
                            val invalidUserName = it.failurestatus ?: ""
                            infoText += ctx.resources.getString(
                                R.string.reach_invalid_user_tag,
                                invalidUserName
                            )
                        }
                    }

                    if (!messageDecoded) {
                        // ErrorMap().getMap(ctx) is called afresh for every key.
                        val msg = ErrorMap().getMap(ctx)[failedErrorInfoKeys.error_key]
                            ?: "Sorry, we couldn't publish this."
                        infoText += msg
                    }
                    // The index check puts a newline between entries but none after the last.
                    if (index < failedPosts.errorinfokeys.size - 1)
                        infoText += "\n"
                }
                holder.errorinfo.text = infoText
            } else if (failedPosts.errorinfo.isNotEmpty()) {
                val networksInError = arrayListOf<String>()
                var aggregatedError: String? = null
                failedPosts.errorinfo.forEach { info ->
                    var network = SocialNetworkUtil.getNetworkName(info.network.toIntOrNull() ?: 0)
                        .lowercase(Locale.ROOT)
                    if (network.isNotEmpty()) {
                        // Lowercases the name and uppercases just its first letter, e.g. 'ABC'
                        // becomes 'Abc'; an empty name stays empty but still adds an empty item to
                        // the join.
                        network = network[0].toString().uppercase(Locale.ROOT) + network.substring(1)
                    }
                    networksInError.add(network)
                    if (aggregatedError == null) {
                        aggregatedError = ErrorMap().getMap(ctx)[info.failurestatus]
                    }
                }
                // No space precedes the dash, so two networks read 'Abc, Xyz- message'.
                holder.errorinfo.text = networksInError.joinToString(", ") +
                        (aggregatedError?.let { "- $it" } ?: "- Sorry, we couldn't publish this.")
            } else {
                // With neither errorinfokeys nor errorinfo the row falls back to the generic sorry
                // message.
                holder.errorinfo.text = "Sorry, we couldn't publish this."
            }

            /** Fonts */
            holder.username.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            // Typefaces are reassigned on every bind: semibold for name, time, error text, link
            // title and both CTA labels, regular for the caption and link description.
            holder.scheduledtime.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.errorinfo.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.status.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
            holder.linkTitle.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.linkContent.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
            holder.callToAction.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.ctaLabel.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]

        } else if (holder is VHFailedPostDetail) {

            /** VARIABLES */
            holder.imageViewPager.offscreenPageLimit = -1
            // Same model read as the list row, but this branch runs inside
            // SocialPostDetailActivity and takes selectedNetwork and networks from it in place of
            // MainActivity's filter, so this holder type must only be bound there.
            val failedPosts = failedViewHolder[holder.adapterPosition].data as SocialPostModel
            val socialPostNetworks = SocialNetworkUtil.getNetworksFromSocialPost(failedPosts)
            val socialMediaList = ArrayList<SocialMedia>(failedPosts.media.map {
                it.copy()
            })
            val postNetWorks = arrayListOf<Int>()

            /** DISPLAY CREATION TO NETWORKS AND NETWORK ICONS */

            holder.reelIconFrame.visibility =
                if (brand.is_reels_allowed && failedPosts.network_post_type == NetworkPostType.REELS)
                    View.VISIBLE
                else
                    View.GONE

            // selectedNetwork plays the role of the list filter: ALL draws every post network's
            // icon, any other value draws only that network's icon.
            when ((ctx as SocialPostDetailActivity).selectedNetwork) {
                NetworkObject.ALL -> {
                    holder.lnrNetwork.removeAllViews()
                    val inflater =
                        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    socialPostNetworks.forEach { network ->
                        postNetWorks.add(network)
                        val imageView =
                            ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)

                        val channel = ResourceManager.getConnectIcon(network)
                        if (channel != -1) {
                            imageView.root.setImageResource(channel)
                            imageView.root.alpha = if (channels.containsKey(network)) {
                                1f
                            } else {
                                0.2f
                            }
                            holder.lnrNetwork.addView(imageView.root)
                        }
                    }

                }
                else -> {
                    holder.lnrNetwork.removeAllViews()
                    val inflater =
                        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    val imageView =
                        ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)
                    imageView.root.setImageResource(
                        ResourceManager.getConnectIcon(
                            (ctx as SocialPostDetailActivity).selectedNetwork
                        )
                    )
                    imageView.root.alpha =
                        if (channels.containsKey((ctx as SocialPostDetailActivity).selectedNetwork)) {
                            1f
                        } else {
                            0.2f
                        }
                    holder.lnrNetwork.addView(imageView.root)
                    // As in the list row, a single selected network becomes the whole of
                    // postNetWorks.
                    postNetWorks.add((ctx as SocialPostDetailActivity).selectedNetwork)

                }

            }

            /** DISPLAY INFORMATION */

            val info =
                if (socialMediaList.size > 1 &&
                    (postNetWorks.contains(NetworkObject.PINTEREST_USER) ||
                            postNetWorks.contains(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
                ) {
                    // Media note: with more than one media item and PINTEREST_USER or
                    // GOOGLE_MY_BUSINESS_PAGE among postNetWorks, the display names of those two
                    // networks found in the activity's networks are joined with commas into
                    // lbl_media_info; otherwise the note is empty.
                    var networks = ""
                    (ctx as SocialPostDetailActivity).networks.forEach {
                        if (it == NetworkObject.PINTEREST_USER || it == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                            if (networks.isEmpty())
                                // The first name is added bare and each later one after a comma,
                                // e.g. 'P' then 'P, G'.
                                networks += SocialNetworkUtil.getNetworkDisplayName(it)
                            else
                                networks += ", " +  SocialNetworkUtil.getNetworkDisplayName(it)
                        }
                    }

                    if (networks.isNotEmpty())
                        ctx.resources.getString(
                            R.string.lbl_media_info,
                            networks
                        )
                    else ""
                } else {
                    ""
                }

            // Notes are chained: each step appends its own message on a new line after everything
            // the earlier steps produced. This one adds lbl_manual_post_info when INSTAGRAM_USER
            // is among the networks and the post is flagged isIGManualPublish.
            val infoInstagram =
                if (postNetWorks.contains(NetworkObject.INSTAGRAM_USER) && failedPosts.isIGManualPublish) {
                    val manualIg = ctx.resources.getString(R.string.lbl_manual_post_info)
                    if (info.isNotEmpty()) {
                        info + "\n" + manualIg
                    } else {
                        manualIg
                    }
                } else {
                    info
                }

            // Adds lbl_link_thumbnail_info when TWITTER_USER is among the networks and the post is
            // published as a link thumbnail.
            val infoTwitter =
                if (postNetWorks.contains(NetworkObject.TWITTER_USER) && failedPosts.postasthumbnail) {
                    val ttMsg = ctx.resources.getString(R.string.lbl_link_thumbnail_info)
                    if (infoInstagram.isNotEmpty()) {
                        infoInstagram + "\n" + ttMsg
                    } else {
                        ttMsg
                    }
                } else {
                    infoInstagram
                }

            // Thumbnail note: unlike the list row, the first thumb's type counts only when that
            // thumb is not the default one, and support is checked against the activity's networks
            // rather than postNetWorks.
            var infoThumbnail = infoTwitter
            if (socialMediaList.isNotEmpty()) {
                var isShown = false
                var intersected = listOf<Int>()
                socialMediaList.forEach {
                    val type =
                        it.mediaThumb.let { if (it.isNotEmpty() && !it.first().isDefault) it.first().type else "" }
                    if (type == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                        intersected = AppConstants.getInternalThumbSupportedChannels(
                            failedPosts.network_post_type
                        )
                        (ctx as SocialPostDetailActivity).networks.forEach {
                            if (!intersected.contains(
                                    it
                                )
                            ) isShown = true
                        }
                    } else if (type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                        intersected = AppConstants.getExternalThumbSupportedChannels(
                            failedPosts.network_post_type
                        )
                        (ctx as SocialPostDetailActivity).networks.forEach {
                            if (!intersected.contains(
                                    it
                                )
                            ) isShown = true
                        }
                    }

                    // With several networks, the note names those that do support this thumbnail
                    // type, i.e. are in intersected; with only one network, the item switches to
                    // its default thumbnail as in the list row. Example: networks A and B, only A
                    // in intersected, gives lbl_video_thumbnail_info filled with A's display name.
                    if (isShown) {
                        if ((ctx as SocialPostDetailActivity).networks.size > 1) {
                            var networks = ""
                            (ctx as SocialPostDetailActivity).networks.forEach {
                                if (intersected.contains(it)) {
                                    if (networks.isEmpty())
                                        networks += SocialNetworkUtil.getNetworkDisplayName(it)
                                    else
                                        networks += ", " + SocialNetworkUtil.getNetworkDisplayName(
                                            it
                                        )
                                }
                            }
                            if (networks.isNotEmpty()) {
                                val thumbMsg = ctx.resources.getString(
                                    R.string.lbl_video_thumbnail_info,
                                    networks
                                )
                                // Appended after any earlier notes, on its own line.
                                infoThumbnail = if (infoThumbnail.isNotEmpty()) {
                                    infoThumbnail + "\n" + thumbMsg
                                } else {
                                    thumbMsg
                                }
                            }
                        } else {
                            val selectedMedia = it.mediaThumb.first { it.isDefault }
                            it.thumbnailSrc = selectedMedia.thumbnailSrc!!
                            it.thumbnailSize = selectedMedia.size
                        }
                    }
                }
            }

            // The footer shows only when at least one note was collected; its text is not cleared
            // when hidden.
            if (infoThumbnail.isNotEmpty()) {
                holder.infoFooter.visibility = View.VISIBLE
                holder.txtInfo.text = infoThumbnail
            } else {
                holder.infoFooter.visibility = View.GONE
            }

            // Same analytics event and options sheet as the list row, opened with the position
            // read at tap time.
            holder.moreFrame.setOnClickListener {
                ZAnalyticsUtil.addEventNew(
                    ZAEvents.FailedPostGeneral.TapOnButtonForMoreOptions,
                    eventMap = hashMapOf(
                        ZAnalyticsConstants.FAILED_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.FAILED_POST_GENERAL.group
                    )
                )
                showMoreDialog(
                    failedPosts,
                    holder.adapterPosition
                )
            }

            // Same button rule as the list row: create or approve permission, plus a channels key
            // among the post's networks.
            if ((currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed)
                && (channels.isNotEmpty() && channels.keys.any { socialPostNetworks.contains(it) })
            ) {
                holder.moreFrame.visibility = View.VISIBLE
            } else {
                holder.moreFrame.visibility = View.GONE
            }

            /** DATA BINDING AND FORMATTING */
            holder.username.text =
                if (failedPosts.zuid != SessionManager(ctx).currentZuid) failedPosts.first_name
                else "You"
            // Avatar loading matches the list row: token read on the IO dispatcher, Glide started
            // on the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                val api =
                    Build(
                        ctx
                    ).contactsUrl + "&ID=${failedPosts.zuid}"
                val headers = LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                            ctx.applicationContext
                        ).getToken()
                    )
                    .build()
                val glideUrl = GlideUrl(
                    api, headers
                )

                RunOnUiThread(ctx).safely {    Glide.with(ctx)
                    .load(glideUrl)
                    .circleCrop()
                    .into(holder.userImage); }

            }

            holder.scheduledtime.text =
                DateUtil().getScheduledPostTimeString(
                    failedPosts.scheduledtime.toLong(),
                    ctx
                )

            val message = failedPosts.message

            // Mention taps behave as in the list row, except the dialog goes on
            // SocialPostDetailActivity's fragment manager.
            holder.status.movementMethod =
                CustomLinkMovementMethod(object : CustomLinkMovementMethod.SpanTouchListener {
                    override fun onTouch(value: Any) {
                        val spanTouchObj = value as CustomImageSpan
                        val tagIndex = spanTouchObj.getIndexValue()
                        val tagInfoMap = spanTouchObj.tagInfoMap
                        val mentionTagInfoList = MentionUtil
                            .prepareMentionTagInfoListFromSpan(
                                tagInfoMap as HashMap<Int, TagInfo>,
                                tagIndex)

                        if (infoTagFragment == null && mentionTagInfoList.size > 0) {
                            infoTagFragment = MentionsInfoTagFragment(
                                mentionTagInfoList
                            )
                            infoTagFragment?.setOnDismissListener(
                                object : MentionsInfoTagFragment.OnDismissCallback {
                                    override fun onDismiss() {
                                        infoTagFragment = null
                                    }
                                }
                            )
                            infoTagFragment?.show(
                                (ctx as SocialPostDetailActivity).supportFragmentManager,
                                "MentionTagInfo"

                            )

                        }
                    }
                })

            // Caption styling follows the list row, with selectedNetwork choosing between the
            // mention-supported set and the single network.
            CoroutineScope(Dispatchers.IO).launch {
                var filterNetwork = arrayListOf<Int>()
                val networkToOverride =
                    ArrayList<Int>(AppConstants.Mention.SUPPORTED_NETWORK)
                if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.ALL) {
                    networkToOverride.removeAll { item ->
                        socialPostNetworks.contains(item) && !AppConstants.Mention.SUPPORTED_NETWORK.contains(item)
                    }
                    filterNetwork = networkToOverride
                } else {
                    filterNetwork.add((ctx as SocialPostDetailActivity).selectedNetwork)
                }
                val mentionData =
                    MentionUtil.removeNonRenderingNetwork(
                        filterNetwork,
                        failedPosts.mentionData
                    )
                val r: SpannableStringBuilder = MentionUtil.applyTagInfoToInput(
                    ctx,
                    message,
                    mentionData
                )
                val success = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    message,
                    NetworkObject.ALL,
                    r
                )

                // Same visibility guard and plain-message fallback as the list row.
                RunOnUiThread(ctx).safely {    if (holder.status.visibility == View.VISIBLE) {
                                    if (message.isEmpty()) {
                                        holder.status.visibility = View.VISIBLE
                                        holder.status.text =
                                            ""
                                    } else {
                                        try {
                                            holder.status.text =
                                                success
                                        } catch (e: Exception) {
                                            holder.status.text =
                                                message
                                        }
                                    }
                                }; }

            }

            // Repeat line built exactly as in the list row: weekly or monthly prefix from type,
            // then the end date and a dash.
            if (failedPosts.repetitionid.isNotEmpty()) {
                holder.repeativ.visibility = View.VISIBLE
                var firstLineText: String
                firstLineText = if (failedPosts.type == "1") {
                    "Every week, Until "
                } else if (failedPosts.type == "2") {
                    "Every month, Until "
                } else ""
                val endtime = failedPosts.endtime
                firstLineText += (DateUtil()
                    .getTimeZonedDate(
                        endtime.toLong()
                    ) + " - ")
                holder.repeattime.text = firstLineText
            } else {
                holder.repeativ.visibility = View.GONE
                holder.repeattime.text = ""
            }

            // Pager and dots set up as in the list row, from this bind's media entries with their
            // thumbnail fields already adjusted above.
            if (socialMediaList.isNotEmpty() && !failedPosts.postasthumbnail) {
                holder.imageFrame.visibility = View.VISIBLE
                if (socialMediaList.size == 1)
                    holder.dotsFrame.visibility = View.GONE
                else
                    holder.dotsFrame.visibility = View.VISIBLE
                holder.imageViewPager.adapter =
                    ImagesAdapter(socialMediaList)
                holder.dotsIndicator.setViewPager(holder.imageViewPager)
                (holder.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                    holder.dotsIndicator.dataSetObserver)
            } else {
                holder.imageFrame.visibility = View.GONE
                if (failedPosts.linkURL.isNotEmpty()) {
                    holder.linkcard.visibility = View.VISIBLE
                    holder.linkTitle.visibility = View.VISIBLE
                    holder.linkContent.visibility = View.VISIBLE
                    holder.linkTitle.text = failedPosts.linktitle
                    holder.linkContent.text = failedPosts.linkdesc
                    // The link image load is launched on the Main dispatcher rather than run
                    // inline, so the card-hiding check below runs before Glide is called.
                    CoroutineScope(Dispatchers.Main).launch {
                        Glide.with(ctx as SocialPostDetailActivity)
                            .load(failedPosts.linkMedia.src.replace("http://", "https://"))
                            .apply(
                                RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_link_cont_default_img)
                            )
                            .into(holder.linkImage)
                    }

                    if (failedPosts.linktitle.isEmpty() || failedPosts.linkMedia.src.isEmpty()) {
                        holder.linkcard.visibility = View.GONE
                    }

                } else {
                    holder.linkcard.visibility = View.GONE
                    holder.linkTitle.visibility = View.GONE
                    holder.linkContent.visibility = View.GONE
                }
            }

            /** FONTS */
            holder.username.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            // Detail rows also set the info footer's typeface, which list rows lack.
            holder.scheduledtime.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.status.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
            holder.linkTitle.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.linkContent.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
            holder.callToAction.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.ctaLabel.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.txtInfo.typeface = FontsHelper[ctx, FontsConstants.REGULAR]

        } else if (holder is VHSocialPostOptions) {

            // Option rows use the bind position argument and require SocialPostOptionDetail data;
            // its network picks both the icon and the display name.
            val sData =
                failedViewHolder[position].data as SocialPostOptionDetail
            val icon = ResourceManager.getConnectIcon(sData.network)

            holder.networkIcon.setImageResource(icon)
            holder.networkName.text =
                SocialNetworkUtil.getNetworkDisplayName(sData.network)

            // option picks the row's icon and label: 1 alt text, 2 location, 3 first comment, 4
            // lbl_gmb_add_button, 5 Pinterest board, 6 Pinterest alt text, 7 Pinterest title, 8
            // Pinterest source, 9 collaborators. Any other value leaves icon and label unchanged.
            when (sData.option) {
                1 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_alt_text)
                    holder.optionName.text =
                        ctx.resources.getString(R.string.lbl_alt_txt)
                }
                2 -> {
                    holder.optionIcon.setImageResource(R.drawable.location_icon)
                    holder.optionName.text =
                        ctx.resources.getString(R.string.lbl_location)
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

            // showTitle, showHeader and showFooter each toggle their own frame independently.
            holder.titleFrame.visibility =
                if (sData.showTitle) View.VISIBLE else View.GONE
            holder.networkFrame.visibility =
                if (sData.showHeader) View.VISIBLE else View.GONE
            holder.divider.visibility =
                if (sData.showFooter) View.VISIBLE else View.GONE

            // Exactly one of the three detail frames is shown. isListView is checked first and
            // wins over isGmb. detail is cast per case, so its runtime type must match the flag:
            // ArrayList of Collaborator for the horizontal list, HashMap of String to String for
            // the GMB frame, anything else shown as text.
            if (sData.isListView) {
                 holder.gmbDetailFrame.visibility = View.GONE
                 holder.detailFrame.visibility = View.GONE
                 holder.detailListFrame.visibility = View.VISIBLE
                (holder.recyclerDetailView).layoutManager =
                    LinearLayoutManager(
                        ctx,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                (holder.recyclerDetailView).itemAnimator = null
                (holder.recyclerDetailView).adapter =
                    CollaboratorsAdapter((sData.detail as ArrayList<Collaborator>))
            } else if (sData.isGmb) {
                holder.detailListFrame.visibility = View.GONE
                holder.gmbDetailFrame.visibility = View.VISIBLE
                holder.detailFrame.visibility = View.GONE

                // Only the first key and first value of the map are used: the key as button text,
                // the value as the link.
                val map = sData.detail as HashMap<String, String>

                holder.gmbCta.text = map.keys.first()
                holder.gmbDetail.text = map.values.first()

                // Tapping the button copies its text to the clipboard as plain text with an empty
                // label.
                holder.gmbCtaFrame.setOnClickListener {
                    //copy button text
                    RunOnUiThread(ctx).safely {
                        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("", map.keys.first()))
                    }
                }
                holder.gmbDetail.setOnClickListener {
                    //open website in browser
                    RunOnUiThread(ctx).safely {
                        if (map.values.first().startsWith("https://")||map.values.first().startsWith("http://")) {
                            ctx.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(map.values.first()))
                            )
                        } else {
                            Toast.makeText(
                                    ctx,
                                    ctx.resources.getString(R.string.invalid_url_string),
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

            } else {
                 holder.detailListFrame.visibility = View.GONE
                 holder.gmbDetailFrame.visibility = View.GONE
                 holder.detailFrame.visibility = View.VISIBLE
                 // Any other detail is shown through its toString via the string template.
                 holder.detail.text = "${sData.detail}"
            }


            /** FONTS */
            holder.networkName.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            // Option-row typefaces are all semibold, including the GMB button and detail text.
            holder.optionName.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.detail.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.title.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.gmbCta.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.gmbDetail.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]

        } else if (holder is VHFailedStory) {

            /** VARIABLES */
            holder.imageViewPager.offscreenPageLimit = -1
            // Story rows use fixed facebook and instagram views instead of the icon strip, and
            // both are hidden first so a recycled holder starts from a blank state.
            val failedPosts = failedViewHolder[holder.adapterPosition].data as SocialPostModel

            /** DISPLAY CREATION TO NETWORKS AND NETWORK ICONS */

            holder.instagram.visibility = View.GONE
            holder.facebook.visibility = View.GONE
            // Under ALL each view shows when the post's isfacebook or isinstagram flag is set, at
            // 0.2 alpha when FACEBOOK_PAGE or INSTAGRAM_USER is not a key of channels, and a
            // hidden view has its alpha reset to 1. A FACEBOOK_PAGE or INSTAGRAM_USER filter shows
            // just that view; any other filter leaves both hidden.
            when ((ctx as MainActivity).failedPostFilterModel.networks) {
                NetworkObject.ALL -> {
                    if (failedPosts.isfacebook) {
                        holder.facebook.visibility = View.VISIBLE
                        holder.facebook.alpha =
                            if (channels.containsKey(NetworkObject.FACEBOOK_PAGE)) {
                                1f
                            } else {
                                0.2f
                            }
                    } else {
                        holder.facebook.visibility = View.GONE
                        holder.facebook.alpha = 1f
                    }

                    if (failedPosts.isinstagram) {
                        holder.instagram.visibility = View.VISIBLE
                        holder.instagram.alpha =
                            if (channels.containsKey(NetworkObject.INSTAGRAM_USER)) {
                                1f
                            } else {
                                0.2f
                            }
                    } else {
                        holder.instagram.visibility = View.GONE
                        holder.instagram.alpha = 1f
                    }
                }
                NetworkObject.FACEBOOK_PAGE -> {
                    holder.facebook.visibility = View.VISIBLE
                }
                NetworkObject.INSTAGRAM_USER -> {
                    holder.instagram.visibility = View.VISIBLE
                }
            }

            /** DATA BINDING AND FORMATTING */
            holder.moreFrame.setOnClickListener {
                ZAnalyticsUtil.addEventNew(
                    ZAEvents.FailedPostGeneral.TapOnButtonForMoreOptions,
                    eventMap = hashMapOf(
                        ZAnalyticsConstants.FAILED_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.FAILED_POST_GENERAL.group
                    )
                )
                // Opens the options sheet with the story and its position at tap time, as for
                // posts.
                showMoreDialog(failedPosts, holder.adapterPosition)
            }
            // Stories open the same detail screen as posts, under the current filter.
            holder.headerFrame.setOnClickListener {
                IntentScreenActions(ctx).openSocialPostDetailPage(
                    (ctx as MainActivity).failedPostFilterModel.networks,
                    failedPosts
                )
            }

            // Story rows need new-post and story permission together, or approval permission, plus
            // a channels key matching a network the story targets. Example: isinstagram true,
            // INSTAGRAM_USER in channels and approvals allowed gives VISIBLE.
            if (((currentBrand.is_newpost_allowed && currentBrand.is_story_allowed) || currentBrand.is_approvals_allowed)
                && ((failedPosts.isinstagram && channels.containsKey(NetworkObject.INSTAGRAM_USER)) || (failedPosts.isfacebook && channels.containsKey(NetworkObject.FACEBOOK_PAGE)))
            ) {
                holder.moreFrame.visibility = View.VISIBLE
            } else {
                holder.moreFrame.visibility = View.GONE
            }

            // Author name and avatar follow the post rows.
            holder.username.text =
                if (failedPosts.zuid != SessionManager(ctx).currentZuid) failedPosts.first_name
                else "You"
            CoroutineScope(Dispatchers.IO).launch {
                val api = Build(ctx).contactsUrl + "&ID=${failedPosts.zuid}"
                val headers = LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                            ctx.applicationContext
                        ).getToken()
                    )
                    .build()
                val glideUrl = GlideUrl(
                    api, headers
                )
                RunOnUiThread(ctx).safely {    Glide.with(ctx)
                    .load(glideUrl)
                    .circleCrop()
                    .into(holder.userImage); }
            }

            // scheduledtime must parse as a Long, as for posts.
            holder.scheduledtime.text =
                DateUtil().getScheduledPostTimeString(
                    failedPosts.scheduledtime.toLong(),
                    ctx
                )

            val message = failedPosts.message

            // Stories skip mention rendering: only hashtags and URLs are styled, and the styled
            // text is set without a plain-text fallback.
            CoroutineScope(Dispatchers.IO).launch {
                val success = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    message,
                    NetworkObject.ALL
                )
                RunOnUiThread(ctx).safely {    if (holder.status.visibility == View.VISIBLE) {
                                    if (message.isEmpty()) {
                                        holder.status.visibility = View.VISIBLE
                                        holder.status.text =
                                            ""
                                    } else {
                                        holder.status.text =
                                            success
                                    }
                                }; }

            }

            // Repeat line built as for posts.
            if (failedPosts.repetitionid.isNotEmpty()) {
                holder.repeativ.visibility = View.VISIBLE
                var firstLineText: String
                firstLineText = if (failedPosts.type == "1") {
                    "Every week, Until "
                } else if (failedPosts.type == "2") {
                    "Every month, Until "
                } else ""
                val endtime = failedPosts.endtime

                firstLineText += (DateUtil()
                    .getTimeZonedDate(
                        endtime.toLong()
                    ) + " - ")
                holder.repeattime.text = firstLineText
            } else {
                holder.repeativ.visibility = View.GONE
                holder.repeattime.text = ""
            }

            // Stories hand failedPosts.media to ImagesAdapter as is, without the per-item copies
            // or the thumbnail fallback used for posts.
            if (failedPosts.media.isNotEmpty() && !failedPosts.postasthumbnail) {
                holder.imageFrame.visibility = View.VISIBLE
                if (failedPosts.media.size == 1)
                    holder.dotsFrame.visibility = View.GONE
                else
                    holder.dotsFrame.visibility = View.VISIBLE
                holder.imageViewPager.adapter =
                    ImagesAdapter((failedPosts.media))
                holder.dotsIndicator.setViewPager(holder.imageViewPager)
                (holder.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                    holder.dotsIndicator.dataSetObserver)
            } else {
                holder.imageFrame.visibility = View.GONE
            }

            // Same error text rules as posts, except that no error key is special-cased.
            if (failedPosts.errorinfokeys.isNotEmpty()) {
                var infoText = ""
                failedPosts.errorinfokeys.forEachIndexed { index, failedErrorInfoKeys ->
                    infoText += "${failedErrorInfoKeys.network} - "
                    val msg = ErrorMap().getMap(ctx)[failedErrorInfoKeys.error_key]
                        ?: "Sorry, we couldn't publish this."
                    infoText += msg
                    if (index < failedPosts.errorinfokeys.size - 1)
                        infoText += "\n"
                }
                holder.errorinfo.text = infoText
            } else if (failedPosts.errorinfo.isNotEmpty()) {
                // Same comma-joined network names and first-known ErrorMap message as posts.
                val networksInError = arrayListOf<String>()
                var aggregatedError: String? = null
                failedPosts.errorinfo.forEach { info ->
                    var network = SocialNetworkUtil.getNetworkName(info.network.toIntOrNull() ?: 0)
                        .lowercase(Locale.ROOT)
                    if (network.isNotEmpty()) {
                        network = network[0].toString().uppercase(Locale.ROOT) + network.substring(1)
                    }
                    networksInError.add(network)
                    if (aggregatedError == null) {
                        aggregatedError = ErrorMap().getMap(ctx)[info.failurestatus]
                    }
                }
                holder.errorinfo.text = networksInError.joinToString(", ") +
                        (aggregatedError?.let { "- $it" } ?: "- Sorry, we couldn't publish this.")
            } else {
                holder.errorinfo.text = "Sorry, we couldn't publish this."
            }

            /** Fonts */
            holder.username.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            // Story rows set typefaces on four text views only.
            holder.scheduledtime.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.errorinfo.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.status.typeface = FontsHelper[ctx, FontsConstants.REGULAR]

        } else if (holder is VHFailedStoryDetail) {

            /** VARIABLES */
            val failedPosts = failedViewHolder[holder.adapterPosition].data as SocialPostModel

            /** DISPLAY CREATION TO NETWORKS AND NETWORK ICONS */

            holder.instagram.visibility = View.GONE
            holder.facebook.visibility = View.GONE
            // The network views follow selectedNetwork the same way story list rows follow the
            // list filter.
            when ((ctx as SocialPostDetailActivity).selectedNetwork) {
                NetworkObject.ALL -> {
                    if (failedPosts.isfacebook) {
                        holder.facebook.visibility = View.VISIBLE
                        holder.facebook.alpha =
                            if (channels.containsKey(NetworkObject.FACEBOOK_PAGE)) {
                                1f
                            } else {
                                0.2f
                            }
                    } else {
                        holder.facebook.visibility = View.GONE
                        holder.facebook.alpha = 1f
                    }

                    if (failedPosts.isinstagram) {
                        holder.instagram.visibility = View.VISIBLE
                        holder.instagram.alpha =
                            if (channels.containsKey(NetworkObject.INSTAGRAM_USER)) {
                                1f
                            } else {
                                0.2f
                            }
                    } else {
                        holder.instagram.visibility = View.GONE
                        holder.instagram.alpha = 1f
                    }
                }
                NetworkObject.FACEBOOK_PAGE -> {
                    holder.facebook.visibility = View.VISIBLE
                }
                NetworkObject.INSTAGRAM_USER -> {
                    holder.instagram.visibility = View.VISIBLE
                }
            }

            /** DISPLAY INFORMATION */
            holder.storyTagFrame.visibility = if (brand.is_story_allowed && failedPosts.network_post_type == NetworkPostType.STORY) {
                // The story badge needs the brand's story permission and a STORY
                // network_post_type.
                View.VISIBLE
            } else View.GONE

            // This note reads the facebook view's visibility, which the network block above just
            // set, so that block must run first. It names only FACEBOOK_PAGE from the activity's
            // networks, and only for more than one media item.
            val info =
                if (failedPosts.media.size > 1 && holder.facebook.visibility == View.VISIBLE) {
                    var networks = ""
                    (ctx as SocialPostDetailActivity).networks.forEach {
                        if (it == NetworkObject.FACEBOOK_PAGE) {
                            if (networks.isEmpty())
                                networks += SocialNetworkUtil.getNetworkDisplayName(it)
                            else
                                networks += ", " +  SocialNetworkUtil.getNetworkDisplayName(it)
                        }
                    }
                    if (networks.isNotEmpty())
                        ctx.resources.getString(
                            R.string.lbl_media_info,
                            networks
                        )
                    else ""
                } else {
                    ""
                }
            // The manual story note is lbl_manual_story_info, a space and newline, then the
            // learn-more label, appended after the media note when there is one; it also makes the
            // footer visible.
            val infoInstagram =
                if (holder.instagram.visibility == View.VISIBLE && failedPosts.isIGManualPublish) {
                    holder.infoFooter.visibility = View.VISIBLE
                    val manualIg =
                        ctx.resources.getString(R.string.lbl_manual_story_info) + " \n" + ctx.resources.getString(
                            R.string.dialog_action_learn_more
                        )
                    if (info.isNotEmpty()) {
                        info + "\n" + manualIg
                    } else {
                        manualIg
                    }
                } else {
                    info
                }

            // The learn-more label becomes clickable by finding its first occurrence in the final
            // text and spanning exactly its length. Example: text 'note ' plus a newline, followed
            // by a ten-character label, gives offset 6 and span end 16.
            if(infoInstagram.isNotEmpty()) {
                //Info with help link
                holder.infoFooter.visibility = View.VISIBLE

                val learnMoreMsg = SpannableString(infoInstagram)
                val clickableSpan = object : ClickableSpan() {

                    // Draws the link underlined, in the theme's post_info_strip_txt colour and the
                    // regular font.
                    override fun updateDrawState(drawState: TextPaint) {
                        super.updateDrawState(drawState)
                        drawState.isUnderlineText = true
                        drawState.color =
                            ThemeManager.getColorByThemeAttr(ctx, R.attr.post_info_strip_txt, R.color.post_info_strip_txt)
                        drawState.typeface = FontsHelper[ctx as SocialPostDetailActivity, FontsConstants.REGULAR]
                    }

                    override fun onClick(textView: View) {
                        try {
                            val link =
                                (ctx as SocialPostDetailActivity).igStoryHelpLink
                            val sanitizedWebsiteUrl: String = link?.trim()!!
                            if (sanitizedWebsiteUrl.isNotEmpty()) {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        (if (link.startsWith("http://", true) || link.startsWith(
                                                "https://",
                                                true
                                            )
                                        )
                                            link
                                        else "https://$link")
                                    )
                                )
                                ctx.startActivity(intent)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }

                val learnMoreString = ctx.resources.getString(R.string.dialog_action_learn_more)
                // Without the label in the text, the footer shows plain text with no link.
                val linkFlag = infoInstagram.contains(learnMoreString)
                if (linkFlag) {
                    val clickableLen = learnMoreString.length
                    val spannableOffset = infoInstagram.indexOf(learnMoreString)
                    learnMoreMsg.setSpan(
                        clickableSpan,
                        spannableOffset,
                        spannableOffset + clickableLen,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.txtInfo.text = learnMoreMsg
                    // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
                    // highlight hides the pressed-span background.
                    holder.txtInfo.movementMethod = LinkMovementMethod.getInstance()
                    holder.txtInfo.highlightColor = Color.TRANSPARENT
                } else {
                    holder.txtInfo.text = infoInstagram
                }
            }else
                holder.infoFooter.visibility = View.GONE

            /** DATA BINDING AND FORMATTING */
            holder.moreFrame.setOnClickListener {
                ZAnalyticsUtil.addEventNew(
                    ZAEvents.FailedPostGeneral.TapOnButtonForMoreOptions,
                    eventMap = hashMapOf(
                        ZAnalyticsConstants.FAILED_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.FAILED_POST_GENERAL.group
                    )
                )
                // Same options sheet as the other rows.
                showMoreDialog(
                    failedPosts,
                    holder.adapterPosition
                )
            }

            // Same story permission rule as the story list row.
            if (((currentBrand.is_newpost_allowed && currentBrand.is_story_allowed) || currentBrand.is_approvals_allowed)
                && ((failedPosts.isinstagram && channels.containsKey(NetworkObject.INSTAGRAM_USER)) || (failedPosts.isfacebook && channels.containsKey(NetworkObject.FACEBOOK_PAGE)))
            ) {
                holder.moreFrame.visibility = View.VISIBLE
            } else {
                holder.moreFrame.visibility = View.GONE
            }

            holder.username.text =
                if (failedPosts.zuid != SessionManager(ctx).currentZuid) failedPosts.first_name
                else "You"
            CoroutineScope(Dispatchers.IO).launch {
                val api =
                    Build(
                        ctx
                    ).contactsUrl + "&ID=${failedPosts.zuid}"
                val headers = LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                            ctx.applicationContext
                        ).getToken()
                    )
                    .build()
                val glideUrl = GlideUrl(
                    api, headers
                )
                RunOnUiThread(ctx).safely {    Glide.with(ctx)
                    .load(glideUrl)
                    .circleCrop()
                    .into(holder.userImage); }
            }

            holder.scheduledtime.text =
                DateUtil().getScheduledPostTimeString(
                    failedPosts.scheduledtime.toLong(),
                    ctx
                )

            val message = failedPosts.message

            // Caption styled for hashtags and URLs only, as for story list rows.
            CoroutineScope(Dispatchers.IO).launch {
                val success = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    message,
                    NetworkObject.ALL
                )
                RunOnUiThread(ctx).safely {    if (holder.status.visibility == View.VISIBLE) {
                                    if (message.isEmpty()) {
                                        holder.status.visibility = View.VISIBLE
                                        holder.status.text =
                                            ""
                                    } else {
                                        holder.status.text =
                                            success
                                    }
                                }; }

            }

            // Repeat line built as for posts.
            if (failedPosts.repetitionid.isNotEmpty()) {
                holder.repeativ.visibility = View.VISIBLE
                var firstLineText: String
                firstLineText = if (failedPosts.type == "1") {
                    "Every week, Until "
                } else if (failedPosts.type == "2") {
                    "Every month, Until "
                } else ""
                val endtime = failedPosts.endtime

                firstLineText += (DateUtil()
                    .getTimeZonedDate(
                        endtime.toLong()
                    ) + " - ")
                holder.repeattime.text = firstLineText
            } else {
                holder.repeativ.visibility = View.GONE
                holder.repeattime.text = ""
            }

            if (failedPosts.media.isNotEmpty() && !failedPosts.postasthumbnail) {
                // Story detail shows media in a horizontal RecyclerView through
                // StoriesMediaAdapter instead of a pager.
                holder.imageFrame.visibility = View.VISIBLE
                holder.imagesRecyclerView.layoutManager =
                    LinearLayoutManager(
                        ctx,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                // Item animations are switched off for the media strip.
                holder.imagesRecyclerView.itemAnimator = null
                holder.imagesRecyclerView.adapter =
                    StoriesMediaAdapter(failedPosts.media, ctx)

            } else {
                holder.imageFrame.visibility = View.GONE
            }

            /** Fonts */
            holder.username.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            // The info footer typeface is set twice with the same value.
            holder.scheduledtime.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.status.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
            holder.txtInfo.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
            holder.txtInfo.typeface= FontsHelper[ctx, FontsConstants.REGULAR]

        }

    }

    /**
     * Rechecks permissions when tapped: stories need is_story_allowed, other posts
     * is_newpost_allowed, either can pass through is_approvals_allowed, and at least one of the
     * post's networks must be a key of channels. When all pass, the post goes in as a Parcelable
     * under FAILEDPOST and the position under POS, and the bottom sheet is shown tagged
     * FAILEDPOSTOPTIONS.
     */
    private fun showMoreDialog(
        failedPosts: SocialPostModel,
        pos: Int
    ) {

        val socialPostNetworks = SocialNetworkUtil.getNetworksFromSocialPost(failedPosts)

        if ((if (failedPosts.network_post_type == NetworkPostType.STORY) currentBrand.is_story_allowed else currentBrand.is_newpost_allowed) || currentBrand.is_approvals_allowed ) {
            if ((channels.isNotEmpty() && channels.keys.any { socialPostNetworks.contains(it) })) {
                val bottomSheetFragment = FailedPostsOptionsFragment()
                val bundle = Bundle()
                bundle.putParcelable("FAILEDPOST", failedPosts)
                bundle.putInt("POS", pos)
                bottomSheetFragment.arguments = bundle
                // ctx is tested for SocialPostDetailActivity first; any other context is cast to
                // MainActivity.
                val fm: FragmentManager = if (ctx is SocialPostDetailActivity) {
                    (ctx as SocialPostDetailActivity).supportFragmentManager
                } else {
                    (ctx as MainActivity).supportFragmentManager
                }
                bottomSheetFragment.show(fm,
                    "FAILEDPOSTOPTIONS")
            }
        }
    }

    override fun getItemCount(): Int {
        // Row count is the backing list's size, so it changes only when updateItems or other code
        // mutates failedViewHolder.
        return failedViewHolder.size
    }

    /**
     * The diff is computed against the current list before it is replaced, since the callback
     * holds failedViewHolder by reference; clearing first would diff against an empty list. The
     * same list instance is then refilled, so any caller holding it sees the new rows. Passing the
     * adapter's own list as newList would clear it before addAll, leaving it empty.
     */
    fun updateItems(newList: ArrayList<FailedViewModel>) {
        val diffCallback =
            FailedPostsDiffCallback(failedViewHolder, newList)
        // calculateDiff runs on the calling thread, so updateItems must be called where the
        // adapter may be notified, the main thread.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        failedViewHolder.clear()
        failedViewHolder.addAll(newList)
        diffResult.dispatchUpdatesTo(this@FailedPostsAdapter)
    }

    /**
     * Compares two FailedViewModel snapshots for DiffUtil; only post and story rows are identified
     * through their SocialPostModel data.
     */
    class FailedPostsDiffCallback(
        var oldList: ArrayList<FailedViewModel>,
        var newList: ArrayList<FailedViewModel>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows of different types never match. Post and story rows match when msgid, postid and
         * the row index concatenate to the same string, e.g. msgid a, postid b at index 3 gives
         * 'ab3', so a row at a new index counts as a new item. Rows of any other equal type always
         * match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (oldList[oldItemPosition].type != newList[newItemPosition].type) {
                false
            } else if (oldList[oldItemPosition].type == FailedViewModel.FAILED_POST_TYPE) {
                ("${(oldList[oldItemPosition].data as SocialPostModel).msgid}${(oldList[oldItemPosition].data as SocialPostModel).postid}${oldItemPosition}" == "${(newList[newItemPosition].data as SocialPostModel).msgid}${(newList[newItemPosition].data as SocialPostModel).postid}${newItemPosition}")
            } else if (oldList[oldItemPosition].type == FailedViewModel.FAILED_STORIES_TYPE) {
                ("${(oldList[oldItemPosition].data as SocialPostModel).msgid}${(oldList[oldItemPosition].data as SocialPostModel).postid}${oldItemPosition}" == "${(newList[newItemPosition].data as SocialPostModel).msgid}${(newList[newItemPosition].data as SocialPostModel).postid}${newItemPosition}")
            } else true
        }

        /**
         * Matched rows are always reported unchanged, so DiffUtil sends them no change
         * notification and they are not rebound by an update.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * Uses the base implementation, which returns null, so no partial-bind payloads reach
         * onBindViewHolder.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
