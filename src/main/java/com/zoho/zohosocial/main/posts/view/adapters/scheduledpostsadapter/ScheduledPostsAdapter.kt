/*
 * Binds one RecyclerView list that mixes scheduled posts, scheduled stories, their detail rows,
 * per-network option rows, shimmer placeholders and a dummy fallback, with the layout picked from
 * each ScheduledViewModel's type. onCreateViewHolder stores the parent's context and the session
 * brand in fields that every bind reads. List rows cast that context to MainActivity, and detail
 * rows cast it to SocialPostDetailActivity. Post and story binds share the same steps: network
 * icons with opacity, author image and status text built on IO coroutines and handed back through
 * RunOnUiThread, a repeat label, a media pager or link card, and a more button leading to
 * showMoreDialog. updateItems swaps the backing list and dispatches a DiffUtil result.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.CustomLinkMovementMethod
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.databinding.ScheduledPostsDetailItemBinding
import com.zoho.zohosocial.databinding.ScheduledPostsItemBinding
import com.zoho.zohosocial.databinding.ScheduledStoriesDetailItemBinding
import com.zoho.zohosocial.databinding.ScheduledStoriesItemBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import com.zoho.zohosocial.databinding.SocialPostDetailItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.SocialPostOptionDetail
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.main.posts.view.imagetagsandcollab.CollaboratorsAdapter
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsOptionsFragment
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.ScheduledViewModel
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledPost
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledPostDetail
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledStory
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledStoryDetail
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHShimmer
import com.zoho.zohosocial.main.posts.view.viewmodel.VHSocialPostOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * scheduledViewHolder is the backing list of row models, mutated in place by updateItems. channels
 * maps a network id to its connected RChannel and decides both icon opacity and whether a row's
 * more button appears. currentBrand supplies the permission flags for that button and for
 * showMoreDialog. The brand field, set when views are created, supplies the reels and story flags.
 */
class ScheduledPostsAdapter(private var scheduledViewHolder :ArrayList<ScheduledViewModel> = ArrayList<ScheduledViewModel>(), var instance : Any?, var channels:LinkedHashMap<Int,RChannel> = LinkedHashMap<Int,RChannel>(), var currentBrand: RBrand): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on every onCreateViewHolder from the parent, so any bind relies on a view having been
     * created first. List binds need this to be a MainActivity and detail binds need a
     * SocialPostDetailActivity; any other context makes the casts throw ClassCastException.
     */
    lateinit var ctx: Context
    /**
     * Holds the mention info dialog while it is open. The span touch handlers show a new one only
     * while this is null, and the dismiss callback sets it back to null, so at most one such
     * dialog from this adapter is up at a time.
     */
    var infoTagFragment : MentionsInfoTagFragment? = null
    /**
     * Brand looked up through SessionManager by the current brand id on each view creation. Its
     * is_reels_allowed and is_story_allowed flags gate the reel and story tags, while currentBrand
     * gates the more button.
     */
    lateinit var brand : RBrand

    /**
     * Maps each view type constant to its binding and holder class. Any type not listed gets a
     * DummyItemBinding-backed VHDummy, so an unknown type still yields a holder. ctx and brand are
     * refreshed before inflating because every bind reads them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        val layoutInflater = LayoutInflater.from(ctx)

        return if (viewType == ScheduledViewModel.SCHEDULED_POST_TYPE) {
            val rowItemBinding = ScheduledPostsItemBinding.inflate(layoutInflater, parent, false)
            VHScheduledPost(rowItemBinding)
        } else if (viewType == ScheduledViewModel.SCHEDULED_POST_DETAIL_TYPE) {
            val rowItemBinding = ScheduledPostsDetailItemBinding.inflate(layoutInflater, parent, false)
            VHScheduledPostDetail(rowItemBinding)
        } else if (viewType == ScheduledViewModel.SCHEDULED_POST_OPTIONS) {
            val rowItemBinding = SocialPostDetailItemBinding.inflate(layoutInflater, parent, false)
            VHSocialPostOptions(rowItemBinding)
        } else if (viewType == ScheduledViewModel.SCHEDULED_STORIES_TYPE) {
            val rowItemBinding = ScheduledStoriesItemBinding.inflate(layoutInflater, parent, false)
            VHScheduledStory(rowItemBinding)
        } else if (viewType == ScheduledViewModel.SCHEDULED_STORIES_DETAIL_TYPE) {
            val rowItemBinding = ScheduledStoriesDetailItemBinding.inflate(layoutInflater, parent, false)
            VHScheduledStoryDetail(rowItemBinding)
        } else if (viewType == ScheduledViewModel.SHIMMER_TYPE) {
            val rowItemBinding = ShimmerViewBinding.inflate(layoutInflater, parent, false)
            VHShimmer(rowItemBinding)
        }else {
            val rowItemBinding = DummyItemBinding.inflate(LayoutInflater.from(ctx),parent,false)
            VHDummy(rowItemBinding)
        }
    }

    /**
     * The view type is the model's own type field, so the model list and onCreateViewHolder must
     * use the same constants; a position out of range throws IndexOutOfBoundsException.
     */
    override fun getItemViewType(position: Int): Int {

        return scheduledViewHolder.get(position).type
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so a VHShimmer or VHDummy
     * matches no branch and keeps its inflated state. Post and story branches read their model
     * through holder.adapterPosition, while the options branch uses position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is VHScheduledPost){
            holder.imageViewPager.offscreenPageLimit = -1
            // The cast assumes the list only places a SocialPostModel under this view type.
            val scheduledPosts = scheduledViewHolder.get(holder.adapterPosition).data as SocialPostModel
            val networkIds=SocialNetworkUtil.getNetworksFromSocialPost(scheduledPosts)
            // The thumbnail fallback below writes thumbnailSrc and thumbnailSize on the items of
            // this list, which are built with copy(), and it is this list that later feeds
            // ImagesAdapter.
            val scheduledMedia = ArrayList( scheduledPosts.media.map { it.copy()})
            // Collects the network ids this row stands for, and the thumbnail support check below
            // runs over it.
            val networkList = arrayListOf<Int>()
            // The reel badge needs both the session brand's reels flag and a REELS post type. When
            // either is missing the badge is hidden, which also clears it on a recycled holder.
            holder.reelIconFrame.visibility = if ((brand.is_reels_allowed) && (scheduledPosts.network_post_type == NetworkPostType.REELS)) View.VISIBLE else View.GONE
            // With the filter at NetworkObject.ALL, the row gets one icon per network on the post;
            // otherwise it gets only the filtered network's icon, whether or not the post targets
            // that network.
            if ((ctx as MainActivity).scheduledPostFilterModel.networks == NetworkObject.ALL) {
                // view all network icon
                holder.lnrNetwork.removeAllViews()
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (network in networkIds) {
                    // Every network id enters networkList even when it has no icon, so the
                    // thumbnail check still counts it.
                    networkList.add(network)
                    val rowBinding = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)
                    val view = rowBinding.root
                    val icon = ResourceManager.getConnectIcon(network)
                    // getConnectIcon returns -1 when it has no drawable; such networks are left
                    // out of the icon strip only.
                    if (icon != -1) {
                        view.setImageResource(icon)
                        // An icon shows at full opacity when a connected channel exists for its
                        // network and at 0.2 otherwise. For example, a post to networks 1 and 3
                        // with only 1 in channels shows icon 3 faded.
                        view.alpha = if (channels.contains(network)) 1.0f else 0.2f
                        holder.lnrNetwork.addView(view)
                    }
                }
            } else {
                // show only the filtered network icon
                val network = (ctx as MainActivity).scheduledPostFilterModel.networks
                // Clearing the strip before adding keeps a recycled holder from showing the
                // previous row's icons.
                holder.lnrNetwork.removeAllViews()
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val rowBinding = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)
                val view = rowBinding.root
                view.setImageResource(ResourceManager.getConnectIcon(network))
                view.alpha = if (channels.contains(network)) 1.0f else 0.2f
                holder.lnrNetwork.addView(view)
                networkList.add(network)
            }

            // This only fires when the ALL branch found no networks on the post, so networkList
            // then holds the filter value itself, NetworkObject.ALL.
            if(networkList.isEmpty() ){
                networkList.add((ctx as MainActivity).scheduledPostFilterModel.networks)
            }
            if (scheduledMedia.isNotEmpty()) {

                var shouldReplace = false
                // For each media item, the type of the first mediaThumb entry tells whether a
                // custom thumbnail was uploaded. INT_IMAGE_UPLOAD and EXT_IMAGE_UPLOAD are each
                // checked against the channel list AppConstants gives for this post type, and any
                // network outside that list sets shouldReplace. Media with no thumbs gets an empty
                // string, which matches neither type.
                scheduledMedia.forEach { media ->
                    var thumb : Any?
                    // Check if the custom thumbnail is supported by all networks
                    if(media.mediaThumb.isNotEmpty()){
                        thumb = (media.mediaThumb.first().type)
                    }else{
                        thumb = ""
                    }
                    if (thumb == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                        val internalThumbSupportedChannels = AppConstants.getInternalThumbSupportedChannels(scheduledPosts.network_post_type)
                        networkList.forEach { network ->
                            if (!internalThumbSupportedChannels.contains(network)) {
                                shouldReplace = true
                            }
                        }
                    } else if (thumb == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                        val externalThumbSupportedChannels = AppConstants.getExternalThumbSupportedChannels(scheduledPosts.network_post_type)
                        networkList.forEach { network ->
                            if (!externalThumbSupportedChannels.contains(network)) {
                                shouldReplace = true
                            }
                        }
                    }
                    // The default thumbnail replaces the custom one only when the row stands for
                    // exactly one network; with several networks the custom thumbnail is kept in
                    // this list view. The default is the first mediaThumb entry with isDefault
                    // set.
                    if (shouldReplace && networkList.size == 1) {
                        // Fall back to the default thumbnail
                        val defaultSize = media.mediaThumb.first { it.isDefault }
                        media.thumbnailSrc = defaultSize.thumbnailSrc!!
                        media.thumbnailSize = defaultSize.size
                    }
                }

            }

            // The click handler is reattached on every bind, so it closes over this row's post;
            // showMoreDialog checks permissions again when tapped.
            holder.moreFrame.setOnClickListener{
                ZAnalyticsUtil.addEventNew(ZAEvents.ScheduledPostGeneral.TapOnButtonForMoreOptions,hashMapOf(ZAnalyticsConstants.SCHEDULE_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.SCHEDULE_POST_MORE.group))
                showMoreDialog(scheduledPosts)
            }

            // Needs new-post or approval rights plus at least one connected channel whose network
            // is on the post. For example, with rights granted, channels {1, 2} and post networks
            // [3] there is no overlap, so the button is hidden.
            val canShowMore = ( currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed  ) && channels.isNotEmpty() && channels.keys.any { networkIds.contains(it) }

            holder.moreFrame.visibility = if(canShowMore)View.VISIBLE else View.GONE
            holder.headerFrame.setOnClickListener {
                // Passes the list's current filter value along with the post to the detail page.
                IntentScreenActions(ctx).openSocialPostDetailPage((ctx as MainActivity).scheduledPostFilterModel.networks,scheduledPosts)
            }
            // The user's own posts read "You"; other posts show the author's first name, decided
            // by comparing the post's zuid with the session's zuid.
            holder.username.text = ( if(scheduledPosts.zuid != SessionManager(ctx).currentZuid) scheduledPosts.first_name else "You")
            // status is a var because a direct message link may be appended below. The long-press
            // copy and the mention pass both use that final value.
            var status = scheduledPosts.message
            // The image URL and the token lookup run on an IO coroutine, and Glide then loads into
            // the view through RunOnUiThread. The request carries an authorization header made of
            // APIHeaders.OAUTHTOKEN, a space and the token, and the image is circle-cropped.
            CoroutineScope(Dispatchers.IO).launch {
                val drawerimage = Build(ctx).contactsUrl + "&ID=" + scheduledPosts.zuid
                val imgURL = GlideUrl(drawerimage,LazyHeaders.Builder()
                    .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+ LoginApiManager(ctx.applicationContext).getToken())
                    .build())
                RunOnUiThread(ctx).safely{
                    Glide.with(ctx).load(imgURL).circleCrop().into(holder.userImage)
                }
            }
            // The scheduled time is stored as a string and converted with toLong before DateUtil
            // formats it.
            holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(scheduledPosts.scheduledtime.toLong(),ctx)

            /* Twitter Direct Message */
            try {
                // Reads the channel map for the current brand. When the post has a direct message
                // and the TWITTER_USER channel has a non-empty profile id, a compose link carrying
                // that id is appended to status, after a newline unless status is empty. Any
                // exception in this block leaves status as it was.
                val sqlToModel = SqlToModel(ctx)
                val channelMap = sqlToModel.getChannelMap(SessionManager(ctx).currentBrandId)
                val channel = channelMap[NetworkObject.TWITTER_USER]
                val profileID = channel?.profile_id
                if (scheduledPosts.hasdirectmessage && !profileID.isNullOrEmpty()) {
                    status += (if(status.isNotEmpty())"\n" else "") + "https://twitter.com/messages/compose?recipient_id=$profileID"
                }
            } catch (e: Exception) {}

            // Touching a CustomImageSpan builds the mention tag list from the span's map and
            // index. The dialog opens only when none is open and the list is non-empty. The cast
            // assumes only CustomImageSpan objects reach this listener.
            holder.status.movementMethod = CustomLinkMovementMethod(object : CustomLinkMovementMethod.SpanTouchListener {
                override fun onTouch(any: Any) {
                    val customImageSpan = any as CustomImageSpan
                    val indexValue = customImageSpan.getIndexValue()
                    val tagInfoMap = customImageSpan.tagInfoMap
                    val tagInfoList = MentionUtil.prepareMentionTagInfoListFromSpan(tagInfoMap,indexValue)
                    if((infoTagFragment==null) && (tagInfoList.size>0)){
                        infoTagFragment= MentionsInfoTagFragment(tagInfoList)
                        infoTagFragment?.setOnDismissListener(object : MentionsInfoTagFragment.OnDismissCallback { override fun onDismiss() { infoTagFragment = null } })
                        infoTagFragment?.show((ctx as MainActivity).supportFragmentManager,"MentionTagInfo")
                    }
                }
            })
            // Mention tags render only for networks that both support mentions and apply to this
            // row. With the ALL filter that is SUPPORTED_NETWORK intersected with the post's
            // networks, otherwise just the selected network; for example, supported [1, 2, 5] and
            // post networks [2, 3] keep [2]. The tagged text is passed with the raw status to
            // getHashtagsAndURLSpannable, and the result is set on the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                // Mention and hashtag rendering runs off the UI thread
                val networkToProcess = ArrayList<Int>()
                val totalNetWork = arrayListOf<Int>().apply { addAll(AppConstants.Mention.SUPPORTED_NETWORK) }
                val selectedNetwork = (ctx as MainActivity).scheduledPostFilterModel.networks
                if (selectedNetwork == NetworkObject.ALL) {
                    totalNetWork.removeAll { !networkIds.contains(it) }
                    networkToProcess.addAll(totalNetWork)
                } else {
                    networkToProcess.add(selectedNetwork)
                }
                val mentionInfoListNetworkBased = MentionUtil.removeNonRenderingNetwork(networkToProcess, scheduledPosts.mentionData)
                val taggedStatus = MentionUtil.applyTagInfoToInput(ctx, status, mentionInfoListNetworkBased)
                val clickableStatus = TextParsers.getHashtagsAndURLSpannable(ctx, status, NetworkObject.ALL, taggedStatus)
                RunOnUiThread(ctx).safely{
                    holder.status.text = clickableStatus
                }
            }
            // A long press copies the plain status, including any appended direct message link,
            // rather than the styled text; returning true consumes the event.
            holder.status.setOnLongClickListener {
                ClipBoardManager.copy(ctx, status,ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }
            // A non-empty repetitionid marks a repeating post. A repetitionType of "1" gives the
            // weekly label, "2" the monthly label, and anything else no label. For example, type
            // "1" yields the weekly label, a space, the zoned end date, then " - ". Non-repeating
            // posts show the scheduled-networks label instead.
            if (scheduledPosts.repetitionid.length > 0) {
                holder.repeativ.visibility = View.VISIBLE
                val repeattype = if(scheduledPosts.repetitionType =="1") ctx.resources.getString(R.string.label_every_week_until)+" " else if(scheduledPosts.repetitionType =="2") ctx.resources.getString(R.string.label_every_month_until)+" " else ""
                holder.repeattime.text = repeattype+DateUtil().getTimeZonedDate(scheduledPosts.endtime.toLong())+" - "
            } else {
                holder.repeativ.visibility = View.GONE
                holder.repeattime.text = ctx.resources.getString(R.string.label_scheduled_networks)+" - "
            }
            // Media goes to the pager unless postasthumbnail is set. In that case, or when there
            // is no media, the link card path runs instead.
            if (scheduledMedia.isNotEmpty()&&!scheduledPosts.postasthumbnail){
                holder.linkcard.visibility = View.GONE
                holder.linkTitle.visibility = View.GONE
                holder.linkContent.visibility = View.GONE
                holder.imageFrame.visibility = View.VISIBLE
                // Dots appear only when there is more than one item to page through.
                if(scheduledMedia.size == 1)
                    holder.dotsFrame.visibility = View.GONE
                else
                    holder.dotsFrame.visibility = View.VISIBLE
                // Each bind creates a new ImagesAdapter. The dots indicator is attached to the
                // pager and registered as the adapter's observer, so its dot count follows the
                // adapter's data.
                holder.imageViewPager.adapter = ImagesAdapter(scheduledMedia)
                holder.dotsIndicator.setViewPager(holder.imageViewPager)
                (holder.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(holder.dotsIndicator.dataSetObserver)
            }else{
                holder.imageFrame.visibility = View.GONE
                // An empty linkURL hides the card together with its title and description.
                if(scheduledPosts.linkURL.isNotEmpty()){
                    holder.linkcard.visibility = View.VISIBLE
                    holder.linkTitle.visibility = View.VISIBLE
                    holder.linkContent.visibility = View.VISIBLE
                    holder.linkcard.setOnClickListener {
                        try {
                            val url = if (scheduledPosts.linkURL?.lowercase()?.contains("http://") == false && scheduledPosts.linkURL?.lowercase()?.contains("https://") == false) "https://".plus(scheduledPosts.linkURL) else scheduledPosts.linkURL
                            val linkUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            ContextCompat.startActivity(ctx, linkUrlIntent, null)
                        } catch (e: Exception) {
                        }
                    }

                    holder.linkTitle.text = scheduledPosts.linktitle
                    holder.linkContent.text = scheduledPosts.linkdesc
                    // linkMedia.src is loaded exactly as given, with no authorization header,
                    // unlike the author image.
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(scheduledPosts.linkMedia.src).into(holder.linkImage)
                        }
                    }
                    // A missing title or description hides only the card frame; the title and
                    // description views stay visible, one of them holding empty text.
                    if((scheduledPosts.linktitle.isEmpty())||(scheduledPosts.linkdesc.isEmpty())){
                        holder.linkcard.visibility = View.GONE
                    }
                }else{
                    holder.linkcard.visibility = View.GONE
                    holder.linkTitle.visibility = View.GONE
                    holder.linkContent.visibility = View.GONE
                }

            }

            // Typefaces are applied on every bind, including to views hidden above, so recycled
            // holders always carry the same fonts.
            holder.username.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.scheduledtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.repeattime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.callToAction.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.ctaLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }else if(holder is VHScheduledPostDetail){
            holder.imageViewPager.offscreenPageLimit = -1
            // Mirrors the list post row, but the filter comes from
            // SocialPostDetailActivity.selectedNetwork and that activity's networks list, and an
            // info footer collects per-network notices.
            val scheduledPosts = scheduledViewHolder.get(holder.adapterPosition).data as SocialPostModel
            val networkIds=SocialNetworkUtil.getNetworksFromSocialPost(scheduledPosts)
            val scheduledMedia = ArrayList( scheduledPosts.media.map { it.copy()})

            holder.reelIconFrame.visibility = GONE
            holder.reelIconFrame.visibility = if ((brand.is_reels_allowed) && (scheduledPosts.network_post_type == NetworkPostType.REELS)) VISIBLE else GONE

            val networkList = arrayListOf<Int>()
            // With ALL, each of the post's networks gets an icon and enters networkList; otherwise
            // only selectedNetwork does. The icons use the same opacity rule as the list row.
            if ((ctx as SocialPostDetailActivity).selectedNetwork == NetworkObject.ALL) {
                // view all network icon
                holder.lnrNetwork.removeAllViews()
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (network in networkIds) {

                    val rowBinding = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)
                    val view = rowBinding.root
                    view.setImageResource(ResourceManager.getConnectIcon(network))
                    view.alpha = if (channels.contains(network)) 1.0f else 0.2f
                    holder.lnrNetwork.addView(view)
                    networkList.add(network)
                }
            } else {
                // show only the selected network icon
                val network = (ctx as SocialPostDetailActivity).selectedNetwork
                holder.lnrNetwork.removeAllViews()
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val rowBinding = ImageviewChannelBinding.inflate(inflater, holder.lnrNetwork, false)
                val view = rowBinding.root
                view.setImageResource(ResourceManager.getConnectIcon(network))
                view.alpha = if (channels.contains(network)) 1.0f else 0.2f
                holder.lnrNetwork.addView(view)
                networkList.add(network)
            }
            var info = ""
            // Posts with more than one media item aimed at PINTEREST_USER or
            // GOOGLE_MY_BUSINESS_PAGE get the media notice. The names come from the activity's
            // networks list, not from networkList, and are joined with ", ". For example, when
            // both networks are present, two display names in the activity's order fill
            // lbl_media_info.
            if (scheduledPosts.media.size>1&&(networkList.contains(NetworkObject.PINTEREST_USER)||networkList.contains(
                    NetworkObject.GOOGLE_MY_BUSINESS_PAGE))) {
                var network: String = ""
                for(item in (ctx as SocialPostDetailActivity).networks){
                    if((item == NetworkObject.PINTEREST_USER)|| (item ==
                                NetworkObject.GOOGLE_MY_BUSINESS_PAGE)){
                        if(network.isEmpty()){
                            network = SocialNetworkUtil.getNetworkDisplayName(item)
                        }else{
                            network += ", "+SocialNetworkUtil.getNetworkDisplayName(item)
                        }
                    }
                }
                info = if(network.isNotEmpty()) ctx.resources.getString(R.string.lbl_media_info, network)
                else ""
            }
            // Each later notice is appended after a newline, or becomes the whole text while info
            // is still empty, so notices stack in the order media, manual publish, link thumbnail,
            // video thumbnail.
            if (networkList.contains(NetworkObject.INSTAGRAM_USER)&&scheduledPosts.isIGManualPublish) {
                val infostr = ctx.resources.getString(R.string.lbl_manual_post_info)
                info = if(info.isNotEmpty()) info + "\n" + infostr else infostr
            }

            if (networkList.contains(NetworkObject.TWITTER_USER)&&scheduledPosts.postasthumbnail) {
                val infostr = ctx.resources.getString(R.string.lbl_link_thumbnail_info)
                info = if(info.isNotEmpty()) info + "\n" + infostr else infostr
            }
            if (scheduledMedia.isNotEmpty()) {
                var shouldReplace = false
                var supportedNetworks = listOf<Int>()
                scheduledMedia.forEach { media ->

                    var thumb: Any?
                    // Check if the custom thumbnail is supported by all networks
                    thumb = if ((media.mediaThumb.isNotEmpty() && !media.mediaThumb.first().isDefault)) (media.mediaThumb.first().type) else ""
                    // Here a thumbnail counts as custom only when the first mediaThumb entry is
                    // not the default one. The supported list is checked against every network in
                    // the activity's networks list, not just the network shown in this row.
                    if (thumb == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                        supportedNetworks = AppConstants.getInternalThumbSupportedChannels(scheduledPosts.network_post_type)
                        (ctx as SocialPostDetailActivity).networks.forEach { network ->
                            if (!supportedNetworks.contains(network)) {
                                shouldReplace = true
                            }
                        }

                    } else if (thumb == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                        supportedNetworks = AppConstants.getExternalThumbSupportedChannels(scheduledPosts.network_post_type)
                        (ctx as SocialPostDetailActivity).networks.forEach { network ->
                            if (!supportedNetworks.contains(network)) {
                                shouldReplace = true
                            }
                        }
                    }
                    // With more than one activity network, an unsupported custom thumbnail is kept
                    // and a lbl_video_thumbnail_info notice names the networks that do support it.
                    // With a single network, the default thumbnail is swapped in instead. For
                    // example, networks [1, 4] with supported [1] produce a notice naming only
                    // network 1's display name.
                    if (shouldReplace) {
                        if( (ctx as SocialPostDetailActivity).networks.size > 1 ){
                            var network: String = ""
                            for(item in (ctx as SocialPostDetailActivity).networks){

                                if(supportedNetworks.contains(item)){
                                    if(network.isEmpty()){
                                        network = SocialNetworkUtil.getNetworkDisplayName(item)
                                    }else{
                                        network += ", "+SocialNetworkUtil.getNetworkDisplayName(item)
                                    }
                                }
                            }
                            if(network.isNotEmpty()){
                                val infostr = ctx.resources.getString(R.string.lbl_video_thumbnail_info, network)
                                info = if(info.isNotEmpty()) info + "\n" + infostr else infostr
                            }
                        }else{
                            // Fall back to the default thumbnail
                            val defaultSize = media.mediaThumb.first { it.isDefault }
                            media.thumbnailSrc = defaultSize.thumbnailSrc!!
                            media.thumbnailSize = defaultSize.size
                        }
                    }
                }

            }


            // The footer is hidden when no notice applied, which also clears it on a recycled
            // holder.
            if (info.isNotEmpty()) {
                holder.infoFooter.visibility = VISIBLE
                holder.txtInfo.text = info

            }else{
                holder.infoFooter.visibility = GONE
            }
            holder.moreFrame.setOnClickListener{
                ZAnalyticsUtil.addEventNew(ZAEvents.ScheduledPostGeneral.TapOnButtonForMoreOptions,hashMapOf(ZAnalyticsConstants.SCHEDULE_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.SCHEDULE_POST_MORE.group))
                showMoreDialog(scheduledPosts)
            }

            val canShowMore = ( currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed  ) && channels.isNotEmpty() && channels.keys.any { networkIds.contains(it) }


            holder.moreFrame.visibility = if(canShowMore)View.VISIBLE else View.GONE
            holder.username.text = ( if(scheduledPosts.zuid != SessionManager(ctx).currentZuid) scheduledPosts.first_name else "You")
            var status = scheduledPosts.message
            CoroutineScope(Dispatchers.IO).launch {
                val drawerimage = Build(ctx).contactsUrl + "&ID=" + scheduledPosts.zuid
                val imgURL = GlideUrl(drawerimage,LazyHeaders.Builder()
                    .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+ LoginApiManager(ctx.applicationContext).getToken())
                    .build())
                RunOnUiThread(ctx).safely{
                    Glide.with(ctx).load(imgURL).circleCrop().into(holder.userImage)
                }
            }
            holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(scheduledPosts.scheduledtime.toLong(), ctx)

            /* Twitter Direct Message */
            try {
                val sqlToModel = SqlToModel(ctx)
                val channelMap = sqlToModel.getChannelMap(SessionManager(ctx).currentBrandId)
                val channel = channelMap[NetworkObject.TWITTER_USER]
                val profileID = channel?.profile_id
                if (scheduledPosts.hasdirectmessage && !profileID.isNullOrEmpty()) {
                    status += (if(status.isNotEmpty())"\n" else "") + "https://twitter.com/messages/compose?recipient_id=$profileID"
                }
            } catch (e: Exception) {}
            // In detail rows the mention dialog is shown on SocialPostDetailActivity's fragment
            // manager, since these rows live in that activity.
            holder.status.movementMethod = CustomLinkMovementMethod(object : CustomLinkMovementMethod.SpanTouchListener {
                override fun onTouch(any: Any) {
                    val customImageSpan = any as CustomImageSpan
                    val indexValue = customImageSpan.getIndexValue()
                    val tagInfoMap = customImageSpan.tagInfoMap
                    val tagInfoList = MentionUtil.prepareMentionTagInfoListFromSpan(tagInfoMap,indexValue)
                    if((infoTagFragment==null) && (tagInfoList.size>0)){
                        infoTagFragment= MentionsInfoTagFragment(tagInfoList)
                        infoTagFragment?.setOnDismissListener(object : MentionsInfoTagFragment.OnDismissCallback { override fun onDismiss() { infoTagFragment = null } })
                        infoTagFragment?.show((ctx as SocialPostDetailActivity).supportFragmentManager,"MentionTagInfo")
                    }
                }
            })
            // Same mention and hashtag pass as the list row, but the network choice comes from the
            // detail activity's selectedNetwork.
            CoroutineScope(Dispatchers.IO).launch {
                val networkToProcess = ArrayList<Int>()
                val totalNetWork = arrayListOf<Int>().apply { addAll(AppConstants.Mention.SUPPORTED_NETWORK) }
                val selectedNetwork = (ctx as SocialPostDetailActivity).selectedNetwork
                if (selectedNetwork == NetworkObject.ALL) {
                    totalNetWork.removeAll { !networkIds.contains(it) }
                    networkToProcess.addAll(totalNetWork)
                } else {
                    networkToProcess.add(selectedNetwork)
                }
                val mentionInfoListNetworkBased = MentionUtil.removeNonRenderingNetwork(networkToProcess, scheduledPosts.mentionData)
                val taggedStatus = MentionUtil.applyTagInfoToInput(ctx, status, mentionInfoListNetworkBased)
                val clickableStatus = TextParsers.getHashtagsAndURLSpannable(ctx, status, NetworkObject.ALL, taggedStatus)
                RunOnUiThread(ctx).safely{
                    holder.status.text = clickableStatus
                }
            }
            holder.status.setOnLongClickListener {
                ClipBoardManager.copy(ctx, status,ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }
            if (scheduledPosts.repetitionid.length > 0) {
                holder.repeativ.visibility = View.VISIBLE
                val repeattype = if(scheduledPosts.repetitionType =="1") ctx.resources.getString(R.string.label_every_week_until)+" " else if(scheduledPosts.repetitionType =="2") ctx.resources.getString(R.string.label_every_month_until)+" " else ""
                holder.repeattime.text = repeattype+DateUtil().getTimeZonedDate(scheduledPosts.endtime.toLong())+" - "
            } else {
                holder.repeativ.visibility = View.GONE
                holder.repeattime.text = ctx.resources.getString(R.string.label_scheduled_networks)+" - "
            }
            if (scheduledMedia.isNotEmpty()&&!scheduledPosts.postasthumbnail){
                holder.linkcard.visibility = View.GONE
                holder.linkTitle.visibility = View.GONE
                holder.linkContent.visibility = View.GONE
                holder.imageFrame.visibility = View.VISIBLE
                if(scheduledMedia.size == 1)
                    holder.dotsFrame.visibility = View.GONE
                else
                    holder.dotsFrame.visibility = View.VISIBLE
                holder.imageViewPager.adapter = ImagesAdapter(scheduledMedia)
                holder.dotsIndicator.setViewPager(holder.imageViewPager)
                (holder.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(holder.dotsIndicator.dataSetObserver)
            }else{
                holder.imageFrame.visibility = View.GONE
                if(scheduledPosts.linkURL.isNotEmpty()){
                    holder.linkcard.visibility = View.VISIBLE
                    holder.linkTitle.visibility = View.VISIBLE
                    holder.linkContent.visibility = View.VISIBLE
                    holder.linkcard.setOnClickListener {
                        try {
                            val url = if (scheduledPosts.linkURL?.lowercase()?.contains("http://") == false && scheduledPosts.linkURL?.lowercase()?.contains("https://") == false) "https://".plus(scheduledPosts.linkURL) else scheduledPosts.linkURL
                            val linkUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            ContextCompat.startActivity(ctx, linkUrlIntent, null)
                        } catch (e: Exception) {
                        }
                    }

                    holder.linkTitle.text = scheduledPosts.linktitle
                    holder.linkContent.text = scheduledPosts.linkdesc
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(scheduledPosts.linkMedia.src).into(holder.linkImage)
                        }
                    }
                    if((scheduledPosts.linktitle.isEmpty())||(scheduledPosts.linkdesc.isEmpty())){
                        holder.linkcard.visibility = View.GONE
                    }
                }else{
                    holder.linkcard.visibility = View.GONE
                    holder.linkTitle.visibility = View.GONE
                    holder.linkContent.visibility = View.GONE
                }

            }
            holder.username.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.scheduledtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.repeattime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.callToAction.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.ctaLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.txtInfo.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
        else if(holder is VHSocialPostOptions){

            // Options rows carry a SocialPostOptionDetail and are read by the bind position.
            val socialPostDetails = scheduledViewHolder.get(position).data as SocialPostOptionDetail
            val network = socialPostDetails.network
            val iconResource = ResourceManager.getConnectIcon(network)

            holder.networkIcon.setImageResource(iconResource)
            holder.networkName.text = SocialNetworkUtil.getNetworkDisplayName(network)
            // Option codes map to an icon and a label: 1 alt text, 2 location, 3 first comment, 4
            // lbl_gmb_add_button, 5 board, 6 the alt text variant, 7 title, 8 source, 9
            // collaborators. Any other code leaves whatever icon and label the recycled holder
            // last had.
            when(socialPostDetails.option){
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
                8 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_cta_type)
                    holder.optionName.text = ctx.resources.getString(R.string.pinterest_options_source)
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
                9 -> {
                    holder.optionIcon.setImageResource(R.drawable.ic_collaborators_info)
                    holder.optionName.text = ctx.resources.getString(R.string.lbl_collaborators)
                }
                else -> {}
            }

            // The title, network header and divider each follow their own flag on the detail
            // model.
            holder.titleFrame.visibility = if(socialPostDetails.showTitle) View.VISIBLE else View.GONE
            holder.networkFrame.visibility = if(socialPostDetails.showHeader) View.VISIBLE else View.GONE
            holder.divider.visibility = if(socialPostDetails.showFooter) View.VISIBLE else View.GONE
            // Exactly one of the three detail frames is made visible: a horizontal collaborators
            // list for isListView, a CTA label and link for isGmb, and otherwise the detail's
            // toString text. isListView is checked first, so it wins when both flags are set.
            if(socialPostDetails.isListView) {

                holder.gmbDetailFrame.visibility = View.GONE
                holder.detailFrame.visibility = View.GONE
                holder.detailListFrame.visibility = View.VISIBLE
                holder.recyclerDetailView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                holder.recyclerDetailView.itemAnimator = null
                // detail must hold an ArrayList of Collaborator here; the cast is unchecked, so a
                // different element type only fails once CollaboratorsAdapter reads it.
                holder.recyclerDetailView.adapter = CollaboratorsAdapter(socialPostDetails.detail as ArrayList<Collaborator>)

            }else if(socialPostDetails.isGmb){
                // detail is read as a map whose first key is the CTA label and whose first value
                // is the URL; with an empty map, first() throws NoSuchElementException.
                val map: HashMap<String, String> = socialPostDetails.detail as HashMap<String, String>
                holder.detailListFrame.visibility = View.GONE
                holder.gmbDetailFrame.visibility = View.VISIBLE
                holder.detailFrame.visibility = View.GONE
                holder.gmbCta.text = map.keys.first()
                holder.gmbDetail.text = map.values.first()

                // Both the CTA frame and the detail text open the first map value with
                // ACTION_VIEW; unlike the link card, no scheme is added.
                holder.gmbCtaFrame.setOnClickListener{
                    RunOnUiThread(ctx).safely{
                        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(map.values.first())))
                    }
                }

                holder.gmbDetail.setOnClickListener{
                    RunOnUiThread(ctx).safely{
                        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(map.values.first())))
                    }
                }


            }else if(!socialPostDetails.isGmb){
                holder.detailListFrame.visibility = View.GONE
                holder.gmbDetailFrame.visibility = View.GONE
                holder.detailFrame.visibility = View.VISIBLE
                holder.detail.text = socialPostDetails.detail.toString()
            }

            holder.networkName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.optionName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.detail.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.title.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.gmbCta.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.gmbDetail.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
        else if(holder is VHScheduledStory){
            // Story rows use two fixed views named facebook and instagram instead of inflated
            // icons.
            holder.imageViewPager.offscreenPageLimit = -1

            val scheduledStory = scheduledViewHolder.get(holder.adapterPosition).data as SocialPostModel
            // Both icons start hidden. With the ALL filter, each appears if the story targets that
            // network and is faded to 0.2 when no matching channel is connected; a specific filter
            // shows only that network's icon.
            holder.instagram.visibility = View.GONE
            holder.facebook.visibility = View.GONE
            val selectedNetwork = (ctx as MainActivity).scheduledPostFilterModel.networks
            if (selectedNetwork == NetworkObject.ALL) {
                if (scheduledStory.isfacebook) {
                    holder.facebook.visibility = View.VISIBLE
                    holder.facebook.alpha = if (channels.containsKey(NetworkObject.FACEBOOK_PAGE)) 1.0f else 0.2f
                } else {
                    holder.facebook.visibility = View.GONE
                    holder.facebook.alpha = 1.0f
                }
                if (scheduledStory.isinstagram) {
                    holder.instagram.visibility = View.VISIBLE
                    holder.instagram.alpha = if (channels.containsKey(NetworkObject.INSTAGRAM_USER)) 1.0f else 0.2f
                } else {
                    holder.instagram.visibility = View.GONE
                    holder.instagram.alpha = 1.0f
                }
            } else if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                holder.facebook.visibility = View.VISIBLE
            } else if (selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                holder.instagram.visibility = View.VISIBLE
            }
            holder.moreFrame.setOnClickListener{
                ZAnalyticsUtil.addEventNew(ZAEvents.ScheduledPostGeneral.TapOnButtonForMoreOptions,hashMapOf(ZAnalyticsConstants.SCHEDULE_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.SCHEDULE_POST_MORE.group))
                showMoreDialog(scheduledStory)
            }
            holder.headerFrame.setOnClickListener {
                IntentScreenActions(ctx).openSocialPostDetailPage((ctx as MainActivity).scheduledPostFilterModel.networks,scheduledStory)
            }

            // The more button needs either new-post and story rights together or approval rights,
            // and the story must target a network that has a connected channel. For example,
            // approval rights alone, isinstagram set and INSTAGRAM_USER in channels make it
            // visible.
            holder.moreFrame.visibility = if((( currentBrand.is_newpost_allowed && currentBrand.is_story_allowed ) || ( currentBrand.is_approvals_allowed) ) && ((scheduledStory.isinstagram && channels.containsKey(NetworkObject.INSTAGRAM_USER)) || (scheduledStory.isfacebook && channels.containsKey(NetworkObject.FACEBOOK_PAGE)))) View.VISIBLE else View.GONE
            holder.username.text = ( if(scheduledStory.zuid != SessionManager(ctx).currentZuid) scheduledStory.first_name else "You")
            var status = scheduledStory.message
            CoroutineScope(Dispatchers.IO).launch {
                val drawerimage = Build(ctx).contactsUrl + "&ID=" + scheduledStory.zuid
                val imgURL = GlideUrl(drawerimage,LazyHeaders.Builder()
                    .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+ LoginApiManager(ctx.applicationContext).getToken())
                    .build())
                RunOnUiThread(ctx).safely{
                    Glide.with(ctx).load(imgURL).circleCrop().into(holder.userImage)
                }
            }
            holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(scheduledStory.scheduledtime.toLong(), ctx)

            /* Twitter Direct Message */
            try {
                val sqlToModel = SqlToModel(ctx)
                val channelMap = sqlToModel.getChannelMap(SessionManager(ctx).currentBrandId)
                val channel = channelMap[NetworkObject.TWITTER_USER]
                val profileID = channel?.profile_id
                if (scheduledStory.hasdirectmessage && !profileID.isNullOrEmpty()) {
                    status += (if(status.isNotEmpty())"\n" else "") + "https://twitter.com/messages/compose?recipient_id=$profileID"
                }
            } catch (e: Exception) {}
            // The raw status is shown at once as spannable text with link movement, then replaced
            // by the hashtag and URL spannable from the IO coroutine; story rows skip the mention
            // pass.
            holder.status.movementMethod = LinkMovementMethod.getInstance()
            holder.status.setText(status, TextView.BufferType.SPANNABLE)
            CoroutineScope(Dispatchers.IO).launch {
                val clickableStatus = TextParsers.getHashtagsAndURLSpannable(ctx, status, NetworkObject.ALL)
                RunOnUiThread(ctx).safely{
                    holder.status.text = clickableStatus
                }
            }
            holder.status.setOnLongClickListener {
                ClipBoardManager.copy(ctx, status,ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }
            if (scheduledStory.repetitionid.length > 0) {
                holder.repeativ.visibility = View.VISIBLE
                val repeattype = if(scheduledStory.repetitionType =="1") ctx.resources.getString(R.string.label_every_week_until)+" " else if(scheduledStory.repetitionType =="2") ctx.resources.getString(R.string.label_every_month_until)+" " else ""
                holder.repeattime.text = repeattype+DateUtil().getTimeZonedDate(scheduledStory.endtime.toLong())+" - "
            } else {
                holder.repeativ.visibility = View.GONE
                holder.repeattime.text = ctx.resources.getString(R.string.label_scheduled_networks)+" - "
            }
            // Story media uses the pager with the same dots rule as posts, built directly on the
            // model's own media list.
            if (scheduledStory.media.isNotEmpty()&&!scheduledStory.postasthumbnail){
                holder.imageFrame.visibility = View.VISIBLE
                if(scheduledStory.media.size == 1)
                    holder.dotsFrame.visibility = View.GONE
                else
                    holder.dotsFrame.visibility = View.VISIBLE
                holder.imageViewPager.adapter = ImagesAdapter(scheduledStory.media)
                holder.dotsIndicator.setViewPager(holder.imageViewPager)
                (holder.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(holder.dotsIndicator.dataSetObserver)
            }else{
                holder.imageFrame.visibility = View.GONE
            }

            holder.username.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.scheduledtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.repeattime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }else if(holder is VHScheduledStoryDetail){
            // Story detail reads selectedNetwork and networks from SocialPostDetailActivity and
            // adds the story tag and an info footer with a clickable learn-more link.
            val scheduledStory = scheduledViewHolder.get(holder.adapterPosition).data as SocialPostModel
            holder.instagram.visibility = View.GONE
            holder.facebook.visibility = View.GONE
            holder.storyTagFrame.visibility = View.GONE
            val selectedNetwork = (ctx as SocialPostDetailActivity).selectedNetwork
            if (selectedNetwork == NetworkObject.ALL) {
                if (scheduledStory.isfacebook) {
                    holder.facebook.visibility = View.VISIBLE
                    holder.facebook.alpha = if (channels.containsKey(NetworkObject.FACEBOOK_PAGE)) 1.0f else 0.2f
                } else {
                    holder.facebook.visibility = View.GONE
                    holder.facebook.alpha = 1.0f
                }
                if (scheduledStory.isinstagram) {
                    holder.instagram.visibility = View.VISIBLE
                    holder.instagram.alpha = if (channels.containsKey(NetworkObject.INSTAGRAM_USER)) 1.0f else 0.2f
                } else {
                    holder.instagram.visibility = View.GONE
                    holder.instagram.alpha = 1.0f
                }
            } else if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                holder.facebook.visibility = View.VISIBLE
            } else if (selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                holder.instagram.visibility = View.VISIBLE
            }
            // The story tag needs the session brand's story flag and a STORY post type.
            holder.storyTagFrame.visibility = if( brand.is_story_allowed && scheduledStory.network_post_type == NetworkPostType.STORY ) VISIBLE else GONE
            var info = ""
            // This notice depends on the facebook icon's visibility set above, so that visibility
            // has to be decided before this point. The name comes from FACEBOOK_PAGE entries in
            // the activity's networks list.
            if (scheduledStory.media.size>1&&holder.facebook.visibility == View.VISIBLE) {
                var network: String = ""
                for(item in (ctx as SocialPostDetailActivity).networks){
                    if(item == NetworkObject.FACEBOOK_PAGE){
                        if(network.isEmpty()){
                            network = SocialNetworkUtil.getNetworkDisplayName(item)
                        }else{
                            network += ", "+SocialNetworkUtil.getNetworkDisplayName(item)
                        }
                    }
                }
                info = if(network.isNotEmpty()) ctx.resources.getString(R.string.lbl_media_info, network) else ""
            }
            // For manual-publish stories shown with the instagram icon, the notice ends with the
            // learn-more label on its own line, so that label can be made clickable below.
            if (holder.instagram.visibility == View.VISIBLE&&scheduledStory.isIGManualPublish) {
                holder.infoFooter.visibility = View.VISIBLE
                val infostr  = ctx.resources.getString(R.string.lbl_manual_story_info) +
                                    " \n"+
                                    ctx.resources.getString(R.string.dialog_action_learn_more)
                info = if(info.isNotEmpty()) info + "\n" + infostr else infostr
            }
            if (info.isNotEmpty()) {
                holder.infoFooter.visibility = VISIBLE
                // Only the first occurrence of the learn-more label receives the clickable span.
                // When the label is absent, plain text is set and no span or movement method is
                // added.
                val infoStr = SpannableString(info)
                val detailActivity = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        try {
                            val urlString = (ctx as SocialPostDetailActivity).igStoryHelpLink!!
                            if (urlString.trim().isNotEmpty()) {
                                val url = if (!urlString.startsWith("http://", true) && !urlString.startsWith("https://", true)) "https://".plus(urlString) else urlString
                                val linkUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                ctx.startActivity(linkUrlIntent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The span is drawn underlined, in the theme's info strip colour and the
                    // regular font, instead of the default link style.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color  = ThemeManager.getColorByThemeAttr(ctx, R.attr.post_info_strip_txt, R.color.post_info_strip_txt)
                        ds.typeface = FontsHelper.get(ctx as SocialPostDetailActivity, FontsConstants.REGULAR)
                    }
                }
                val textToBeCustomized = ctx.resources.getString(R.string.dialog_action_learn_more)
                if (info.contains(textToBeCustomized)) {
                    val startIndexOfTextToBeCustomized = infoStr.indexOf(textToBeCustomized)
                    infoStr.setSpan(detailActivity, startIndexOfTextToBeCustomized, startIndexOfTextToBeCustomized + textToBeCustomized.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.txtInfo.text = infoStr
                    holder.txtInfo.movementMethod = LinkMovementMethod.getInstance()
                    // A transparent highlight keeps the tapped span from showing the selection
                    // colour.
                    holder.txtInfo.highlightColor = Color.TRANSPARENT
                }
                else{
                    holder.txtInfo.text = info
                }


            }else{
                holder.infoFooter.visibility = GONE
            }

            holder.moreFrame.setOnClickListener{
                ZAnalyticsUtil.addEventNew(ZAEvents.ScheduledPostGeneral.TapOnButtonForMoreOptions,hashMapOf(ZAnalyticsConstants.SCHEDULE_POST_GENERAL.Events.TAP_ON_BUTTON_FOR_MORE_OPTIONS to ZAnalyticsConstants.SCHEDULE_POST_MORE.group))
                showMoreDialog(scheduledStory)
            }
            holder.moreFrame.visibility = if((( currentBrand.is_newpost_allowed && currentBrand.is_story_allowed ) || ( currentBrand.is_approvals_allowed) ) && ((scheduledStory.isinstagram && channels.containsKey(NetworkObject.INSTAGRAM_USER)) || (scheduledStory.isfacebook && channels.containsKey(NetworkObject.FACEBOOK_PAGE)))) View.VISIBLE else View.GONE
            holder.username.text = ( if(scheduledStory.zuid != SessionManager(ctx).currentZuid) scheduledStory.first_name else "You")
            var status = scheduledStory.message
            CoroutineScope(Dispatchers.IO).launch {
                val drawerimage = Build(ctx).contactsUrl + "&ID=" + scheduledStory.zuid
                val imgURL = GlideUrl(drawerimage,LazyHeaders.Builder()
                    .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+ LoginApiManager(ctx.applicationContext).getToken())
                    .build())
                RunOnUiThread(ctx).safely{
                    Glide.with(ctx).load(imgURL).circleCrop().into(holder.userImage)
                }
            }
            holder.scheduledtime.text = DateUtil().getScheduledPostTimeString(scheduledStory.scheduledtime.toLong(), ctx)

            /* Twitter Direct Message */
            try {
                val sqlToModel = SqlToModel(ctx)
                val channelMap = sqlToModel.getChannelMap(SessionManager(ctx).currentBrandId)
                val channel = channelMap[NetworkObject.TWITTER_USER]
                val profileID = channel?.profile_id
                if (scheduledStory.hasdirectmessage && !profileID.isNullOrEmpty()) {
                    status += (if(status.isNotEmpty())"\n" else "") + "https://twitter.com/messages/compose?recipient_id=$profileID"
                }
            } catch (e: Exception) {}
            holder.status.movementMethod = LinkMovementMethod.getInstance()
            holder.status.setText(status, TextView.BufferType.SPANNABLE)
            CoroutineScope(Dispatchers.IO).launch {
                val clickableStatus = TextParsers.getHashtagsAndURLSpannable(ctx, status, NetworkObject.ALL)
                RunOnUiThread(ctx).safely{
                    holder.status.text = clickableStatus
                }
            }
            holder.status.setOnLongClickListener {
                ClipBoardManager.copy(ctx, status,ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }
            if (scheduledStory.repetitionid.length > 0) {
                holder.repeativ.visibility = View.VISIBLE
                val repeattype = if(scheduledStory.repetitionType =="1") ctx.resources.getString(R.string.label_every_week_until)+" " else if(scheduledStory.repetitionType =="2") ctx.resources.getString(R.string.label_every_month_until)+" " else ""
                holder.repeattime.text = repeattype+DateUtil().getTimeZonedDate(scheduledStory.endtime.toLong())+" - "
            } else {
                holder.repeativ.visibility = View.GONE
                holder.repeattime.text = ctx.resources.getString(R.string.label_scheduled_networks)+" - "
            }
            // Story detail shows media in a horizontal RecyclerView with StoriesMediaAdapter
            // rather than in a pager, with the item animator removed.
            if (scheduledStory.media.isNotEmpty()&&!scheduledStory.postasthumbnail){
                holder.imageFrame.visibility = View.VISIBLE
                holder.imagesRecyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                holder.imagesRecyclerView.itemAnimator = null
                holder.imagesRecyclerView.adapter = StoriesMediaAdapter(scheduledStory.media,ctx)
            }else{
                holder.imageFrame.visibility = View.GONE
            }

            holder.username.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.scheduledtime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            holder.repeattime.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.viewmore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.txtInfo.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)


        }
    }

    /**
     * The permissions are checked again at tap time: stories need is_story_allowed and other posts
     * need is_newpost_allowed, either of these or is_approvals_allowed is enough, and one of the
     * post's networks must have a connected channel. The post is passed to
     * ScheduledPostsOptionsFragment as a parcelable under SCHEDULEDPOST and shown on the detail
     * activity's fragment manager when ctx is one, otherwise on MainActivity's.
     */
    private fun showMoreDialog(scheduledPosts: SocialPostModel) {
        val networkIds=SocialNetworkUtil.getNetworksFromSocialPost(scheduledPosts)
        val canShowMore = (
                (if (scheduledPosts.network_post_type == NetworkPostType.STORY) currentBrand.is_story_allowed else currentBrand.is_newpost_allowed)
                        || currentBrand.is_approvals_allowed ) && channels.isNotEmpty() && channels.keys.any { networkIds.contains(it) }
        if(canShowMore) {
            val optionsFragment = ScheduledPostsOptionsFragment()
            val bundle = Bundle()
            bundle.putParcelable("SCHEDULEDPOST", scheduledPosts)
            optionsFragment.arguments = bundle
            if(ctx is SocialPostDetailActivity) optionsFragment.show((ctx as SocialPostDetailActivity).supportFragmentManager, "SCHEDULEOPTIONS")
            else optionsFragment.show((ctx as MainActivity).supportFragmentManager,"SCHEDULEOPTIONS")
        }
    }
    override fun getItemCount(): Int {
        return scheduledViewHolder.size
    }

    /**
     * ScheduledPostsDiffCallback keeps scheduledViewHolder itself as oldList, so the diff must be
     * computed before clear(); computed afterwards, it would compare against an empty list.
     * newList must be a different list object, because clearing the backing list before addAll
     * would otherwise empty it too. Updates are dispatched only after the list holds the new
     * items.
     */
    fun updateItems(newList:ArrayList<ScheduledViewModel>){
        val diffResult = DiffUtil.calculateDiff(ScheduledPostsDiffCallback(scheduledViewHolder,newList))
        scheduledViewHolder.clear()
        scheduledViewHolder.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Items match only when their types are equal. Scheduled post and story items must also agree
     * on postid, msgid and calendarId, and items of any other type match whenever their types are
     * equal. For example, two SCHEDULED_POST_TYPE rows with the same postid and msgid but
     * different calendarId count as one removal plus one insertion.
     */
    class ScheduledPostsDiffCallback(var oldList:ArrayList<ScheduledViewModel>, var newList :ArrayList<ScheduledViewModel>):
        DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if(oldList[oldItemPosition].type != newList[newItemPosition].type) false
            else{
                if(oldList[oldItemPosition].type == ScheduledViewModel.SCHEDULED_POST_TYPE){
                    if((oldList[oldItemPosition].data as SocialPostModel).postid != (newList[newItemPosition].data as SocialPostModel).postid) false
                    else if((oldList[oldItemPosition].data as SocialPostModel).msgid != (newList[newItemPosition].data as SocialPostModel).msgid) false
                    else if((oldList[oldItemPosition].data as SocialPostModel).calendarId != (newList[newItemPosition].data as SocialPostModel).calendarId) false
                    else true
                } else if(oldList[oldItemPosition].type == ScheduledViewModel.SCHEDULED_STORIES_TYPE){
                    if((oldList[oldItemPosition].data as SocialPostModel).postid != (newList[newItemPosition].data as SocialPostModel).postid) false
                    else if((oldList[oldItemPosition].data as SocialPostModel).msgid != (newList[newItemPosition].data as SocialPostModel).msgid) false
                    else if((oldList[oldItemPosition].data as SocialPostModel).calendarId != (newList[newItemPosition].data as SocialPostModel).calendarId) false
                    else true
                }else{
                    true
                }

            }
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Defers to DiffUtil.Callback, which returns null, so changes carry no payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

        /**
         * Every matched pair counts as unchanged, so dispatchUpdatesTo sends no change
         * notification for it; only insertions, removals and moves reach the adapter.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }
    }
}
