/*
 * Drives the compose screen: it loads the brands and social channels the user may post to, tracks
 * which channels are selected, checks the text and attached media against each selected network's
 * limits, and manages mention chips in the editor. Shared state lives in this presenter's fields.
 * initLists must run before initChannels, and these, updateChannels and the per-post methods
 * rebuild selectedChannelMap, which every validation and supported-network helper then reads. View
 * work goes through the contract, often posted with RunOnUiThread, and server work goes to the
 * interactor. Validation runs off the main thread on a one-at-a-time dispatcher, and the check
 * methods record failures in validationsMap and in each media item's validationMap. Mentions go
 * from detectMentionTagFromInput through the suggestion popup to prepareMentionData, which inserts
 * CustomImageSpan chips, and prepareMentionFinalObject turns those chips into JSON.
 */
package com.zoho.zohosocial.compose.main.presenter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.data.RenderFormatMentionData
import com.zoho.zohosocial.compose.dialogs.usersearch.view.MentionSuggestionPopup
import com.zoho.zohosocial.compose.main.interactor.ComposeInteractorImpl
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeContract
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import kotlin.properties.Delegates
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.login.interactors.LoginApiManager
import android.text.Editable
import android.text.SpannableStringBuilder
import android.widget.Toast
import androidx.lifecycle.LiveData
import com.twitter.twittertext.Regex
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.validation.TextValidation
import com.zoho.zohosocial.common.utils.getHashTags
import com.zoho.zohosocial.compose.data.ImageConfig
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.data.VideoValidations
import java.util.ArrayList
import java.util.LinkedHashMap
import android.net.Uri
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText
import com.zoho.zohosocial.common.utils.views.videoeditor.interfaces.OnCompressVideoListener
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoOptions
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.data.GalleryDataType
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import android.text.Spannable
import android.text.Spanned
import android.text.style.CharacterStyle
import android.widget.EditText
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.utils.views.CustomArrowLinkMovementMethod
import com.zoho.zohosocial.common.utils.views.image.zoom.ViewUtils
import com.zoho.zohosocial.compose.data.MentionData
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.TagInfo
import com.zoho.zohosocial.compose.mention.CustomMentionView
import com.zoho.zohosocial.compose.mention.MentionUtil
import java.util.HashMap
import kotlin.ranges.IntRange
import org.json.JSONException
import org.json.JSONObject



/**
 * Presenter for the compose view. It holds the brand, channel, validation and mention state for
 * one compose session and calls back into the view through the contract it was built with.
 */
class ComposePresenterImpl(contract: ComposeContract) : ComposePresenter {

    /**
     * Every view update, dialog, context lookup and read of the current compose content (text,
     * media list, first comments, reels and manual-post flags) goes through this contract.
     */
    var contract: ComposeContract = contract

    companion object {

        const val TAG = "ComposePresenterImpl"
    }

    /**
     * Brand whose channels are loaded. initLists sets it from its argument or the session, and
     * getBrandsSuccess replaces it with the first allowed brand of a new portal. It is part of the
     * pinned-channel preference name and the key for every channel-map lookup.
     */
    var SELECTED_BRAND_ID = ""
    var SELECTED_PORTAL_ID = ""
    /**
     * These four copy fields of currentBrand each time it is reloaded, so they change only
     * together with currentBrand.
     */
    var brand_id = ""
    var brand_name = ""
    var brand_image = ""
    var currentBrand = RBrand()
    var is_brand_paused = false
    /**
     * The interactor receives this presenter at construction, and the post, link and brand calls
     * below are forwarded to it.
     */
    val interactor = ComposeInteractorImpl(this)

    /**
     * Channels of the selected brand keyed by network id, so a brand holds at most one channel per
     * network. It is reloaded from the local database whenever the brand changes.
     */
    var channelMap: LinkedHashMap<Int, RChannel> = linkedMapOf()
    /**
     * Channels chosen for the post, keyed by network id. It is cleared and rebuilt by
     * initChannels, updateChannels, the three updateChannelsFor methods and getBrandsSuccess, and
     * it is the input to every validation and supported-network helper.
     */
    var selectedChannelMap: LinkedHashMap<Int, RChannel> = linkedMapOf()

    /**
     * Holds only brands that allow new posts or approvals. checkBrands and checkPermissions both
     * read it.
     */
    var brandslist = ArrayList<RBrand>()
    /**
     * Flat list of channelMap's values. The selection loops set isSelected on these objects and
     * sort the list in place.
     */
    var channelslist = ArrayList<RChannel>()
    /**
     * Networks whose hashtag limit the last checkHashtags call found exceeded. Each call starts
     * from an empty list.
     */
    var hashTagExceededChannelList = ArrayList<Int>()
    var IS_LINK_CLOSED = false
    var isGMBEnabled = false

    /**
     * Each delegate below hands the change on to the contract: the shorten link and post option
     * states, and the link progress, which shows while images load, a link is shortened or a link
     * description is fetched.
     */
    var isShortenLinkEnabled: Boolean by ShortenLinkEnabledProperty(false, this)

    var isShortenLinkSelected: Boolean by ShortenLinkSelectedProperty(false, this)

    var isImagesLoading: Boolean by ImagesLoadingProperty(false, this)

    var isShorteningLink: Boolean by ShorteningLinkLoadingProperty(false, this)

    var isFetchingLinkDescription: Boolean by LinkDescriptionLoadingProperty(false, this)

    var isLoading: Boolean by LinkProgressProperty(false, this)
    var isPostOptionsEnabled: Boolean by PostOptionsEnabledProperty(false, this)

    var isLinkAvailable: Boolean = false
    var isLinkLoading = false

    /**
     * Delegates.observable runs this block after every assignment, so the five option flags below
     * are reset to false even when the value does not change. The contract hears about it only on
     * a real change.
     */
    var isReelsSelected: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) contract.setReelsSelectedState(newValue)
        isFirstCommentEnabled = false
        isPinOptionsEnabled = false
        isAltTextEnabled = false
        isLocationTaggingEnabled = false
        isImageTaggingEnabled = false
        // Clear all mentions while selecting reels option
        if (newValue) clearAllMentions()
    }

    /**
     * Option flags for the current post. Any assignment to isReelsSelected sets all five back to
     * false.
     */
    var isFirstCommentEnabled = false
    var isPinOptionsEnabled = false
    var isAltTextEnabled = false
    var isLocationTaggingEnabled = false
    var isImageTaggingEnabled = false
    /**
     * Tag index of the ALL-network mention entry, written by prepareMentionFinalObject. It is an
     * empty string when the text has no such entry.
     */
    var finalMsgIndex = ""

    // mention
    var mentionCommonMap: HashMap<Int, RenderFormatMentionData> = HashMap()
    /**
     * The popup currently shown, or null. checkForMentionSupport reads it to choose between
     * updating the open popup and creating a new one, and addExtraSpaceIfNeeded nulls it when the
     * popup is dismissed.
     */
    var mentionDialog: MentionSuggestionPopup? = null
    var infoTagFragment: MentionsInfoTagFragment? = null
    /**
     * The @-word under the cursor and its character range. checkForMentionSupport sets both, and
     * prepareMentionData replaces that range with the chosen mention.
     */
    var currentWord: String = ""
    var currentRange = (0..0)
    var lastUpdatedCursorPosition: Int = -1
    /**
     * Screen and keyboard heights in pixels used to keep the mention popup clear of the keyboard.
     * While both are 0 the keyboard is taken to start at the bottom of a zero-height screen.
     */
    var keyboardHeight: Int = 0
    var screenHeight: Int = 0

    //validation
    //Compose view related
    val validationsMap = LinkedHashMap<String, Boolean>()
    /**
     * limitedParallelism(1) lets at most one validation coroutine run at a time on the Default
     * pool, so runs never overlap on validationsMap.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val validationDispatcher = Dispatchers.Default.limitedParallelism(1)
    /**
     * Rebuilt on each getCustomThumbnailPreviewChannels call, because the reels and
     * Twitter-thumbnail switches can change in between calls.
     */
    private val customThumbSupportedChannels = linkedSetOf<Int>()
    var lastCharValidationLength: MutableLiveData<Int> = MutableLiveData()
    var lastCharValidationNetwork: Int = -1

    /**
     * This method and the next five pass their calls straight on to the contract or the interactor
     * with nothing added.
     */
    override fun openComposeLoader() {
        contract.openComposeLoader()
    }

    override fun closeComposeLoader() {
        contract.closeComposeLoader()
    }

    override fun openPostStatusDialog(message: String) {
        contract.openPostStatusDialog(message)
    }

    override fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>) {
        contract.openPostResponseDialog(postResponseList)
    }

    override fun doPost(i: Intent) {
        interactor.doPost(i)
    }

    override fun addDraftToLiveData(postModel: SocialPostModel) {
        contract.addDraftToLiveData(postModel)
    }

    /**
     * Loads the brand list and that brand's channels, restores the saved channel selection, marks
     * the selected brand, reloads the brand's details and resets the session row. If no brand
     * allows posting or approvals, it only shows the no-brands dialog and leaves the channel lists
     * as they were.
     */
    fun initLists(brandId:String = ""){
        SELECTED_BRAND_ID = if (brandId.isEmpty()) SessionManager(contract.getMyContext()).currentBrandId
        else brandId
        SELECTED_PORTAL_ID = SessionManager(contract.getMyContext()).currentPortalId
        // Read before the brand list is checked, so channelMap is replaced even when the dialog
        // branch is taken.
        channelMap = SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)

        brandslist.clear()
        // The same filter as getBrandsSuccess and checkPermissions: a brand is kept when it allows
        // new posts or approvals.
        brandslist.addAll(SqlToModel(contract.getMyContext()).getBrandsList().filter { it.is_newpost_allowed || it.is_approvals_allowed })
        if (brandslist.isNotEmpty()){
            channelslist.clear()
            for (i in channelMap.values) {
                channelslist.add(i)
            }
            // Pinned channel ids are stored per brand
            val preferences = PreferencesManager.customPrefs(contract.getMyContext(), "PINNED_NETWORKS"+SELECTED_BRAND_ID)
            // The pinned ids are stored as one string under the key PINNED_NETWORKS in a
            // preference file whose name ends in the brand id. An unset value reads as an empty
            // string.
            val selectedChannelIds = preferences.getString("PINNED_NETWORKS", "") as String

            for (channel in channelslist) {
                // When compose was opened with acquired content, the selection follows the
                // networks of that content instead of the pins. An inactive channel (status other
                // than "1") is never selected.
                if (contract.isContentAcquiredStatus()) {
                    channel.isSelected = contract.getContentAcquiredNetworksMap().containsKey(channel.network) && channel.status == "1"
                    continue
                }
                // A substring test on the stored string. With no pins at all, every channel starts
                // unselected.
                channel.isSelected = if (selectedChannelIds.isEmpty()) false else selectedChannelIds.contains(channel.channel_id) && channel.status == "1"
            }

            // Marks the brand in brandslist whose id matches, so the brand picker shows it as
            // current.
            brandslist.filter { it.brand_id == SELECTED_BRAND_ID }.forEach {
                it.isSelected = true
            }

            currentBrand = SessionManager(contract.getMyContext()).getCurrentBrand(SELECTED_BRAND_ID)
            brand_id = currentBrand.brand_id
            brand_name = currentBrand.channel_name
            brand_image = currentBrand.picture
            is_brand_paused = currentBrand.is_brand_paused

            // The session table is emptied before the one new row is inserted, so it holds only
            // the current portal, user and brand.
            SessionDbManipulation(contract.getMyContext()).clearSessionDatabase()

            SessionDbManipulation(contract.getMyContext()).insertSession(SELECTED_PORTAL_ID, LoginApiManager(contract.getMyContext()).zuid, SELECTED_BRAND_ID)
            // Extra per-network data is fetched only for networks this brand has: Pinterest
            // boards, Mastodon configuration by parent id and Twitter user details by profile id.
            // A missing id is sent as an empty string.
            if (channelMap.containsKey(NetworkObject.PINTEREST_USER)) {
                contract.getPinterestBoards()
            }
            if (channelMap.containsKey(NetworkObject.MASTODON)) {
                contract.getMastodonConfiguration(channelMap.get(NetworkObject.MASTODON)?.parent_id ?: "")
            }
            if (channelMap.containsKey(NetworkObject.TWITTER_USER)) {
                contract.getTwitterUserDetails(channelMap.get(NetworkObject.TWITTER_USER)?.profile_id ?: "")
            }

            LoginApiManager(contract.getMyContext()).postFeaturePropChangeFromMobile()
        } else {
            contract.showNoAllowedBrandsDialog()
        }
    }

    /**
     * Builds selectedChannelMap from the active channels that initLists marked and shows up to
     * three of them. Unlike updateChannels, it applies the acquired-content networks and rechecks
     * the pins, and it calls the contract on the current thread.
     */
    fun initChannels(){
        val preferences = PreferencesManager.customPrefs(contract.getMyContext(), "PINNED_NETWORKS"+SELECTED_BRAND_ID)
        val selectedChannelIds = preferences.getString("PINNED_NETWORKS", "") as String
        selectedChannelMap.clear()

        // Sorted by network id first. CommonUtil.sortChannelList then sets the final order, which
        // is also the order selectedChannelMap keeps.
        channelslist.sortBy { it.network }

        CommonUtil.sortChannelList(channelslist)

        val networkList = SocialNetworkUtil.getNetworksFromSocialPost(contract.getAcquiredContent())

        for(channel in channelslist){
            if (channel.status == "1"){
                // For acquired content, each active channel whose network is among the content's
                // networks is forced to selected.
                if (contract.isContentAcquiredStatus() && networkList.any { it == channel.network }){
                    channel.isSelected = true
                    selectedChannelMap.put(channel.network, channel)
                }else {
                    // With no pins, the isSelected flag set by initLists decides. With pins, a
                    // channel also has to appear in the pin string.
                    if (selectedChannelIds.isEmpty()){
                        if (channel.isSelected){
                            selectedChannelMap.put(channel.network, channel)
                        }
                    } else {
                        if (channel.isSelected && selectedChannelIds.contains(channel.channel_id)) {
                            selectedChannelMap.put(channel.network, channel)
                        }
                    }
                }
            }
        }
        // Every channel put into the map above already has status "1", so this filter keeps them
        // all.
        val validChannels = selectedChannelMap.values.filter{it.status=="1"}
        val arrayList = ArrayList<RChannel>()
        // The header shows at most three chips. For example, five selected channels show the first
        // three and a "+2" counter.
        if (validChannels.size > 3) {
            for (i in 0..2) {
                arrayList.add(validChannels[i])
            }
        } else {
            arrayList.addAll(validChannels)
        }
        contract.updateChannelsRecyclerView(arrayList)

        // Hides the add-channel button when the selected count equals the size of the whole
        // channel list, inactive channels included.
        if (validChannels.size == channelslist.size){
            contract.addChannelsVisibility(false)
        } else {
            contract.addChannelsVisibility(true)
        }

        if (validChannels.size>3){
            contract.moreFrameVisibility(true)
            contract.updateMoreCount("+"+(validChannels.size-3))
        } else {
            contract.moreFrameVisibility(false)
        }

    }

    /**
     * Rebuilds selectedChannelMap from each channel's isSelected flag, with no pin or
     * acquired-content rules, then refreshes the header chips, the add button and the "+N"
     * counter.
     */
    fun updateChannels(){
        selectedChannelMap.clear()
        channelslist.sortBy { it.network }

        CommonUtil.sortChannelList(channelslist)

        for(channel in channelslist){
            if (channel.isSelected && channel.status == "1"){
                selectedChannelMap.put(channel.network, channel)
            }
        }
        val validChannels = selectedChannelMap.values.filter{it.status=="1"}
        val arrayList = ArrayList<RChannel>()
        if (validChannels.size > 3) {
            for (i in 0..2) {
                arrayList.add(validChannels[i])
            }
        } else {
            arrayList.addAll(validChannels)
        }
        // The map is rebuilt on the calling thread, and only the view updates are posted to the UI
        // thread.
        RunOnUiThread(contract.getMyContext()).safely {
            contract.updateChannelsRecyclerView(arrayList)

            if (validChannels.size == channelslist.size){
                contract.addChannelsVisibility(false)
            } else {
                contract.addChannelsVisibility(true)
            }

            if (validChannels.size>3){
                contract.moreFrameVisibility(true)
                contract.updateMoreCount("+"+(validChannels.size-3))
            } else {
                contract.moreFrameVisibility(false)
            }
        }
    }

    /**
     * The publish, post-now, draft, schedule, approval and custom-queue actions each pass the
     * compose intent unchanged to the interactor.
     */
    override fun publishPost(i: Intent){
        interactor.publishPost(i)
    }

    override fun postNow(i: Intent) {
        interactor.postNow(i )
    }

    override fun publishDraft(i: Intent) {
        interactor.publishDraft(i )
    }

    override fun schedulePost(i: Intent) {
        interactor.schedulePost(i )
    }

    override fun sendPostForApproval(i: Intent) {
        interactor.sendPostForApproval(i )
    }

    override fun publishCustomQ(i: Intent) {
        interactor.publishCustomQ(i)
    }

    /**
     * The three link calls pass their success and failure callbacks to the interactor without
     * wrapping them.
     */
    override fun getLinkDescription(url: String, onSuccess: (LinkDescription) -> Unit, onFailure: (String) -> Unit) {
        interactor.getLinkDescription(url, onSuccess, onFailure)
    }

    override fun shortenLink(urlList: ArrayList<String>, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        interactor.shortenLink(urlList, onSuccess, onFailure)
    }

    override fun unShortenLink(urlList: ArrayList<String>, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        interactor.unShortenLink(urlList, onSuccess, onFailure)
    }

    /**
     * Selects the channels that a saved draft was meant for and returns up to three active ones
     * through onSuccess. It covers nine networks by their flags on the draft, and onSuccess runs
     * on the calling thread.
     */
    fun updateChannelsForDraft(draft: SocialPostModel, onSuccess: (ArrayList<RChannel>) -> Unit) {
        val channelList = SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)

        selectedChannelMap.clear()

        // A network is added only when the draft flags it and this brand has that network in the
        // local channel map, so the RChannel() fallback is not reached after the containsKey
        // check.
        if (draft.isfacebook && channelList.containsKey(NetworkObject.FACEBOOK_PAGE))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_PAGE,
                channelList.get(NetworkObject.FACEBOOK_PAGE) ?: RChannel()
            )

        if (draft.isfbgroup && channelList.containsKey(NetworkObject.FACEBOOK_GROUP))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_GROUP,
                channelList.get(NetworkObject.FACEBOOK_GROUP) ?: RChannel()
            )

        if (draft.istwitter && channelList.containsKey(NetworkObject.TWITTER_USER))
            selectedChannelMap.put(
                NetworkObject.TWITTER_USER,
                channelList.get(NetworkObject.TWITTER_USER) ?: RChannel()
            )

        if (draft.islinkedin && channelList.containsKey(NetworkObject.LINKEDIN_PAGE))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_PAGE,
                channelList.get(NetworkObject.LINKEDIN_PAGE) ?: RChannel()
            )

        if (draft.islinkedinprofile && channelList.containsKey(NetworkObject.LINKEDIN_USER))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_USER,
                channelList.get(NetworkObject.LINKEDIN_USER) ?: RChannel()
            )

        if (draft.isinstagram && channelList.containsKey(NetworkObject.INSTAGRAM_USER))
            selectedChannelMap.put(
                NetworkObject.INSTAGRAM_USER,
                channelList.get(NetworkObject.INSTAGRAM_USER) ?: RChannel()
            )

        if (draft.isgooglemybusiness && channelList.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
            selectedChannelMap.put(
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                channelList.get(NetworkObject.GOOGLE_MY_BUSINESS_PAGE) ?: RChannel()
            )

        if (draft.istiktok && channelList.containsKey(NetworkObject.TIKTOK))
            selectedChannelMap.put(
                NetworkObject.TIKTOK,
                channelList.get(NetworkObject.TIKTOK) ?: RChannel()
            )

        if (draft.ispinterest && channelList.containsKey(NetworkObject.PINTEREST_USER))
            selectedChannelMap.put(
                NetworkObject.PINTEREST_USER,
                channelList.get(NetworkObject.PINTEREST_USER) ?: RChannel()
            )

        // selectedChannelMap keeps inactive channels too. Only channels with status "1" are passed
        // to the callback.
        val activeChannels = arrayListOf<RChannel>()
        selectedChannelMap.values.forEach {
            if (it.status == "1")
                activeChannels.add(it)
        }

        val limitedActiveChannels = arrayListOf<RChannel>()

        // The same three-chip cap as initChannels. For example, four active channels return only
        // the first three, in map insertion order.
        if (activeChannels.size > 3) {
            activeChannels.forEachIndexed { index, rChannel ->
                if (index < 3)
                    limitedActiveChannels.add(rChannel)
            }
        }
        else
            limitedActiveChannels.addAll(activeChannels)

        onSuccess(limitedActiveChannels)
    }

    /**
     * Same steps as updateChannelsForDraft, applied to a scheduled post's network flags.
     */
    fun updateChannelsForSchedulePost(
        scheduledPost: SocialPostModel,
        onSuccess: (ArrayList<RChannel>) -> Unit
    ) {

        val channelList = SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)

        selectedChannelMap.clear()

        if (scheduledPost.isfacebook && channelList.containsKey(NetworkObject.FACEBOOK_PAGE))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_PAGE,
                channelList.get(NetworkObject.FACEBOOK_PAGE) ?: RChannel()
            )

        if (scheduledPost.isfbgroup && channelList.containsKey(NetworkObject.FACEBOOK_GROUP))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_GROUP,
                channelList.get(NetworkObject.FACEBOOK_GROUP) ?: RChannel()
            )

        if (scheduledPost.istwitter && channelList.containsKey(NetworkObject.TWITTER_USER))
            selectedChannelMap.put(
                NetworkObject.TWITTER_USER,
                channelList.get(NetworkObject.TWITTER_USER) ?: RChannel()
            )

        if (scheduledPost.islinkedin && channelList.containsKey(NetworkObject.LINKEDIN_PAGE))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_PAGE,
                channelList.get(NetworkObject.LINKEDIN_PAGE) ?: RChannel()
            )

        if (scheduledPost.islinkedinprofile && channelList.containsKey(NetworkObject.LINKEDIN_USER))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_USER,
                channelList.get(NetworkObject.LINKEDIN_USER) ?: RChannel()
            )

        if (scheduledPost.isinstagram && channelList.containsKey(NetworkObject.INSTAGRAM_USER))
            selectedChannelMap.put(
                NetworkObject.INSTAGRAM_USER,
                channelList.get(NetworkObject.INSTAGRAM_USER) ?: RChannel()
            )

        if (scheduledPost.isgooglemybusiness && channelList.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
            selectedChannelMap.put(
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                channelList.get(NetworkObject.GOOGLE_MY_BUSINESS_PAGE) ?: RChannel()
            )

        if (scheduledPost.istiktok && channelList.containsKey(NetworkObject.TIKTOK))
            selectedChannelMap.put(
                NetworkObject.TIKTOK,
                channelList.get(NetworkObject.TIKTOK) ?: RChannel()
            )

        if (scheduledPost.ispinterest && channelList.containsKey(NetworkObject.PINTEREST_USER))
            selectedChannelMap.put(
                NetworkObject.PINTEREST_USER,
                channelList.get(NetworkObject.PINTEREST_USER) ?: RChannel()
            )

        val activeChannels = arrayListOf<RChannel>()
        selectedChannelMap.values.forEach {
            if (it.status == "1")
                activeChannels.add(it)
        }

        val limitedActiveChannels = arrayListOf<RChannel>()

        if (activeChannels.size > 3) {
            activeChannels.forEachIndexed { index, rChannel ->
                if (index < 3)
                    limitedActiveChannels.add(rChannel)
            }
        }
        else
            limitedActiveChannels.addAll(activeChannels)

        onSuccess(limitedActiveChannels)
    }

    /**
     * Same steps as updateChannelsForDraft, applied to a post awaiting approval.
     */
    fun updateChannelsForApprovalPost(
        approvalPost: SocialPostModel,
        onSuccess: (ArrayList<RChannel>) -> Unit
    ) {
        val channelList = SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)

        selectedChannelMap.clear()

        if (approvalPost.isfacebook && channelList.containsKey(NetworkObject.FACEBOOK_PAGE))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_PAGE,
                channelList.get(NetworkObject.FACEBOOK_PAGE) ?: RChannel()
            )

        if (approvalPost.isfbgroup && channelList.containsKey(NetworkObject.FACEBOOK_GROUP))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_GROUP,
                channelList.get(NetworkObject.FACEBOOK_GROUP) ?: RChannel()
            )

        if (approvalPost.istwitter && channelList.containsKey(NetworkObject.TWITTER_USER))
            selectedChannelMap.put(
                NetworkObject.TWITTER_USER,
                channelList.get(NetworkObject.TWITTER_USER) ?: RChannel()
            )

        if (approvalPost.islinkedin && channelList.containsKey(NetworkObject.LINKEDIN_PAGE))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_PAGE,
                channelList.get(NetworkObject.LINKEDIN_PAGE) ?: RChannel()
            )

        if (approvalPost.islinkedinprofile && channelList.containsKey(NetworkObject.LINKEDIN_USER))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_USER,
                channelList.get(NetworkObject.LINKEDIN_USER) ?: RChannel()
            )

        if (approvalPost.isinstagram && channelList.containsKey(NetworkObject.INSTAGRAM_USER))
            selectedChannelMap.put(
                NetworkObject.INSTAGRAM_USER,
                channelList.get(NetworkObject.INSTAGRAM_USER) ?: RChannel()
            )

        if (approvalPost.isgooglemybusiness && channelList.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
            selectedChannelMap.put(
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                channelList.get(NetworkObject.GOOGLE_MY_BUSINESS_PAGE) ?: RChannel()
            )

        if (approvalPost.istiktok && channelList.containsKey(NetworkObject.TIKTOK))
            selectedChannelMap.put(
                NetworkObject.TIKTOK,
                channelList.get(NetworkObject.TIKTOK) ?: RChannel()
            )

        if (approvalPost.ispinterest && channelList.containsKey(NetworkObject.PINTEREST_USER))
            selectedChannelMap.put(
                NetworkObject.PINTEREST_USER,
                channelList.get(NetworkObject.PINTEREST_USER) ?: RChannel()
            )

        val activeChannels = arrayListOf<RChannel>()
        selectedChannelMap.values.forEach {
            if (it.status == "1")
                activeChannels.add(it)
        }

        val limitedActiveChannels = arrayListOf<RChannel>()

        if (activeChannels.size > 3) {
            activeChannels.forEachIndexed { index, rChannel ->
                if (index < 3)
                    limitedActiveChannels.add(rChannel)
            }
        }
        else
            limitedActiveChannels.addAll(activeChannels)

        onSuccess(limitedActiveChannels)
    }

    /**
     * Acts only when a different portal is picked. It shows the portal-change dialog, empties the
     * interactor's brand cache and fetches that portal's brands, which come back to
     * getBrandsSuccess or getBrandFailure.
     */
    override fun updateConfigurations(portalId: String) {
        if (portalId != SELECTED_PORTAL_ID) {
            contract.showPortalChangeDialog()
            // Clearing the cached brands first means the list delivered to getBrandsSuccess
            // belongs to the new portal.
            interactor.brands.clear()
            interactor.getBrands(portalId, "", { list, id -> getBrandsSuccess(list, id) }, { error -> getBrandFailure(error) })
        }
    }

    /**
     * Switches compose to the new portal's first allowed brand and redraws the header and channel
     * chips. It returns straight after the first brand that allows posting or approvals is found.
     */
    override fun getBrandsSuccess(list: ArrayList<RBrand>, portalId: String) {
        LoginApiManager(contract.getMyContext()).postFeaturePropChangeFromMobile()
        contract.hidePortalChangeDialog()
        // An empty list ends here with only the portal dialog hidden. A non-empty list with no
        // allowed brand shows the no-brands dialog.
        if (list.isNotEmpty()) {
            for (rbrand in list) {
                // Entering this branch once is enough: the whole list is filtered and handled in
                // one pass, and then the method returns.
                if (rbrand.is_newpost_allowed || rbrand.is_approvals_allowed) {
                    brandslist.clear()
                    channelslist.clear()
                    // Only brands that allow new posts or approvals are listed
                    brandslist.addAll(list.filter { it.is_newpost_allowed || it.is_approvals_allowed })
                    // Each pass assigns the same value, so the selected brand is always the first
                    // allowed brand in the list's order.
                    for (brand in brandslist) {
                        SELECTED_BRAND_ID = brandslist[0].brand_id
                    }
                    SELECTED_PORTAL_ID = portalId
                    val portals = SqlToModel(contract.getMyContext()).portals
                    val portalsList = portals.filter {
                        it.portal_id == SELECTED_PORTAL_ID
                    }
                    // Shows the portal name from the local portal table. The fixed text is used
                    // when the portal is not stored locally.
                    if (portalsList.isNotEmpty()) {
                        contract.setPortalName(contract.getMyContext().getString(R.string.label_selected_portal) + ": " + portalsList[0].portal_name)
                    } else {
                        contract.setPortalName("Change Portal")
                    }

                    // Reloaded for the new brand before the Pinterest, Mastodon and Twitter
                    // lookups, which read it.
                    channelMap =
                        SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)
                    if (channelMap.containsKey(NetworkObject.PINTEREST_USER)) {
                        contract.getPinterestBoards()
                    }
                    if (channelMap.containsKey(NetworkObject.MASTODON)) {
                        val channel = channelMap[NetworkObject.MASTODON]
                        val channelId = channel?.parent_id ?: ""
                        contract.getMastodonConfiguration(channelId)
                    }
                    if (channelMap.containsKey(NetworkObject.TWITTER_USER)) {
                        val channel = channelMap[NetworkObject.TWITTER_USER]
                        contract.getTwitterUserDetails(channel?.profile_id ?: "")
                    }

                    channelslist.clear()
                    for (channel in channelMap.values) {
                        channelslist.add(channel)
                    }

                    brandslist.filter {
                        it.brand_id == SELECTED_BRAND_ID
                    }.forEach { it.isSelected = true }
                    // currentBrand is taken from the list entry here, not from the session as in
                    // initLists.
                    currentBrand = brandslist[0]
                    brand_id = currentBrand.brand_id
                    brand_name = currentBrand.channel_name
                    brand_image = currentBrand.picture
                    is_brand_paused = currentBrand.is_brand_paused
                    // Posted to the UI thread. It clears and refills selectedChannelMap from the
                    // channels' existing isSelected flags, then shows at most three chips and a
                    // "+N" counter.
                    RunOnUiThread(contract.getMyContext()).safely {
                        contract.initHeaderView()
                        selectedChannelMap.clear()
                        channelslist.sortBy { it.network }
                        CommonUtil.sortChannelList(channelslist)
                        for (channel in channelslist) {
                            if (channel.isSelected && channel.status == "1") {
                                selectedChannelMap[channel.network] = channel
                            }
                        }
                        val activeSelectedChannels = ArrayList<RChannel>()
                        for (channel in selectedChannelMap.values) {
                            if (channel.status == "1") {
                                activeSelectedChannels.add(channel)
                            }
                        }
                        val channelsList = ArrayList<RChannel>()
                        if (activeSelectedChannels.size > 3) {
                            for (i in 0..2) {
                                channelsList.add(activeSelectedChannels[i])
                            }
                        } else {
                            channelsList.addAll(activeSelectedChannels)
                        }
                        contract.updateChannelsRecyclerView(channelsList)

                        // The add button is hidden only when every active channel is selected. It
                        // stays visible when nothing is selected.
                        if (activeSelectedChannels.size != 0) {
                            if (activeSelectedChannels.size == channelslist.filter { it.status == "1" }.size) {
                                contract.addChannelsVisibility(false)
                            } else {
                                contract.addChannelsVisibility(true)
                            }
                        } else {
                            contract.addChannelsVisibility(true)
                        }
                        if (activeSelectedChannels.size > 3) {
                            contract.moreFrameVisibility(true)
                            contract.updateMoreCount("+" + (activeSelectedChannels.size - 3))
                        } else {
                            contract.moreFrameVisibility(false)
                        }
                    }
                    return
                }
            }
            contract.showNoAllowedBrandsDialog()
        }
    }

    /**
     * Hides the portal dialog, shows a generic portal error and logs the message. No presenter
     * state is changed.
     */
    override fun getBrandFailure(error: String) {
        contract.hidePortalChangeDialog()
        contract.updateError("Portal failure")
        MLog.e(TAG, error)
    }

    /**
     * Drops every mention chip from the compose text, keeping its words as plain text, and
     * forgets the mention data.
     */
    private fun clearAllMentions() {
        // The mention data is cleared first, so it is gone even when the view lookup below fails.
        mentionCommonMap.clear()
        // Works only when the context is ComposeActivity with a bound content field. Otherwise the
        // chips stay in the text.
        val content = (contract.getMyContext() as? ComposeActivity)?.mComposeBinding?.content ?: return
        RunOnUiThread(contract.getMyContext()).safely {
            content.text?.let { text ->
                text.getSpans(0, text.length, CustomImageSpan::class.java).forEach { text.removeSpan(it) }
            }
        }
    }

    /**
     * Runs the content observer on the main dispatcher and gives it this presenter, so its state
     * can be read and set.
     */
    fun observeContent(editable: Editable?) {
        CoroutineScope(Dispatchers.Main).launch {
            // The package name picks the two-argument function at package level. A plain call
            // inside this class would resolve to this one-argument method instead.
            com.zoho.zohosocial.compose.main.presenter.observeContent(editable, this@ComposePresenterImpl)
        }
    }

    /**
     * The link lookup runs on the IO dispatcher, so it works on the text snapshot passed in, not
     * on the live editor.
     */
    fun checkIfLinkExists(editable: SpannableStringBuilder) {
        CoroutineScope(Dispatchers.IO).launch {
            checkIfLinkExistsCoroutine(editable, this@ComposePresenterImpl)
        }
    }

    /**
     * Does nothing unless link shortening is switched on.
     */
    fun checkIfLinkExistsToShorten(s: String) {
        if (isShortenLinkSelected) {
            CoroutineScope(Dispatchers.IO).launch {
                checkIfLinkExistsToShortenCoroutine(s, this@ComposePresenterImpl)
            }
        }
    }

    /**
     * The loader is shown before the request, and each outcome hides it.
     */
    override fun getCustomQueueTimeSlot() {
        contract.showCustomQLoading()
        interactor.getCustomQueueTimeSlot(
            { slot -> onTimeSlotFetchSuccess(slot) },
            { error -> onTimeSlotFetchFailure(error) }
        )
    }

    fun onTimeSlotFetchSuccess(slot: String) {
        contract.hideCustomQLoading()
        contract.showCustomQSlotDialog(slot)
    }

    /**
     * Shows a fixed toast on the UI thread and logs the server error. The slot dialog is not
     * opened.
     */
    fun onTimeSlotFetchFailure(error: String) {
        contract.hideCustomQLoading()
        RunOnUiThread(contract.getMyContext()).safely {
            Toast.makeText(
                contract.getMyContext(),
                "Oops! There seems to be a problem. Please try again after some time.",
                Toast.LENGTH_LONG
            ).show()
        }
        MLog.e(TAG, error)
    }

    /**
     * Reads the selected channels, the text, the hashtag count and the media count at call time,
     * and returns LiveData that reports the result once the background run finishes.
     */
    fun checkValidations(from: String): LiveData<Boolean> {
        return checkValidations(
            selectedChannelMap,
            contract.content,
            contract.composeMainContentHashtagCount,
            contract.selectedImagesCount,
            from
        )
    }

    /**
     * Returns a new LiveData for each call, so an observer hears only the outcome of its own
     * request.
     */
    private fun checkValidations(
        mChannels: LinkedHashMap<Int, RChannel>,
        text: CharSequence,
        mainContentHashTagSize: Int,
        imagesSize: Int,
        from: String
    ): LiveData<Boolean> {

        val tempLiveData = MutableLiveData<Boolean>()

        // A copy, so channel changes made while the run waits for the dispatcher do not change
        // which channels it checks.
        val mmChannels = LinkedHashMap<Int, RChannel>(mChannels)
        // Checks run one at a time, in the order they were asked for: each drops the results of
        // the one before it, then fills validationsMap and reports, so the last report is the
        // latest text's.
        CoroutineScope(validationDispatcher).launch {
            validationsMap.clear()
            checkValidations(
                text,
                mmChannels,
                this@ComposePresenterImpl,
                imagesSize,
                mainContentHashTagSize,
                tempLiveData,
                from
            )
        }

        // Returned at once and still empty. The value arrives when the launched run posts it.
        return tempLiveData
    }

    /**
     * Clears the per-network failures on every attached media item so none are shown.
     */
    fun clearMediaValidation() {
        contract.getImagesList().forEach {
            it.validationMap.clear()
        }
    }

    /**
     * Images are checked first, then videos. Each check clears only its own media type's maps
     * before filling them again.
     */
    fun checkMediaValidations(channels: LinkedHashMap<Int, RChannel>) {
        checkImageDimensionValidations(channels)
        checkVideoAttrValidations(channels)
    }

    /**
     * Returns the selected networks that can take a location tag. The list is empty when the brand
     * does not allow tagging or nothing is selected.
     */
    fun getLocationTaggingSupportedNetworks(): ArrayList<Int> {
        val supportedChannels = ArrayList<Int>()

        if (currentBrand.is_location_tagging_allowed) {
            if (selectedChannelMap.size > 0) {
               selectedChannelMap.entries.forEach {
                    if (AppConstants.LocationTagging.SUPPORTED_NETWORK.contains(it.key)) {
                        // Any supported network passes, except Instagram when it is posted
                        // manually.
                        if (it.key != NetworkObject.INSTAGRAM_USER || (it.key == NetworkObject.INSTAGRAM_USER && !contract.isInstaManualPost())) {
                            supportedChannels.add(it.key)

                        }
                    }
                }
            }
        }
        return supportedChannels
    }

    /**
     * Returns the selected networks where alt text can be added, in selection order. The list is
     * empty when the brand disallows alt text or no channel is selected.
     */
    fun getAltTextSupportedChannels(): ArrayList<Int> {
        val supportedChannels = ArrayList<Int>()

        if (currentBrand.is_alt_text_allowed) {
            if (selectedChannelMap.size > 0) {
                // While the Twitter thumbnail option is checked, only Twitter is returned,
                // whatever other networks are selected.
                if (!contract.isTwitterThumbChecked()) {
                    selectedChannelMap.entries.forEach {
                        if (AppConstants.AltText.SUPPORTED_NETWORK.contains(it.key)) {
                            // Pinterest is offered only when the contract reports that a pin alt
                            // text exists.
                            if (it.key != NetworkObject.PINTEREST_USER) {
                                supportedChannels.add(it.key)
                            } else if (contract.isPinAltTextFound()) {
                                supportedChannels.add(it.key)
                            }
                        }
                    }
                } else {
                    supportedChannels.add(NetworkObject.TWITTER_USER)
                }
            }
        }
        return supportedChannels
    }

    /**
     * Returns the selected networks where a custom video thumbnail can be set for this media item.
     * The list is empty when the brand disallows custom thumbnails or nothing is selected.
     */
    fun getCustomThumbnailPreviewChannels(media: ComposeMediaViewModel): ArrayList<Int> {
        val supportedChannels = ArrayList<Int>()

        // Channels where the video exceeds the maximum duration are left out
        val disabledChannels = ArrayList<Int>()
        if (currentBrand.is_custom_video_thumbnail_allowed) {
            // Cleared before loading, because loadCustomThumbnailSupportedChannels only adds to
            // the set.
            customThumbSupportedChannels.clear()
            loadCustomThumbnailSupportedChannels()
            if (selectedChannelMap.size > 0) {

                // Reads the failures that checkVideoAttrValidations wrote, so it must have run for
                // this media item. Any network recorded with a maximum-duration failure is
                // skipped.
                if (media.validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_DURATION)) {
                    val disabledMap =
                        media.validationMap.filterValues { value -> value == ComposeValidationType.VIDEO_MAXIMUM_DURATION }
                    disabledChannels.addAll(disabledMap.keys)
                }

                selectedChannelMap.entries.forEach {
                    if (customThumbSupportedChannels.contains(it.key)) {
                        if (disabledChannels.isNotEmpty()) {
                            if (!disabledChannels.contains(it.key)) {
                                supportedChannels.add(it.key)
                            }
                        } else {
                            supportedChannels.add(it.key)
                        }
                    }
                }
            }
        }
        return supportedChannels
    }

    /**
     * Instagram, Pinterest, TikTok and Mastodon are always added. Facebook is added only for
     * non-reels posts, and Twitter only when its video-thumbnail option is on.
     */
    fun loadCustomThumbnailSupportedChannels() {
        if (!contract.isReelsPost()) {
            customThumbSupportedChannels.add(NetworkObject.FACEBOOK_PAGE)
        }
        if (contract.isTwitterVideoThumbnailEnabled()) {
            customThumbSupportedChannels.add(NetworkObject.TWITTER_USER)
        }
        customThumbSupportedChannels.add(NetworkObject.INSTAGRAM_USER)
        customThumbSupportedChannels.add(NetworkObject.PINTEREST_USER)
        customThumbSupportedChannels.add(NetworkObject.TIKTOK)
        customThumbSupportedChannels.add(NetworkObject.MASTODON)
    }

    /**
     * Records NO_BRANDS when brandslist is empty. Like the other check methods it only ever sets
     * its validationsMap key to true and never removes it, so clearing is left to the validation
     * run.
     */
    fun checkBrands():Boolean{
        val hasBrands = hasBrands();
        if(!hasBrands){
            validationsMap[ComposeValidationType.NO_BRANDS] = true
        }

        return hasBrands
    }

    /**
     * Counts URLs with the twitter-text VALID_URL pattern, and only when Twitter is selected.
     * Empty text returns false at once.
     */
    fun checkURLLimitReached(channels: LinkedHashMap<Int, RChannel>,text:CharSequence):Boolean{
        if(text.isEmpty()){
            return false
        }
        val selectedChannels = channels.values
        if(selectedChannels.isNotEmpty()){
            for (i in selectedChannels){
                // The method returns at the first Twitter channel, so no other network can reach
                // the count.
                if(i.network==NetworkObject.TWITTER_USER){
                    val regex = Regex.VALID_URL.toRegex()
                    // Every match counts, duplicates included. For example, the same link pasted
                    // twice counts as two URLs.
                    val foundItems = regex.findAll(text).count()
                    val urlLimitReached = foundItems > AppConstants.UrlAllowedPerPost.X_LIMIT
                    if(urlLimitReached){
                        validationsMap[ComposeValidationType.ALLOWED_URL_LIMIT_REACHED] = true
                    }
                    return urlLimitReached;
                }
            }
        }
        return false;
    }

    /**
     * Checks the body's hashtag count against the Twitter and Instagram limits, stopping at the
     * first failure, and records EXCEED_HASHTAGS and the failing network.
     */
    fun checkHashtags(channels: LinkedHashMap<Int, RChannel>, hashtagSize: Int): Boolean {
        var isValid = true
        // Hashtags in Instagram's first comment count toward Instagram's limit. With no such
        // comment they add 0.
        val firstCommentText =
            contract.firstComments.find { it.network == NetworkObject.INSTAGRAM_USER }?.value
        val firstCommentHashTag = firstCommentText?.getHashTags()?.size ?: 0
        if (hashTagExceededChannelList.isNotEmpty()) {
            hashTagExceededChannelList.clear()
        }
        // Twitter allows at most 10. A count of 11 fails and adds Twitter to the exceeded list.
        if (channels.containsKey(NetworkObject.TWITTER_USER)) {
            isValid = hashtagSize <= 10
            if (!isValid) {
                MLog.e("hashtagCount", "adding x, count -$hashtagSize")
                hashTagExceededChannelList.add(NetworkObject.TWITTER_USER)
            }
        }
        // Checked only if Twitter passed, so at most one network is ever listed. For example, 25
        // hashtags in the body and 6 in the first comment make 31, which is over 30 and fails.
        if (isValid && channels.containsKey(NetworkObject.INSTAGRAM_USER)) {
            isValid = hashtagSize + firstCommentHashTag <= 30
            if (!isValid) {
                MLog.e("hashtagCount", "adding insta, count -$hashtagSize")
                hashTagExceededChannelList.add(NetworkObject.INSTAGRAM_USER)
            }
        }

        if (!isValid) {
            validationsMap[ComposeValidationType.EXCEED_HASHTAGS] = true
        }
        return isValid
    }

    /**
     * Records NO_CHANNELS_SELECTED when the map is empty.
     */
    fun checkChannels(channels: LinkedHashMap<Int, RChannel>): Boolean {
        val isValid = channels.isNotEmpty()
        if (!isValid) {
            validationsMap[ComposeValidationType.NO_CHANNELS_SELECTED] = true
        }
        return isValid
    }

    /**
     * Content counts when there is any text or at least one media item. Text of only spaces still
     * counts because it is not empty.
     */
    fun checkIfValidContent(text: CharSequence, imagesSize: Int): Boolean {
        val isValid = text.isNotEmpty() || isMediaAvailable(imagesSize)

        if (!isValid) {
            validationsMap[ComposeValidationType.NO_CONTENT] = true
        }

        return isValid
    }

    // validation if media is missing for requiring channels
    fun mediaMustChannelCheck(
        channels: LinkedHashMap<Int, RChannel>,
        imagesSize: Int
    ): Boolean {
        // Instagram, TikTok and Pinterest are the networks that need media. For example, Pinterest
        // selected with 0 media items fails and records MEDIA_CONTENT_VALIDATION, while Facebook
        // alone always passes.
        val isMediaMustChannelExist = channels.containsKey(NetworkObject.INSTAGRAM_USER)
                || channels.containsKey(NetworkObject.TIKTOK)
                || channels.containsKey(NetworkObject.PINTEREST_USER)

        var isValid = !isMediaMustChannelExist
        if (!isValid) {
            isValid = imagesSize != 0
        }

        if (!isValid) {
            validationsMap[ComposeValidationType.MEDIA_CONTENT_VALIDATION] = true
        }
        return isValid
    }

    /**
     * Sends the selected network ids and the text to TextValidation.validatePostLength. Nothing is
     * sent when either is empty.
     */
    fun checkLimitValidations(channels: LinkedHashMap<Int, RChannel>, text: CharSequence) {
        // A nanoTime id that is logged here and given to LimitValidationCheck, so each result can
        // be matched to the call that asked for it.
        val callId = System.nanoTime()
        MLog.v(
            "VALIDATION_CHECK",
            "checkLimitValidations called $callId \n Chanels - $channels, \n Content = $text"
        )
        if (channels.isNotEmpty() && text.isNotEmpty()) {
            TextValidation.validatePostLength(
                channels.values.map { it.network },
                text,
                LimitValidationCheck(callId, this)
            )
        }
    }

    /**
     * Checks each attached image against every selected network's image config. It writes one
     * failure type per image and network into the image's validationMap, and returns the display
     * names of the failing networks, each listed once.
     */
    fun checkImageDimensionValidations(channels: LinkedHashMap<Int, RChannel>): ArrayList<String> {
        // Only still images, GIFs and TW_IMAGE items are checked here. Videos go to
        // checkVideoAttrValidations.
        val filteredList = contract.getImagesList().filter {
            it.type == MediaTypes.IMAGE_FILE_URI ||
                    it.type == MediaTypes.GIF ||
                    it.type == MediaTypes.TW_IMAGE
        }

        val invalidChannelNamesList = arrayListOf<String>()
        val invalidNetworks = arrayListOf<Int>()
        // With no images, nothing is cleared and an empty list is returned.
        if (filteredList.isNotEmpty()) {
            filteredList.forEach {
                it.validationMap.clear()
            }
            // Manual Instagram posts use the manual image config, and every other case uses the
            // network's standard config.
            channels.forEach { (network, _) ->
                val config =
                    if (network == NetworkObject.INSTAGRAM_USER && contract.isInstaManualPost()) {
                        ImageConfig.getChannelManualImageConfig(network)
                    } else {
                        ImageConfig.getChannelImageConfig(network)
                    }

                MLog.v(
                    "checkImageDimensionValidations",
                    "checkImageDimensionValidations ==> Network-- $network \n Config : $config"
                )

                // A bound of 0 or less switches its check off.
                val isMinWidth = config.minimumWidth > 0
                val isMinHeight = config.minimumHeight > 0
                val isMaxWidth = config.maximumWidth > 0
                val isMaxHeight = config.maximumHeight > 0
                val isPixel = config.maxPixels > 0
                val isSize = config.maximumSize > 0
                // Only the first maxLimit images are checked. For example, 6 images with maxLimit
                // 4 give 3, so indexes 0 to 3; 2 images with maxLimit 10 give 1, so indexes 0 and
                // 1.
                val maxImageLimitReached =
                    (if (filteredList.size <= config.maxLimit) filteredList.size else config.maxLimit) - 1
                val isMinRatio = config.minimumRatio > 0
                val isMaxRatio = config.maximumRatio > 0
                for (i in 0..maxImageLimitReached) {
                    val media = filteredList[i].media
                    // The first failure wins: each later bound is tested only while
                    // invalidDimension is still false, so an image that is too narrow never
                    // reaches the pixel or size tests.
                    var invalidDimension =
                        isMinWidth && media.width < config.minimumWidth
                    if (!invalidDimension && isMinHeight) {
                        invalidDimension = media.height < config.minimumHeight
                    }
                    if (!invalidDimension && isMaxWidth) {
                        invalidDimension = media.width > config.maximumWidth
                    }
                    if (!invalidDimension && isMaxHeight) {
                        invalidDimension = media.height > config.maximumHeight
                    }
                    // For example, 4000 x 3000 is 12,000,000 pixels and fails any maxPixels below
                    // that, recording IMAGE_MAX_PIXEL.
                    if (!invalidDimension && isPixel) {
                        invalidDimension =
                            (media.width * media.height) > config.maxPixels
                        if (invalidDimension) {
                            filteredList[i].validationMap[network] =
                                ComposeValidationType.IMAGE_MAX_PIXEL
                        }
                    }
                    if (!invalidDimension && isSize) {
                        // File size in MB. For example, 3,145,728 bytes is 3.0. File.length()
                        // gives 0 for a path that does not exist, so the size test then passes.
                        invalidDimension = File(media.src).length() / (1024f * 1024f) > config.maximumSize
                        if (invalidDimension) {
                            filteredList[i].validationMap[network] =
                                ComposeValidationType.IMAGE_MAX_SIZE
                        }
                    }
                    // The ratio is tested only when both ratio bounds are set. An image with a
                    // zero width or height skips it.
                    if (!invalidDimension && isMinRatio && isMaxRatio) {
                        val width = media.width
                        val height = media.height
                        if (width != 0 && height != 0) {
                            val mediaRatio =
                                (width.toFloat() / height).toString()
                            // The ratio is rounded to two places before comparing. For example,
                            // 1920 / 1080 is 1.7777778, which becomes 1.78, and 1080 / 1350
                            // becomes 0.80.
                            val ratio = BigDecimal(mediaRatio).setScale(2, RoundingMode.HALF_UP)
                                .toFloat()

                            invalidDimension =
                                !(ratio <= config.maximumRatio && config.minimumRatio <= ratio)
                        }
                    }

                    // A failure from the width, height or ratio tests leaves no entry, so it is
                    // stored as IMAGE_DIMENSIONS, while an IMAGE_MAX_PIXEL or IMAGE_MAX_SIZE set
                    // above is kept.
                    if (invalidDimension) {
                        if ((filteredList[i].validationMap[network]
                                ?: ComposeValidationType.IMAGE_DIMENSIONS) == ComposeValidationType.IMAGE_DIMENSIONS
                        ) {
                            filteredList[i].validationMap[network] =
                                ComposeValidationType.IMAGE_DIMENSIONS
                        }

                        // A network's display name is added only for its first failing image.
                        if (!invalidNetworks.contains(network)) {
                            invalidNetworks.add(network)
                            getChannelNames(network, invalidChannelNamesList)
                        }
                    }
                }
            }
        }
        if (invalidChannelNamesList.isNotEmpty()) {
            validationsMap[ComposeValidationType.INVALID_IMAGE] = true
        }
        return invalidChannelNamesList
    }

    /**
     * Fails and records VIDEO_NOT_SUPPORTED when any video is attached and Google My Business is
     * selected.
     */
    internal fun videoNotSupportedChannelCheck(channels: LinkedHashMap<Int, RChannel>): Boolean {
        val isValid =
            !(hasVideo(contract.getImagesList()) && channels.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
        if (!isValid) {
            validationsMap[ComposeValidationType.VIDEO_NOT_SUPPORTED] = true
        }
        return isValid
    }

    /**
     * Returns true, and records IMAGE_NOT_SUPPORTED, when an image is attached and TikTok is
     * selected.
     */
    internal fun imageNotSupportedChannelCheck(channels: LinkedHashMap<Int, RChannel>): Boolean {
        val isValid =
            hasImage(contract.getImagesList()) && channels.containsKey(NetworkObject.TIKTOK)
        if (isValid) {
            validationsMap[ComposeValidationType.IMAGE_NOT_SUPPORTED] = true
        }
        return isValid
    }
    /**
     * Verifies the attributes of the attached videos against the video configuration of each
     * selected channel. It adds [ComposeValidationType.INVALID_VIDEO] to [validationsMap] if at least one
     * attribute does not satisfy the properties supported by the post, and returns the names of the failing networks.
     */
    fun checkVideoAttrValidations(channels: LinkedHashMap<Int, RChannel>): ArrayList<String> {
        val mediaList = contract.getImagesList()
        val videos = arrayListOf<ComposeMediaViewModel>()
        val invalidNetwork = arrayListOf<String>()
        val invalidChannels = arrayListOf<Int>()

        // VIDEO, VIDEO_FILE_URI, VIDEO_INTERNAL and VIDEO_GIF are handled as videos, the same set
        // that hasVideo uses.
        for (media in mediaList) if (media.type == MediaTypes.VIDEO || media.type == MediaTypes.VIDEO_FILE_URI || media.type == MediaTypes.VIDEO_INTERNAL || media.type == MediaTypes.VIDEO_GIF) videos.add(media)

        if (videos.isNotEmpty()) {
            videos.forEach {
                it.validationMap.clear()
            }
            for (selectedChannelEntry in channels) {
                val channelId = selectedChannelEntry.key
                // The reels config applies to Instagram and Facebook when the post is a reel. The
                // manual config applies only to a non-reels manual Instagram post.
                val config =
                    if ((channelId == NetworkObject.INSTAGRAM_USER || channelId == NetworkObject.FACEBOOK_PAGE) && contract.isReelsPost()) VideoConfig.getChannelVideoConfig(channelId, NetworkPostType.REELS)
                    else if(selectedChannelEntry.key == NetworkObject.INSTAGRAM_USER && contract.isInstaManualPost()) VideoConfig.getChannelManualVideoConfig(channelId)
                    else VideoConfig.getChannelVideoConfig(channelId)

                MLog.v("checkVideoAttrValidations", "checkVideoAttrValidations ==> Network-- $channelId \n Config : $config")
                // Each check is switched on only when its configured bound is above 0.
                val shouldValidDuration = config.minimumDuration > 0
                val shouldValidMaxDuration = config.maximumDuration > 0
                val shouldValidMinAspectRatio = config.minimumRatio > 0
                val shouldValidMaxAspectRatio = config.maximumRatio > 0
                // The flags pair with the checks like this: minimumWidth and minimumHeight
                // together turn on the minimum-resolution check, maximumWidth turns on the width
                // cap and maximumHeight the height cap.
                val shouldValidMaxAspectWidth = config.minimumWidth > 0
                val shouldValidMaxAspectHeight = config.maximumWidth > 0
                val shouldValidMinAspectWidth = config.minimumHeight > 0
                val shouldValidMinAspectHeight = config.maximumHeight > 0
                // minimumSize > 0 turns on the minimum-size check and maximumSize > 0 the
                // maximum-size check.
                val shouldValidMaxSize = config.minimumSize > 0
                val shouldValidMinSize = config.maximumSize > 0
                val supportedPixel = config.maxPixels > 0
                // Only the first maxLimit videos are checked. For example, 3 videos with maxLimit
                // 1 check only index 0.
                val maxLimit = if (videos.size > config.maxLimit) config.maxLimit else videos.size

                for (index in 0 until maxLimit) {
                    val duration = videos[index].media.duration
                    val width = videos[index].media.width
                    val height = videos[index].media.height
                    // Float division, so a zero height gives Infinity, and 0 / 0 gives NaN, which
                    // fails every comparison. For example, 1080 x 1920 gives 0.5625.
                    val ratio = width.toFloat() / height
                    // File size in MB
                    val fileSize = File(videos[index].media.src).length().toFloat() / 1048576f
                    val formatFromPath = File(videos[index].media.src).extension.lowercase()
                    val codec = videos[index].media.videoCodec
                    val supportedCodecs = VideoConfig.MetaData.videoCodec
                    var canValidate =
                        shouldValidDuration // canValidate turns false once a check fails, so the later checks are skipped; e.g. a failed minimum duration also skips the maximum duration check. It starts false when no minimum duration is configured.
                    val isCompressed = videos[index].media.isCompressed

                    if (shouldValidDuration) {
                        canValidate = canValidate && (duration >= config.minimumDuration)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MINIMUM_DURATION

                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMaxDuration) {
                        canValidate = canValidate && (duration <= config.maximumDuration)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_DURATION
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMinAspectRatio) {
                        canValidate = canValidate && (ratio >= config.minimumRatio)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMaxAspectRatio) {
                        canValidate = canValidate && (ratio <= config.maximumRatio)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }

                    // Minimum resolution needs both sides at or above their minimums. For example,
                    // 640 x 360 against minimums of 720 x 720 fails and records
                    // VIDEO_MINIMUM_RESOLUTION.
                    if (canValidate && shouldValidMaxAspectWidth && shouldValidMinAspectWidth) {
                        canValidate = canValidate && width >= config.minimumWidth && height >= config.minimumHeight
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MINIMUM_RESOLUTION
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    // The width cap and the height cap record the same VIDEO_MAXIMUM_RESOLUTION
                    // type.
                    if (canValidate && shouldValidMaxAspectHeight) {
                        canValidate = canValidate && width <= config.maximumWidth
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMinAspectHeight) {
                        canValidate = canValidate && height <= config.maximumHeight
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }

                    // Size bounds are in MB, compared with fileSize from above.
                    if (canValidate && shouldValidMaxSize) {
                        canValidate = canValidate && (fileSize >= config.minimumSize)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MINIMUM_SIZE
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMinSize) {
                        canValidate = canValidate && (fileSize <= config.maximumSize)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_SIZE
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && supportedPixel) {
                        canValidate = canValidate && (width*height <= config.maxPixels)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_DIMENSIONS
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    // The last check. It does not change canValidate and runs only when every
                    // earlier check passed and the config lists formats.
                    if (canValidate && config.supportedFormat.isNotEmpty()) {
                        val isValidFormat = formatFromPath.isNotEmpty() && config.supportedFormat.contains(formatFromPath)
                        // An empty codec passes. Otherwise the codec text must contain one of the
                        // configured codec names.
                        val isValidCodec = codec.isEmpty() || supportedCodecs.any { codec.contains(it) }
                        MLog.e("VideoOptions", "VIDEO_FORMAT  $isValidFormat, CodecFromFile: $codec and Configured:${supportedCodecs.toList()}, Compressed : $isCompressed , channelID = $channelId")
                        // The file extension must be in the config's format list for every
                        // network. For Instagram, an unmatched codec or an already compressed
                        // video is also recorded as UNSUPPORTED_FORMAT.
                        if (!isValidFormat || ((!isValidCodec && channelId == NetworkObject.INSTAGRAM_USER) || (isCompressed && channelId == NetworkObject.INSTAGRAM_USER))) {
                            videos[index].validationMap[channelId] = ComposeValidationType.UNSUPPORTED_FORMAT
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                }
            }
        }
        // Mark 'INVALID_VIDEO' validation if at least one media consists of invalid video attribute
        if (invalidNetwork.isNotEmpty()) validationsMap[ComposeValidationType.INVALID_VIDEO] = true
        return invalidNetwork
    }

    /**
     * Appends the display name for the network id to the given list.
     */
    fun getChannelNames(channelId: Int, network: ArrayList<String>) {
        network.add(SocialNetworkUtil.getNetworkDisplayName(channelId))
    }

    /**
     * True as soon as one video-type item is found. An empty list gives false.
     */
    fun hasVideo(mediaList: ArrayList<ComposeMediaViewModel>): Boolean {
        for (media in mediaList) {
            if (media.type == MediaTypes.VIDEO || media.type == MediaTypes.VIDEO_FILE_URI || media.type == MediaTypes.VIDEO_INTERNAL || media.type == MediaTypes.VIDEO_GIF) return true
        }
        return false
    }

    /**
     * True as soon as one image, GIF or TW_IMAGE item is found.
     */
    fun hasImage(mediaList: ArrayList<ComposeMediaViewModel>): Boolean {
        for (media in mediaList) {
            if (media.type == MediaTypes.IMAGE_FILE_URI || media.type == MediaTypes.GIF || media.type == MediaTypes.TW_IMAGE) return true
        }
        return false
    }

    /**
     * Backs checkBrands. brandslist already holds only allowed brands.
     */
    private fun hasBrands(): Boolean {
        return brandslist.isNotEmpty()
    }

    // The selected brand must allow new posts or approvals; otherwise NO_PERMISSION is marked
    fun checkPermissions(): Boolean {
        var hasPermission = false
        // Passes only when the selected brand is itself in brandslist with posting or approvals
        // allowed.
        for (brand in brandslist) {
            if ((brand.is_newpost_allowed || brand.is_approvals_allowed) && SELECTED_BRAND_ID == brand.brand_id) hasPermission = true
        }
        if (!hasPermission) validationsMap[ComposeValidationType.NO_PERMISSION] = true
        return hasPermission
    }

    /**
     * Returns the tightest lower aspect-ratio bound across the selected networks, starting from 0,
     * by raising the result whenever a selected network's minimum is higher. Facebook counts only
     * for reels, and Instagram uses the reels or business-profile bounds depending on the post
     * type.
     */
    fun getAllowedMinimumRatio(): Float {
        var allowedRatio = 0f
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE) && contract.isReelsPost() && allowedRatio < VideoValidations.FaceBookReels.properties.minimumRatio) allowedRatio = VideoValidations.FaceBookReels.properties.minimumRatio
        if (selectedChannelMap.containsKey(NetworkObject.TWITTER_USER) && allowedRatio < VideoValidations.Twitter.properties.minimumRatio) allowedRatio = VideoValidations.Twitter.properties.minimumRatio
        if (selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE) && allowedRatio < VideoValidations.LinkedInPage.properties.minimumRatio) allowedRatio = VideoValidations.LinkedInPage.properties.minimumRatio
        if (selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            if (contract.isReelsPost()) {
                if (allowedRatio < VideoValidations.InstagramReels.properties.minimumRatio) allowedRatio = VideoValidations.InstagramReels.properties.minimumRatio
            } else {
                if (allowedRatio < VideoValidations.InstagramBusinessProfile.properties.minimumRatio) allowedRatio = VideoValidations.InstagramBusinessProfile.properties.minimumRatio
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER) && allowedRatio < VideoValidations.Pinterest.properties.minimumRatio) allowedRatio = VideoValidations.Pinterest.properties.minimumRatio
        if (selectedChannelMap.containsKey(NetworkObject.MASTODON) && allowedRatio > VideoValidations.Mastodon.properties.minimumRatio) allowedRatio = VideoValidations.Mastodon.properties.minimumRatio
        return allowedRatio
    }

    /**
     * Returns the tightest upper aspect-ratio bound, starting from 99 and lowering it to each
     * selected network's maximum that is smaller. Facebook counts only for reels.
     */
    fun getAllowedMaximumRatio(): Float {
        var maxAllowedRatio = 99f
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE) && contract.isReelsPost() && maxAllowedRatio > VideoValidations.FaceBookReels.properties.maximumRatio) maxAllowedRatio = VideoValidations.FaceBookReels.properties.maximumRatio
        if (selectedChannelMap.containsKey(NetworkObject.TWITTER_USER) && maxAllowedRatio > VideoValidations.Twitter.properties.maximumRatio) maxAllowedRatio = VideoValidations.Twitter.properties.maximumRatio
        if (selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE) && maxAllowedRatio > VideoValidations.LinkedInPage.properties.maximumRatio) maxAllowedRatio = VideoValidations.LinkedInPage.properties.maximumRatio
        if (selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            if (contract.isReelsPost()) {
                if (maxAllowedRatio > VideoValidations.InstagramReels.properties.maximumRatio) maxAllowedRatio = VideoValidations.InstagramReels.properties.maximumRatio
            } else {
                if (maxAllowedRatio > VideoValidations.InstagramBusinessProfile.properties.maximumRatio) maxAllowedRatio = VideoValidations.InstagramBusinessProfile.properties.maximumRatio
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER) && maxAllowedRatio > VideoValidations.Pinterest.properties.maximumRatio) maxAllowedRatio = VideoValidations.Pinterest.properties.maximumRatio
        if (selectedChannelMap.containsKey(NetworkObject.MASTODON) && maxAllowedRatio > VideoValidations.Mastodon.properties.maximumRatio) maxAllowedRatio = VideoValidations.Mastodon.properties.maximumRatio
        return maxAllowedRatio
    }

    /**
     * Returns the largest minimum video duration among the selected networks, starting from 0.
     * Instagram uses the reels or business-profile bounds depending on the post type.
     */
    fun getAllowedMinimumDuration(): Int {
        var finalMinDuration = 0
        // Facebook is handled first, so comparing against the starting 0 sets its minimum directly
        // when that minimum is positive, and leaves 0 otherwise.
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            if (contract.isReelsPost()) {
                finalMinDuration = if (VideoValidations.FaceBookReels.properties.minimumDuration > finalMinDuration) {
                    VideoValidations.FaceBookReels.properties.minimumDuration
                } else {
                    0
                }

            } else {
                finalMinDuration = if (VideoValidations.Facebook.properties.minimumDuration > finalMinDuration) {
                    VideoValidations.Facebook.properties.minimumDuration
                } else {
                    0
                }
            }

        }
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_GROUP)) {
            if (finalMinDuration < VideoValidations.FacebookGroup.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.FacebookGroup.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.TWITTER_USER)) {
            if (finalMinDuration < VideoValidations.Twitter.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.Twitter.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE)) {
            if (finalMinDuration < VideoValidations.LinkedInPage.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.LinkedInPage.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            if (contract.isReelsPost()) {
                if (finalMinDuration < VideoValidations.InstagramReels.properties.minimumDuration) {
                    finalMinDuration =
                            VideoValidations.InstagramReels.properties.minimumDuration
                }
            } else {
                if (finalMinDuration < VideoValidations.InstagramBusinessProfile.properties.minimumDuration) {
                    finalMinDuration =
                            VideoValidations.InstagramBusinessProfile.properties.minimumDuration
                }
            }

        }
        if (selectedChannelMap.containsKey(NetworkObject.TIKTOK)) {
            if (finalMinDuration < VideoValidations.TiktokBusiness.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.TiktokBusiness.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER)) {
            if (finalMinDuration < VideoValidations.Pinterest.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.Pinterest.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.MASTODON)) {
            if (finalMinDuration < VideoValidations.Mastodon.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.Mastodon.properties.minimumDuration
            }
        }
        return finalMinDuration
    }

    /**
     * Returns the smallest maximum video duration among the selected networks. It starts from 15 *
     * 60 * 1000 (900000) and lowers the value for each selected network with a smaller maximum.
     */
    fun getAllowedMaximumDuration(): Int {
        var finalMaxDuration = 15 * 60 * 1000
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            if (contract.isReelsPost()) {
                finalMaxDuration = if (finalMaxDuration > VideoValidations.FaceBookReels.properties.maximumDuration) {
                    VideoValidations.FaceBookReels.properties.maximumDuration
                } else {
                    finalMaxDuration
                }

            } else {
                finalMaxDuration = if (finalMaxDuration > VideoValidations.Facebook.properties.maximumDuration) {
                    VideoValidations.Facebook.properties.maximumDuration
                } else {
                    finalMaxDuration
                }
            }

        }
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_GROUP)) {
            if (finalMaxDuration > VideoValidations.FacebookGroup.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.FacebookGroup.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.TWITTER_USER)) {
            if (finalMaxDuration > VideoValidations.Twitter.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.Twitter.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE)) {
            if (finalMaxDuration > VideoValidations.LinkedInPage.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.LinkedInPage.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            if (contract.isReelsPost()) {
                if (finalMaxDuration > VideoValidations.InstagramReels.properties.maximumDuration) {
                    finalMaxDuration =
                            VideoValidations.InstagramReels.properties.maximumDuration
                }
            } else {
                if (finalMaxDuration > VideoValidations.InstagramBusinessProfile.properties.maximumDuration) {
                    finalMaxDuration =
                            VideoValidations.InstagramBusinessProfile.properties.maximumDuration
                }
            }

        }
        if (selectedChannelMap.containsKey(NetworkObject.TIKTOK)) {
            if (finalMaxDuration > VideoValidations.TiktokBusiness.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.TiktokBusiness.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER)) {
            if (finalMaxDuration > VideoValidations.Pinterest.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.Pinterest.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.MASTODON)) {
            if (finalMaxDuration > VideoValidations.Mastodon.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.Mastodon.properties.maximumDuration
            }
        }
        return finalMaxDuration
    }

    /**
     * Compresses one attached video on the IO dispatcher and reports progress, success and failure
     * with selectedPosition, so the caller can update the right media item.
     */
    fun videoCompressionTask(
        selectedData: ComposeMediaViewModel,
        selectedPosition: Int,
        outPutPath: String,
        outputFileUri: Uri,
        onSuccess: (ArrayList<GalleryData>, Int) -> Unit,
        onProgress: (Float, Int) -> Unit,
        onFailure: (String, Int) -> Unit
    ) {
        // File Path for compression
        val inputFile = File(selectedData.media.src)
        // Output dimensions are taken from the Twitter video config
        val videoMaximumWidth =
            VideoConfig.getChannelVideoConfig(NetworkObject.TWITTER_USER).maximumWidth.toString()
        val videoMaximumHeight =
            VideoConfig.getChannelVideoConfig(NetworkObject.TWITTER_USER).maximumHeight.toString()
        // Runs on IO, so the callbacks below are called off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            VideoOptions(contract.getMyContext()).compressVideo(
                inputFile.path,
                outPutPath,
                outputFileUri,
                videoMaximumWidth,
                videoMaximumHeight,
                object : OnCompressVideoListener {
                    // Forwards the percentage with the item's position. The path argument is not
                    // used.
                    override fun onProgress(percent: Float, path: String) {
                        onProgress(percent, selectedPosition)
                    }

                    override fun onStart() { // This method is called when the compressing is started
                    }

                    // The compressed result replaces the item at selectedPosition. It is sent as a
                    // one-element list with type 2.
                    override fun onSuccess(inUri: Uri, outUri: Uri, path: String) {
                        // This method is called when the compress operation is done successfully
                        val selectedUpdatedData = GalleryData()
                        selectedUpdatedData.photoUri = path
                        selectedUpdatedData.mediaType = GalleryDataType.VIDEO
                        val tempList = ArrayList<GalleryData>()
                        tempList.add(selectedUpdatedData)
                        onSuccess(tempList, selectedPosition)
                    }

                    override fun onError(error: String?, path: String) {
                        // This method is called when an error occurs
                        MLog.v("Error", "Video compression Error- $error")
                        onFailure(error.toString(), selectedPosition)
                    }

                    override fun onCancelled(path: String) {
                        // This method is called when the user cancels the operation
                    }
                })
        }

    }

    /**
     * Applies only when images and videos are attached together. It returns true, and records
     * COMPOSE_MEDIA_INVALID as true, when any selected network is outside the multimedia set.
     * Otherwise the key is written as false, or not written at all when media are not mixed.
     */
    fun multiMediaNotSupportedChannelCheck(channels: LinkedHashMap<Int, RChannel>): Boolean {
        val mediaList = contract.getImagesList()
        var isMultiMediaNetworkPresent = false
        if (hasImage(mediaList) && hasVideo(mediaList)) {
            channels.forEach { entry ->
                if (!AppConstants.MULTIMEDIA.SUPPORTED_NETWORK.contains(entry.key)) {
                    isMultiMediaNetworkPresent = true
                    // The flag only ever goes from false to true, so visiting the remaining
                    // entries cannot change the result.
                    return@forEach
                }
            }
            validationsMap[ComposeValidationType.COMPOSE_MEDIA_INVALID] =
                isMultiMediaNetworkPresent
        }

        return isMultiMediaNetworkPresent
    }

    /**
     * On the IO dispatcher, checks whether any selected network supports mentions. If one does, it
     * finds the @-word at the cursor and shows, updates or drops the suggestion popup.
     */
    fun checkForMentionSupport(
        scope: CoroutineScope,
        editText: SocialEditText
    ) {
        scope.launch(Dispatchers.IO) {
            if (selectedChannelMap.isNotEmpty()) {
                var isMentionSupport = false
                // One supported network is enough. The popup later receives the whole selected
                // map.
                for ((key, _) in selectedChannelMap) {
                    if (AppConstants.Mention.SUPPORTED_NETWORK.contains(key)) {
                        isMentionSupport = true
                        break
                    }
                }
                if (isMentionSupport) {
                    val triple = detectMentionTagFromInput(editText)
                    val isMatchingMention = triple.first
                    currentWord = triple.second
                    currentRange = triple.third
                    // No @-word at the cursor, or an open mention info view, drops the popup
                    // reference without showing anything.
                    if ((!isMatchingMention || currentWord.isEmpty()) || (infoTagFragment != null && infoTagFragment!!.isVisible)) {
                        MLog.v("MENTION", "Mention not matching case $currentWord")
                        RunOnUiThread(contract.getMyContext()).safely {
                            mentionDialog = null
                        }
                        return@launch
                    }
                    // An open popup only gets the new word, so typing narrows the existing
                    // suggestions instead of opening a second popup.
                    if (mentionDialog != null) {
                        if (mentionDialog!!.isShowing()) {
                            MLog.v("MENTION", "Mention update case")
                            mentionDialog?.updateCurrentWord(currentWord)
                            return@launch
                        }
                    }
                    MLog.v("MENTION", "SHOW MENTION popup from Compose")
                    showMentionPopup(editText)
                }
            }
        }
    }

    /**
     * Opens the suggestion popup for currentWord. Picking a user inserts a chip through
     * prepareMentionData, and dismissing moves the cursor past the mention.
     */
    fun showMentionPopup(
        editText: SocialEditText,
        currentSelectedUsersMap: HashMap<Int, UserSearchData> = HashMap()
    ) {
        showMentionSuggestionPopup(editText,
            currentWord,
            currentSelectedUsersMap,
            object : MentionSuggestionPopup.CallBack {
                override fun onSelectionChange(
                    selectedUsersMap: HashMap<Int, UserSearchData>,
                    lastSelectedUser: UserSearchData,
                    lastSelectedNetwork: Int
                ) {
                    prepareMentionData(
                        editText,
                        lastSelectedUser,
                        lastSelectedNetwork,
                        selectedUsersMap
                    )
                }

                override fun onDismissListener() {
                    addExtraSpaceIfNeeded(editText)
                }

            })
    }

    /**
     * Moves the cursor one place to the right, and appends a space when that would go past the end
     * of the text, so typing can continue after a chip. It also clears the popup reference.
     */
    fun addExtraSpaceIfNeeded(editText: SocialEditText) {
        val editableText = SpannableStringBuilder(editText.text)
        val currentText = editableText.toString()
        // A cursor of 0 or less with text present is taken as lost, and lastUpdatedCursorPosition
        // is used in its place.
        var currentPos =
            if (currentText.isNotEmpty() && editText.selectionStart <= 0) lastUpdatedCursorPosition else editText.selectionStart
        // For example, with "hi @Ann" (length 7) and the cursor at 7, the position becomes 8,
        // which is past the end, so a space is appended and the cursor lands at 8.
        if (currentPos > currentText.length) {
            currentPos = currentText.length
        } else {
            currentPos++
            if (currentPos > currentText.length) {
                editableText.append(" ")
                currentPos = currentText.length + 1
            }
        }
        lastUpdatedCursorPosition = currentPos
        editText.setText(editableText)
        editText.setSelection(currentPos)
        mentionDialog = null
    }

    /**
     * Replaces currentRange in the editor text with the chosen user's mention and covers it with a
     * chip span. The chip carries a map from network to tag info, keeping any networks already on
     * a chip in that range.
     */
    private fun prepareMentionData(
        editText: SocialEditText,
        lastSelectedUser: UserSearchData,
        lastSelectedNetwork: Int,
        currentSelectedUsersMap: HashMap<Int, UserSearchData>,
    ) {
        val editedMsg = editText.text
        val spannableMessage = SpannableStringBuilder(editedMsg)

        // Twitter mentions use the user name, and every other network uses the display name.
        val mentionText =
            if (lastSelectedNetwork == NetworkObject.TWITTER_USER) {
                "@${lastSelectedUser.userName}"
            } else {
                "@${lastSelectedUser.name}"
            }

        // The stored value joins the mention text and the user id with "::". For example, "@Ann"
        // and id 42 give "@Ann::42".
        val mentionValue = mentionText + "::" + lastSelectedUser.id
        val iconResourceId =
            ResourceManager.getConnectIconWithStroke(lastSelectedNetwork)

        var tagInfoMap = linkedMapOf<Int, TagInfo>()

        val tagInfo = TagInfo(
            mentionText,
            mentionValue,
            lastSelectedUser.id,
            lastSelectedNetwork,
            iconResourceId
        )
        // The end is capped at the text length so replace cannot run past the end if the text got
        // shorter since detection.
        var start = currentRange.first
        var end = currentRange.last
        end = end.coerceAtMost(spannableMessage.length)

        val replaceStart = start
        val replaceEnd = start + mentionText.length
        val finalCursorPosition = start + mentionText.length

        MLog.v("MENTION", "MENTION prepareMentionData before replacement ==> $spannableMessage and Range detected [${start}-${end}]")
        // Every style span in the range is removed, but the tag map of an existing chip there is
        // kept, so choosing a user again on a chip adds a network instead of starting over.
        spannableMessage.getSpans(start, end, CharacterStyle::class.java).forEach { span ->
            if (span is CustomImageSpan) {
                tagInfoMap = span.tagInfoMap
            }
            spannableMessage.removeSpan(span)
        }
        spannableMessage.replace(start, end, mentionText)

        // Key 0 always holds the latest pick. It is left out when counting networks below.
        tagInfoMap[lastSelectedNetwork] = tagInfo.copy()
        tagInfoMap[0] = tagInfo.copy()
        val tagInfoMapWithoutZero = tagInfoMap.filterKeys { it != 0 }.toMap(LinkedHashMap())
        val tagInfoCount = tagInfoMapWithoutZero.size
        // For example, a chip that already holds Twitter, picked again for Facebook, has two
        // networks besides key 0, so it shows "+1". A new chip has one network and shows no
        // counter.
        val tagInfoCountStr = if (tagInfoCount > 1) "+${tagInfoCount - 1}" else null

        val networkCountStr = tagInfoCountStr ?: ""
        val imageSpan = ViewUtils.createImageSpan(
            CustomMentionView(
                editText.context,
                mentionText,
                iconResourceId,
                networkCountStr
            ).getView(),
            true
        )

        // The span covers exactly the inserted mention text, from start to start plus its length.
        imageSpan.tagInfoMap = tagInfoMap
        spannableMessage.setSpan(
            imageSpan,
            start,
            start + mentionText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Puts the spans back in order by start index after the new one is added.
        MentionUtil.sortSpansByStartIndex(spannableMessage)

        MLog.v(
            "MENTION",
            "MENTION prepareMentionData Span Range Input ==> [$spannableMessage] , [$replaceStart-$replaceEnd]"
        )

        val myContext = contract.getMyContext()

        // Saved before the UI post, so the cursor fallback is already right if detection runs
        // again before the text is set.
        lastUpdatedCursorPosition = finalCursorPosition
        RunOnUiThread(myContext).safely {
            editText.setText(spannableMessage)
            editText.setSelection(finalCursorPosition)
            setArrowLinkMovement(editText)
        }
    }

    /**
     * Taps on chip spans open the mention info popup for that chip's tag entries. The listener
     * casts the tapped span to CustomImageSpan.
     */
    fun setArrowLinkMovement(editText: SocialEditText) {
        editText.movementMethod = CustomArrowLinkMovementMethod(object :
            CustomArrowLinkMovementMethod.SpanTouchListener {
            override fun onTouch(clickedSpan: Any) {
                val span = clickedSpan as CustomImageSpan
                val index = span.getIndexValue()
                val currentTagInfoMap = span.tagInfoMap
                val filteredTagInfoList =
                    MentionUtil.prepareMentionTagInfoListFromSpan(currentTagInfoMap, index)
                if (filteredTagInfoList.size > 0) {
                    RunOnUiThread(contract.getMyContext()).safely {
                        ShowMentionInfoPopupAction(this@ComposePresenterImpl, filteredTagInfoList).invoke()
                    }
                }

            }
        })
    }

    /**
     * Finds the @-word that contains the cursor and returns whether it is a mention candidate, the
     * word, and its character range. When the cursor is inside an existing chip, the chip's own
     * text and range are returned.
     */
    override fun detectMentionTagFromInput(
        editText: SocialEditText,
    ): Triple<Boolean, String, IntRange> {
        var cursorPosition = editText.selectionStart
        val messageEditable = editText.text!!
        val message = messageEditable.toString()

        // A cursor of 0 or less with text present is replaced by the last position the mention
        // code set.
        if (message.isNotEmpty() && cursorPosition <= 0) {
            MLog.v("@MENTION DETECTION", "detectMentionTagFromInput ==>  Cursor ->$cursorPosition")
            cursorPosition = lastUpdatedCursorPosition
        }

        MLog.v(
            "@MENTION DETECTION",
            "detectMentionTagFromInput ==> Input -> [$message] and Cursor ->$cursorPosition"
        )

        // Empty text never matches.
        if (message.isEmpty()) {
            return Triple(false, "", IntRange(0, 0))
        }

        // Matches @-prefixed words
        val regex = "@[^\\s@]+".toRegex()
        val matcher = regex.toPattern().matcher(message)
        var currentWord = ""
        var wordStart = 0
        var wordEnd = 0
        // The first word with start < cursor <= end wins. For example, in "hi @ann and @bo" with
        // the cursor at 15, "@ann" (3 to 7) does not contain 15 and "@bo" (12 to 15) does. With no
        // hit, wordStart and wordEnd keep the last match's bounds.
        while (matcher.find()) {
            wordStart = matcher.start()
            wordEnd = matcher.end()
            // Ensure wordEnd does not exceed the length of the sentence
            if (wordEnd > message.length) {
                wordEnd = message.length
            }
            MLog.v(
                "@MENTION DETECTION",
                "detectMentionTagFromInput Before ==> word -> " + message.subSequence(wordStart, wordEnd) + " and [" + wordStart + " - " + wordEnd + "]" + " and Cursor ->" + cursorPosition
            )
            if (wordStart < cursorPosition && cursorPosition <= wordEnd) {
                currentWord = message.subSequence(wordStart, wordEnd).toString()
                MLog.v(
                    "@MENTION DETECTION",
                    "detectMentionTagFromInput ==> word -> " + currentWord + " and [" + wordStart + " - " + wordEnd + "]" + " and Cursor ->" + cursorPosition
                )
                break
            }
        }

        var isSpanContains = false

        // Chip spans are looked up between the word's start and the cursor, and only the last one
        // found is used.
        val spans = if (messageEditable is Spanned) {
            messageEditable.getSpans(
                wordStart,
                cursorPosition,
                CustomImageSpan::class.java
            )
        } else {
            null
        }

        if (!spans.isNullOrEmpty()) {
            val span = spans.last()
            val spanStart = messageEditable.getSpanStart(span)
            var spanEnd = messageEditable.getSpanEnd(span)
            if (spanEnd > message.length) {
                spanEnd = message.length
            }
            val spanRange = spanStart..spanEnd
            val spanWord = messageEditable.subSequence(spanStart, spanEnd).toString()
            MLog.v(
                "@MENTION DETECTION",
                "detectMentionTagFromInput Span Logic ==> currentWord=$currentWord & spanWord -> $spanWord and [$spanStart - $spanEnd]" + " and Cursor ->" + cursorPosition
            )
            // Used only when the cursor lies inside the chip. A word that sits fully inside the
            // chip becomes the chip's text and range.
            if (spanStart < cursorPosition && cursorPosition <= spanEnd) {
                if (wordStart in spanRange && wordEnd in spanRange) {
                    isSpanContains = true
                    currentWord = spanWord
                    wordEnd = spanEnd
                    wordStart = spanStart
                } else if (currentWord.contains(spanWord)) {
                    val remainingWord = currentWord.substringAfter(spanWord)
                    wordEnd = spanEnd + remainingWord.length
                    wordStart = spanEnd
                    currentWord = remainingWord
                }
            }
        }
        MLog.v("@MENTION DETECTION", "detectMentionTagFromInput $currentWord & $isSpanContains")
        // A word that is not a full @-word, including the empty word when nothing matched, is
        // rejected unless it came from a chip.
        if (!regex.toPattern().matcher(currentWord).matches() && !isSpanContains) {
            return Triple(false, "", IntRange(wordStart, wordEnd))
        } else {
            return Triple(true, currentWord, IntRange(wordStart, wordEnd))
        }
    }

    /**
     * Places the popup just under the cursor line in screen coordinates, or above it when it would
     * run into the keyboard. Without a layout nothing is shown.
     */
    override fun showMentionSuggestionPopup(
        view: SocialEditText,
        currentWord: String,
        currentSelectedUsersMap: HashMap<Int, UserSearchData>,
        callback: MentionSuggestionPopup.CallBack,
    ) {

        val iMessage = view.text.toString()
        val cursorPosition = view.selectionStart
        val editTextLayout = view.layout
        if (editTextLayout != null) {
            try {
                val currentLine = editTextLayout.getLineForOffset(cursorPosition)
                val currentLineBaseline = editTextLayout.getLineBaseline(currentLine)
                val currentLineAscent = editTextLayout.getLineAscent(currentLine)
                val cursorLocation = editTextLayout.getPrimaryHorizontal(cursorPosition)

                val cursorX = cursorLocation.toInt()
                // getLineAscent is negative, so baseline plus ascent is the top of the cursor's
                // line.
                val cursorY = currentLineBaseline + currentLineAscent

                val locationOfViewOnScreen = IntArray(2)
                view.getLocationOnScreen(locationOfViewOnScreen)

                val xPos = locationOfViewOnScreen[0] // absolute X position
                val yPos = locationOfViewOnScreen[1] // absolute Y position

                MLog.v("XY-POSITION", "POSITION calculated  screen position ==> $xPos  and " + "$yPos")
                MLog.v("XY-POSITION", "POSITION calculated cursor  position ==> $cursorX  and " + "$cursorY")

                // Place the popup below the cursor line
                var finalY =
                    cursorY + yPos + contract.getMyContext().resources.getDimensionPixelSize(R.dimen._45sdp)
                val moderateHeight =
                    contract.getMyContext().resources.getDimensionPixelSize(R.dimen.user_search_popup_height)
                // For example, with a screen of 2000 and a keyboard of 800, the keyboard top is at
                // 1200. A popup from 1100 with height 300 ends at 1400, 200 past it, which is more
                // than the 120 allowed, so it moves up.
                val max_y = finalY + moderateHeight
                val keyboard_y = screenHeight - keyboardHeight
                val differenceY = keyboard_y - max_y
                MLog.v(
                    "XY-POSITION",
                    "POSITION Adjusted cursor  position ==> $cursorX  and " + "$finalY" + " == > Ymax = $max_y and " + "Keyboard Y Position -> $keyboard_y" + " Difference => $differenceY"
                )

                // Move the popup above the cursor when it would overlap the keyboard
                if (differenceY < -120) {
                    val diff = moderateHeight + contract.getMyContext().resources.getDimensionPixelSize(R.dimen._30sdp)
                    finalY -= diff
                    MLog.v("XY-POSITION", "POSITION Adjusted for Keyboard ==> $cursorX and " + "$finalY")
                }

                // A new popup is created on the UI thread with the selected channels, the text and
                // the word, replacing the reference held before.
                RunOnUiThread(contract.getMyContext()).safely {
                    mentionDialog = MentionSuggestionPopup(contract.getMyContext())
                    mentionDialog?.setData(selectedChannelMap, iMessage, currentWord, currentSelectedUsersMap)
                    mentionDialog?.setCallBack(callback)
                    mentionDialog?.setPosition(cursorX, finalY)
                    mentionDialog?.show(view)
                }
            } catch (e: Exception) {
                // A failure while placing the popup is only printed, and no popup appears.
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the mention JSON for posting from the chips in the editor, limited to selected
     * networks that support mentions. Each network id maps to its tagIndex, tag and message, and
     * finalMsgIndex is set as a side effect.
     */
    fun prepareMentionFinalObject(editText: EditText): String {
        val mentionList = selectedChannelMap.keys.toList()
        val filteredSupportedNetwork =
            mentionList.filter { AppConstants.Mention.SUPPORTED_NETWORK.contains(it) }
        val mentionData: ArrayList<MentionData> =
            MentionUtil.prepareFinalMentionData(editText, filteredSupportedNetwork as ArrayList<Int>)

        // Without an ALL-network entry the JSON step is skipped and an empty string is returned.
        finalMsgIndex = mentionData.firstOrNull { it.network == NetworkObject.ALL }?.tagIndex ?: ""
        var finalMentionTag = ""

        if (finalMsgIndex != "") {
            try {
                val jsonResultObject = JSONObject()
                // The ALL entry gives only finalMsgIndex, and the JSON holds just the per-network
                // entries.
                val networkList = mentionData.filter { it.network != NetworkObject.ALL }
                networkList.forEach {
                    val networkIndexObject = JSONObject().apply {
                        put("tagIndex", it.tagIndex)
                        put("tag", it.tag)
                        put("message", it.message)
                    }
                    jsonResultObject.put(it.network.toString(), networkIndexObject)
                }
                finalMentionTag = jsonResultObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return finalMentionTag
    }

    /**
     * Returns the selected networks that support a first comment, in selection order. Instagram is
     * left out for manual posts.
     */
    fun getFirstCommentSupportedChannels(): ArrayList<Int> {
        val channelList = selectedChannelMap.keys
        var filteredSupportedNetwork =
            channelList.filter {
                AppConstants.FirstComment.SUPPORTED_NETWORK.contains(
                    it
                )
            }
        if (contract.isInstaManualPost()) {
            filteredSupportedNetwork =
                filteredSupportedNetwork.filter { it != NetworkObject.INSTAGRAM_USER }
        }
        return ArrayList(filteredSupportedNetwork)
    }

    /**
     * The parameter is a media count. Any non-zero value counts as media being present.
     */
    private fun isMediaAvailable(mediaList: Int) = !(mediaList == 0)
}
