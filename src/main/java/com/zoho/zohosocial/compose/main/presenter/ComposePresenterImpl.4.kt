package com.zoho.zohosocial.compose.main.presenter

import android.text.Editable
import android.text.SpannableStringBuilder
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.twitter.twittertext.Regex
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.interactor.ComposeInteractorImpl
import com.zoho.zohosocial.compose.main.view.ComposeContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.login.interactors.LoginApiManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This presenter holds the compose screen's portal, brand and channel selection and starts the
 * validation and link tasks.
 */
class ComposePresenterImpl(private val interactor: ComposeInteractorImpl) : ComposePresenter {

    companion object {
        private const val TAG = "ComposePresenterImpl"
    }

    private lateinit var contract: ComposeContract

    private lateinit var channelslist: ArrayList<RChannel>

    private var brand_id: String? = null
    private var brand_name: String? = null
    private var brand_image: String? = null

    private lateinit var channelMap: LinkedHashMap<Int, RChannel>
    private lateinit var selectedChannelMap: LinkedHashMap<Int, RChannel>
    private lateinit var brandslist: ArrayList<RBrand>
    private lateinit var currentBrand: RBrand

    private var SELECTED_PORTAL_ID: String? = null
    private var SELECTED_BRAND_ID: String? = null
    private var is_brand_paused = false

    var isLinkLoading = false

    val customThumbSupportedChannels = LinkedHashSet<Int>()

    override fun updateConfigurations(portalId: String) {
        // Picking the already-selected portal is a no-op, and no brands are refetched.
        if (portalId != SELECTED_PORTAL_ID) {
            contract.showPortalChangeDialog()
            // Brands from the previous portal are cleared before fetching, so the two portals'
            // lists are not merged.
            interactor.brands.clear()
            interactor.getBrands(portalId, "", { list, id -> getBrandsSuccess(list, id) }, { error -> getBrandFailure(error) })
        }
    }

    override fun getBrandsSuccess(list: ArrayList<RBrand>, portalId: String) {
        LoginApiManager(contract.getMyContext()).postFeaturePropChangeFromMobile()
        contract.hidePortalChangeDialog()
        // An empty list does nothing, not even the no-allowed-brands dialog. The body below runs
        // at most once, because it returns after the first brand that allows new posts or
        // approvals.
        if (list.isNotEmpty()) {
            for (rbrand in list) {
                if (rbrand.is_newpost_allowed() || rbrand.is_approvals_allowed()) {
                    brandslist.clear()
                    channelslist.clear()
                    // Only brands that allow new posts or approvals are listed
                    brandslist.addAll(list.filter { it.is_newpost_allowed() || it.is_approvals_allowed() })
                    // SELECTED_BRAND_ID always ends up as the first allowed brand. currentBrand
                    // below is taken from the same index.
                    for (brand in brandslist) {
                        SELECTED_BRAND_ID = brandslist[0].brand_id
                    }
                    SELECTED_PORTAL_ID = portalId
                    val portals = SqlToModel(contract.getMyContext()).portals
                    val portalsList = portals.filter {
                        it.portal_id == SELECTED_PORTAL_ID
                    }
                    if (portalsList.isNotEmpty()) {
                        contract.setPortalName(contract.getMyContext().getString(R.string.label_selected_portal) + ": " + portalsList[0].portal_name)
                    } else {
                        // This fallback label is used when the portal is not found in the local
                        // database.
                        contract.setPortalName("Change Portal")
                    }

                    channelMap =
                        SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)
                    // Network-specific data is fetched only when the brand has that channel. A
                    // missing id is sent as an empty string.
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
                    currentBrand = brandslist[0]
                    brand_id = currentBrand.brand_id
                    brand_name = currentBrand.channel_name
                    brand_image = currentBrand.picture
                    is_brand_paused = currentBrand.is_brand_paused()
                    // The header and channel views, and the rebuild of selectedChannelMap, run
                    // inside RunOnUiThread.
                    RunOnUiThread(contract.getMyContext()).safely {
                        contract.initHeaderView()
                        selectedChannelMap.clear()
                        // Channels are sorted by network first and then by
                        // CommonUtil.sortChannelList. That final order decides which channels
                        // appear among the first three.
                        channelslist.sortBy { it.network }
                        CommonUtil.sortChannelList(channelslist)
                        for (channel in channelslist) {
                            // The map is keyed by network, so only one selected active channel per
                            // network is kept. A later channel in sorted order overwrites an
                            // earlier one.
                            if (channel.isSelected && channel.status == "1") {
                                selectedChannelMap[channel.network] = channel
                            }
                        }
                        val tempMap = ArrayList<RChannel>()
                        for (channel in selectedChannelMap.values) {
                            if (channel.status == "1") {
                                tempMap.add(channel)
                            }
                        }
                        val channelsList = ArrayList<RChannel>()
                        // At most three channels are shown, and the rest are counted. For example,
                        // 5 active selected channels show the first 3 and a "+2" badge.
                        if (tempMap.size > 3) {
                            for (i in 0..2) {
                                channelsList.add(tempMap[i])
                            }
                        } else {
                            channelsList.addAll(tempMap)
                        }
                        contract.updateChannelsRecyclerView(channelsList)

                        // The add-channels control is hidden only when every active channel is
                        // selected. It stays visible when none or only some are selected.
                        if (tempMap.size != 0) {
                            if (tempMap.size == channelslist.filter { it.status == "1" }.size) {
                                contract.addChannelsVisibility(false)
                            } else {
                                contract.addChannelsVisibility(true)
                            }
                        } else {
                            contract.addChannelsVisibility(true)
                        }
                        if (tempMap.size > 3) {
                            contract.moreFrameVisibility(true)
                            contract.updateMoreCount("+" + (tempMap.size - 3))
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
     * On a brand fetch failure the portal dialog is closed and a generic error is shown. The
     * detail goes to the log.
     */
    override fun getBrandFailure(error: String) {
        contract.hidePortalChangeDialog()
        contract.updateError("Portal failure")
        MLog.e(TAG, error)
    }

    val validationsMap = LinkedHashMap<String, Boolean>()

    fun observeContent(editable: Editable?) {
        // Each call starts its own coroutine on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            observeContentTask(editable, this@ComposePresenterImpl)
        }
    }

    private fun checkIfLinkExists(editable: SpannableStringBuilder) {
        CoroutineScope(Dispatchers.IO).launch {
            checkLinkExistsTask(editable, this@ComposePresenterImpl)
        }
    }

    fun checkIfLinkExistsToShorten(s: String) {
        // Links are checked for shortening only while shortening is selected.
        if (isShortenLinkSelected()) {
            CoroutineScope(Dispatchers.IO).launch {
                checkLinkToShortenTask(s, this@ComposePresenterImpl)
            }
        }
    }

    override fun getCustomQueueTimeSlot() {
        contract.showCustomQLoading()
        interactor.getCustomQueueTimeSlot(
            { slot -> onTimeSlotFetchSuccess(slot) },
            { error -> onTimeSlotFetchFailure(error) }
        )
    }

    private fun onTimeSlotFetchSuccess(slot: String) {
        contract.hideCustomQLoading()
        contract.showCustomQSlotDialog(slot)
    }

    /**
     * The loading indicator is hidden before the toast is shown. The error text is only logged,
     * not shown to the user.
     */
    private fun onTimeSlotFetchFailure(error: String) {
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

    fun checkValidations(from: String): LiveData<Boolean> {
        return checkValidations(
            selectedChannelMap,
            contract.getContent(),
            contract.getComposeMainContentHashtagCount(),
            contract.getSelectedImagesCount(),
            from
        )
    }

    private fun checkValidations(
        mChannels: LinkedHashMap<Int, RChannel>,
        text: CharSequence,
        mainContentHashTagSize: Int,
        imagesSize: Int,
        from: String
    ): LiveData<Boolean> {

        val tempLiveData = MutableLiveData<Boolean>()

        // The task gets a shallow copy of the selected channels, so later changes to
        // selectedChannelMap do not alter the set it validates. The RChannel objects themselves
        // are still shared.
        val mmChannels = LinkedHashMap<Int, RChannel>(mChannels)
        // Results from earlier checks are dropped before the new task starts filling
        // validationsMap.
        validationsMap.clear()
        CoroutineScope(Dispatchers.Default).launch {
            checkValidationsTask(
                text,
                mmChannels,
                this@ComposePresenterImpl,
                imagesSize,
                mainContentHashTagSize,
                tempLiveData,
                from
            )
        }

        // This returns at once. The value is set later by checkValidationsTask on a background
        // dispatcher.
        return tempLiveData
    }

    private fun clearMediaValidation() {
        contract.getImagesList().forEach {
            it.validationMap.clear()
        }
    }

    private fun checkMediaValidations(channels: LinkedHashMap<Int, RChannel>) {
        checkImageDimensionValidations(channels)
        checkVideoAttrValidations(channels)
    }

    fun getLocationTaggingSupportedNetworks(): ArrayList<Int> {
        val supportedChannels = ArrayList<Int>()

        // This is empty whenever the brand disallows location tagging or no channel is selected.
        if (currentBrand.is_location_tagging_allowed()) {
            if (selectedChannelMap.size > 0) {
               selectedChannelMap.entries.forEach {
                    if (AppConstants.LocationTagging.SUPPORTED_NETWORK.contains(it.key)) {
                        // Instagram is offered location tagging only when the post is not a manual
                        // Instagram post.
                        if (it.key != NetworkObject.INSTAGRAM_USER || (it.key == NetworkObject.INSTAGRAM_USER && !contract.isInstaManualPost())) {
                            supportedChannels.add(it.key)

                        }
                    }
                }
            }
        }
        return supportedChannels
    }

    fun getAltTextSupportedChannels(): ArrayList<Int> {
        val supportedChannels = ArrayList<Int>()

        if (currentBrand.is_alt_text_allowed()) {
            if (selectedChannelMap.size > 0) {
                // When the Twitter thumbnail is checked, only TWITTER_USER is returned, whatever
                // else is selected. The selection must still be non-empty to get here.
                if (!contract.isTwitterThumbChecked()) {
                    selectedChannelMap.entries.forEach {
                        if (AppConstants.AltText.SUPPORTED_NETWORK.contains(it.key)) {
                            // Pinterest gets alt text only when a pin alt text is present.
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


    fun getCustomThumbnailPreviewChannels(media: ComposeMediaViewModel): ArrayList<Int> {
        val supportedChannels = ArrayList<Int>()

        // Channels where the video exceeds the maximum duration are left out
        val disabledChannels = ArrayList<Int>()
        // If the brand does not allow custom video thumbnails, the result is always empty and the
        // supported set is left unchanged.
        if (currentBrand.is_custom_video_thumbnail_allowed()) {
            // The set is rebuilt on every call because the reels and Twitter-thumbnail flags it
            // depends on can change between calls.
            customThumbSupportedChannels.clear()
            loadCustomThumbnailSupportedChannels()
            if (selectedChannelMap.size > 0) {

                // Channels whose validation entry is VIDEO_MAXIMUM_DURATION get no
                // custom-thumbnail preview.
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

    fun loadCustomThumbnailSupportedChannels() {
        // Facebook thumbnails are offered only for non-reels posts.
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
     * When there are no brands, NO_BRANDS is recorded in validationsMap and false is returned.
     */
    private fun checkBrands():Boolean{
        val hasBrands = hasBrands();
        if(!hasBrands){
            validationsMap[ComposeValidationType.NO_BRANDS] = true
        }

        return hasBrands
    }

    fun checkURLLimitReached(channels: LinkedHashMap<Int, RChannel>,text:CharSequence):Boolean{
        // Empty text never reaches the URL limit and adds no validation entry.
        if(text.isEmpty()){
            return false
        }
        val selectedChannels = channels.values
        if(selectedChannels.isNotEmpty()){
            for (i in selectedChannels){
                if(i.network==NetworkObject.TWITTER_USER){
                    val regex = Regex.VALID_URL.toRegex()
                    val foundItems = regex.findAll(text).count()
                    // The limit is exceeded only when the count of URLs matched by the
                    // twitter-text VALID_URL pattern is strictly greater than X_LIMIT.
                    val urlLimitReached = foundItems > AppConstants.UrlAllowedPerPost.X_LIMIT
                    if(urlLimitReached){
                        validationsMap[ComposeValidationType.ALLOWED_URL_LIMIT_REACHED] = true
                    }
                    // This returns on the first TWITTER_USER channel. Other channels never affect
                    // the URL limit.
                    return urlLimitReached;
                }
            }
        }
        return false;
    }

}
