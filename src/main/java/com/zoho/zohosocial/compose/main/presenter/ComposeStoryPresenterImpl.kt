/*
 * Runs the story compose screen's state. It loads brands and channels from the local database and
 * session, and decides which Instagram and Facebook story channels start selected, using either
 * acquired content or per-brand pinned networks. It shows at most three selected channels in the
 * view. Publishing actions go to ComposeStoryInteractorImpl, which is built with this presenter
 * and returns brand and time-slot results through callbacks. Validation runs on the IO dispatcher
 * and records each failure as a flag in validationsMap. The image, video and mixed-media checks
 * also return the display names of the failing networks. The shared fields SELECTED_BRAND_ID,
 * channelslist and selectedChannelMap are filled by initLists, so it has to run before
 * initChannels, updateChannels or any validation.
 */
package com.zoho.zohosocial.compose.main.presenter

import android.app.Dialog
import android.content.Intent
import android.widget.Toast
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.data.VideoValidations
import com.zoho.zohosocial.compose.main.interactor.ComposeStoryInteractorImpl
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.videoeditor.VideoTrimmerActivity
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.File
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The view contract is the presenter's only link to the screen and to an Android context; every
 * database, preference, session and login helper below is built fresh from contract.getMyContext()
 * at the point of use.
 */
class ComposeStoryPresenterImpl(
    var contract: ComposeStoryContract
) : ComposeStoryPresenter {

    /**
     * Delegates.observable calls the observer after every assignment, so true opens the compose
     * loader and false closes it. Assigning false twice closes it twice.
     */
    var isImagesLoading: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            contract.openComposeLoader()
        } else {
            contract.closeComposeLoader()
        }
    }

    /**
     * Drives the same loader as isImagesLoading, so setting either flag to false closes the loader
     * even while the other is still true.
     */
    var isLoading: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            contract.openComposeLoader()
        } else {
            contract.closeComposeLoader()
        }
    }

    /**
     * These overrides pass straight through to the view contract and change no presenter state.
     */
    override fun closeComposeLoader() {
        contract.closeComposeLoader()
    }

    override fun openComposeLoader() {
        contract.openComposeLoader()
    }

    override fun openPostStatusDialog(message: String) {
        contract.openPostStatusDialog(message)
    }

    override fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>) {
        contract.openPostResponseDialog(postResponseList)
    }

    override fun addDraftToLiveData(postModel: SocialPostModel) {
        contract.addDraftToLiveData(postModel)
    }

    /**
     * Copied from the chosen brand each time initLists or getBrandsSuccess settles on one.
     */
    var is_brand_paused = false

    /**
     * Selects the channel map query, the pinned-network preference file and the permission check.
     * It stays empty until initLists or getBrandsSuccess sets it.
     */
    var SELECTED_BRAND_ID = ""
    /**
     * updateConfigurations compares an incoming portal id against this to decide whether the
     * brands must be reloaded.
     */
    var SELECTED_PORTAL_ID = ""
    var brand_id = ""
    var brand_name = ""
    var brand_image = ""
    var brand = RBrand()


    /**
     * Built during construction with this presenter passed in, so it exists before initLists and
     * every forwarded action can use it.
     */
    val interactor = ComposeStoryInteractorImpl(this)

    /**
     * Keyed by network constant, as the containsKey(NetworkObject.FACEBOOK_PAGE) lookups below
     * rely on. It is reloaded from the database for SELECTED_BRAND_ID.
     */
    var channelMap: LinkedHashMap<Int, RChannel> = LinkedHashMap()
    /**
     * Keyed by network, so it holds at most one channel per network; a later channel of the same
     * network replaces an earlier one. checkValidations() validates against this map.
     */
    var selectedChannelMap: LinkedHashMap<Int, RChannel> = LinkedHashMap()
    /**
     * Only brands that passed the story or approval filter of whichever method last filled it.
     */
    var brandslist = ArrayList<RBrand>()
    /**
     * Instagram user channels of the selected brand, plus its Facebook pages when the brand allows
     * Facebook stories; inactive channels are included too.
     */
    var channelslist = ArrayList<RChannel>()

    /**
     * Keys are ComposeValidationType values, set to true when a check fails. Nothing in this class
     * clears it, so flags from an earlier run stay until the caller removes them.
     */
    val validationsMap: LinkedHashMap<String, Boolean> = LinkedHashMap()

    override fun doPost(i: Intent) {
        interactor.doPost(i)
    }

    /**
     * An empty brandId falls back to the session's current brand. The method then loads the
     * channel map, the brand list and the selection flags, and rewrites the session row for the
     * chosen portal and brand.
     */
    fun initLists(brandId: String = "") {

        SELECTED_BRAND_ID = if(brandId == "") {
            SessionManager(contract.getMyContext()).currentBrandId
        } else {
            brandId
        }

        SELECTED_PORTAL_ID = SessionManager(contract.getMyContext()).currentPortalId

        channelMap = SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)

        // A brand passes if it allows both new posts and stories, or if it allows approvals
        // regardless of the other two flags.
        brandslist.clear()
        brandslist.addAll(
            SqlToModel(contract.getMyContext()).brandsList.filter {
                (it.is_newpost_allowed && it.is_story_allowed) ||
                        it.is_approvals_allowed
            })

        // When no brand passes, only the no-allowed-brands dialog is shown. brand, channelslist,
        // the header fields and the session database keep their previous values.
        if (brandslist.isNotEmpty()) {
            // The brand object is read from the session by SELECTED_BRAND_ID, not taken from the
            // filtered brandslist.
            brand = SessionManager(contract.getMyContext()).getCurrentBrand(SELECTED_BRAND_ID)

            // Instagram user channels are always kept; Facebook pages are kept only if this
            // brand's is_fb_story_allowed is set. Channels of any other network are dropped.
            channelslist.clear()
            for (rChannel in channelMap.values) {
                if (rChannel.network == NetworkObject.INSTAGRAM_USER) {
                    channelslist.add(rChannel)
                } else if (rChannel.network == NetworkObject.FACEBOOK_PAGE && brand.is_fb_story_allowed) {
                    channelslist.add(rChannel)
                }
            }

            // The preference file name ends with the brand id, so each brand keeps its own pinned
            // set, stored under a fixed key inside that file.
            val pinnedNetworksPref =
                PreferencesManager.customPrefs(
                    contract.getMyContext(),
                    "PINNED_NETWORKS_STORY" + SELECTED_BRAND_ID
                )
            val pinnedNetworks = pinnedNetworksPref.getString(
                "PINNED_NETWORKS_STORY",
                ""
            ) as String

            for (rChannel in channelslist) {
                // With acquired content, a channel is selected when its network is a key of the
                // acquired-networks map and its status is "1". Pins are ignored in that case.
                if (contract.isContentAcquiredStatus()) {
                    rChannel.isSelected =
                        contract.getContentAcquiredNetworksMap().containsKey(rChannel.network)
                                && rChannel.status == "1"
                } else {
                    // With no pins stored, every channel starts unselected. Otherwise, selection
                    // is a plain substring test of channel_id against the stored string plus
                    // status "1"; for example, pins "111,222" select channel "222" only when it is
                    // active.
                    if (pinnedNetworks.isEmpty()) {
                        rChannel.isSelected = false
                    } else {
                        rChannel.isSelected =
                            pinnedNetworks.contains(rChannel.channel_id) && rChannel.status == "1"
                    }
                }
            }


            // Marks the chosen brand in brandslist; isSelected on the other brands is left as it
            // was.
            brandslist.filter {
                it.brand_id == SELECTED_BRAND_ID
            }.forEach {
                it.isSelected = true
            }

            brand_id = brand.brand_id
            brand_name = brand.channel_name
            brand_image = brand.picture
            is_brand_paused = brand.is_brand_paused


            // The session database is cleared before the insert, so the stored session afterwards
            // holds only the current portal, login zuid and brand.
            SessionDbManipulation(contract.getMyContext()).clearSessionDatabase()
            SessionDbManipulation(contract.getMyContext()).insertSession(
                SELECTED_PORTAL_ID,
                LoginApiManager(contract.getMyContext()).zuid, SELECTED_BRAND_ID
            )

            LoginApiManager(contract.getMyContext()).postFeaturePropChangeFromMobile()
        } else {
            contract.showNoAllowedBrandsDialog()
        }

    }


    /**
     * Rebuilds selectedChannelMap from channelslist, giving acquired content precedence over pins,
     * then pushes the result to the view on the UI thread.
     */
    fun initChannels() {
        val pinnedNetworksPref =
            PreferencesManager.customPrefs(
                contract.getMyContext(),
                "PINNED_NETWORKS_STORY" + SELECTED_BRAND_ID
            )
        val pinnedNetworks = pinnedNetworksPref.getString("PINNED_NETWORKS_STORY", "") as String

        selectedChannelMap.clear()

        // sortBy is stable, so channels of one network keep their relative order. The result of
        // CommonUtil.sortChannelList is not used, so any effect it has comes from changing the
        // list itself.
        channelslist.sortBy { it.network }


        CommonUtil.sortChannelList(channelslist)

        for (rChannel in channelslist) {
            // Only active (status "1") Instagram user and Facebook page channels can become
            // selected here.
            if ((rChannel.network == NetworkObject.INSTAGRAM_USER ||
                        rChannel.network == NetworkObject.FACEBOOK_PAGE) &&
                rChannel.status == "1"
            ) {
                // Because && binds tighter than ||, the test reads as (acquired for Facebook and
                // this is a Facebook page) or (acquired for Instagram and this is an Instagram
                // user). A match forces isSelected to true.
                if (contract.isContentAcquiredStatus() &&
                    (contract.getAcquiredContent().isfacebook && rChannel.network == NetworkObject.FACEBOOK_PAGE ||
                            contract.getAcquiredContent().isinstagram && rChannel.network == NetworkObject.INSTAGRAM_USER)
                ) {
                    rChannel.isSelected = true
                    // With channels sorted by network, the last matching channel of each network
                    // is the one left in the map.
                    selectedChannelMap[rChannel.network] = rChannel
                } else {
                    // Without pins, the isSelected flag that initLists set is kept. With pins, the
                    // channel must already be selected and its id must also appear in the pinned
                    // string.
                    if (pinnedNetworks.isEmpty()) {
                        if (rChannel.isSelected) {
                            selectedChannelMap[rChannel.network] = rChannel
                        }
                    } else if (rChannel.isSelected && pinnedNetworks.contains(rChannel.channel_id)) {
                        selectedChannelMap[rChannel.network] = rChannel
                    }
                }

            }
        }
        // Collects the active entries for display. For the Instagram entry, the view also gets its
        // active state and profile_permission; the !! lookup reads back the same channel just
        // iterated, so it is not null.
        val selectedChannels = ArrayList<RChannel>()
        for (rChannel in selectedChannelMap.values) {
            if (rChannel.status == "1") {
                selectedChannels.add(rChannel)
            }
            if (rChannel.network == NetworkObject.INSTAGRAM_USER) {
                contract.updateChannelStatus(rChannel.status == "1")
                contract.isIGBusiness(selectedChannelMap[rChannel.network]!!.profile_permission)
            }
        }
        // At most the first three selected channels are sent to the view; for example, five
        // selected channels give indices 0, 1 and 2.
        val newList = java.util.ArrayList<RChannel>()
        if (selectedChannels.size > 3) {
            for (i in 0..2) {
                newList.add(selectedChannels[i])
            }
        } else {
            newList.addAll(selectedChannels)
        }
        // The add-channels control is hidden only when the selected count equals the whole of
        // channelslist, inactive channels included. For example, 2 selected of 2 hides it, and 2
        // of 3 shows it.
        RunOnUiThread(contract.getMyContext()).safely {
            contract.updateChannelsRecyclerView(newList)
            if (selectedChannels.size == channelslist.size) {
                contract.addChannelsVisibility(false)
            } else {
                contract.addChannelsVisibility(true)
            }
        }

    }

    /**
     * Rebuilds the selection purely from each channel's current isSelected flag and active status,
     * ignoring pins and acquired content. It then updates the view the same way initChannels does.
     */
    fun updateChannels() {
        selectedChannelMap.clear()

        channelslist.sortBy { it.network }


        CommonUtil.sortChannelList(channelslist)

        for (rChannel in channelslist) {
            if (rChannel.isSelected && rChannel.status == "1") {
                selectedChannelMap[rChannel.network] = rChannel
            }
        }
        val selectedChannels = ArrayList<RChannel>()
        for (rChannel in selectedChannelMap.values) {
            if (rChannel.status == "1") {
                selectedChannels.add(rChannel)
            }
            if (rChannel.network == NetworkObject.INSTAGRAM_USER) {
                contract.updateChannelStatus(rChannel.status == "1")
                contract.isIGBusiness(selectedChannelMap[rChannel.network]!!.profile_permission)
            }
        }
        val newList = java.util.ArrayList<RChannel>()
        if (selectedChannels.size > 3) {
            for (i in 0..2) {
                newList.add(selectedChannels[i])
            }
        } else {
            newList.addAll(selectedChannels)
        }
        RunOnUiThread(contract.getMyContext()).safely {
            contract.updateChannelsRecyclerView(newList)
            if (selectedChannels.size == channelslist.size) {
                contract.addChannelsVisibility(false)
            } else {
                contract.addChannelsVisibility(true)
            }
        }
    }

    /**
     * Each publishing action hands the intent unchanged to the interactor.
     */
    override fun publishPost(i: Intent) {
        interactor.publishPost(i)
    }

    override fun postNow(i: Intent) {
        interactor.postNow(i)
    }

    override fun publishDraft(i: Intent) {
        interactor.publishDraft(i)
    }

    override fun schedulePost(i: Intent) {
        interactor.schedulePost(i)
    }

    override fun publishCustomQ(i: Intent) {
        interactor.publishCustomQ(i)
    }

    override fun sendPostForApproval(i: Intent) {
        interactor.sendPostForApproval(i)
    }

    /**
     * Acts only on a real portal switch. The interactor's brand list is cleared before fetching,
     * and the result arrives in getBrandsSuccess or getBrandFailure through the function
     * references.
     */
    override fun updateConfigurations(portalId: String) {
        if (portalId != SELECTED_PORTAL_ID) {
            contract.showPortalChangeDialog()

            interactor.brands.clear()

            interactor.getBrands(portalId, "", ::getBrandsSuccess, ::getBrandFailure)

        }
    }

    /**
     * The portal dialog is hidden first. When the list is empty or no brand passes the loose
     * filter, nothing else happens: no message is shown and the current state stays untouched.
     */
    override fun getBrandsSuccess(list: ArrayList<RBrand>, portalId: String) {
        LoginApiManager(contract.getMyContext()).postFeaturePropChangeFromMobile()
        contract.hidePortalChangeDialog()
        if (list.isNotEmpty()) {
            if (list.any {
                    (it.is_newpost_allowed && it.is_story_allowed) ||
                            it.is_approvals_allowed
                }) {
                // Both lists are cleared before the stricter filter runs. If that filter leaves
                // nothing, the lists stay empty and only the no-allowed-brands dialog appears.
                brandslist.clear()
                channelslist.clear()
                brandslist.addAll(
                    list.filter {
                        // Stricter than initLists: a brand must allow new posts and stories, and
                        // approvals alone no longer qualify. It must also have a configured
                        // Facebook page with Facebook stories allowed, or an Instagram channel
                        // where instagram_business is set and igStatus is "1".
                        var is_fb_publish = false
                        var is_ig_publish = false

                        for (rChannel in it.configured_channels) {
                            if (rChannel.network == NetworkObject.FACEBOOK_PAGE) {
                                if (it.is_fb_story_allowed) {
                                    is_fb_publish = true
                                }
                            }
                            if (rChannel.network == NetworkObject.INSTAGRAM_USER) {
                                if (it.instagram_business && it.igStatus == "1") {
                                    is_ig_publish = true
                                }
                            }
                        }

                        it.is_newpost_allowed && it.is_story_allowed && (is_fb_publish || is_ig_publish)
                    }
                )

                if (brandslist.isNotEmpty()) {
                    // Leaves SELECTED_BRAND_ID as the first qualifying brand's id. That same brand
                    // becomes the current brand, with the new portal id.
                    for (brand in brandslist) {
                        SELECTED_BRAND_ID = brandslist[0].brand_id
                    }
                    SELECTED_PORTAL_ID = portalId
                    brand = brandslist[0]

                    // The portal label shows the name of the first matching locally stored portal,
                    // or "Change Portal" when none matches.
                    val currentPortals = (SqlToModel(contract.getMyContext()).portals.filter {
                        it.portal_id == SELECTED_PORTAL_ID
                    })
                    if (!currentPortals.isNullOrEmpty()) {
                        contract.setPortalName("Selected Portal: " + currentPortals[0].portal_name)
                    } else {
                        contract.setPortalName("Change Portal")
                    }


                    // The channels are reloaded for the newly chosen brand and filtered by the
                    // same Instagram and Facebook-story rule as in initLists. Unlike initLists,
                    // selection flags are not set from pins here.
                    channelMap =
                        SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)

                    channelslist.clear()
                    for (rChannel in channelMap.values) {
                        if (rChannel.network == NetworkObject.INSTAGRAM_USER) {
                            channelslist.add(rChannel)
                        } else if (rChannel.network == NetworkObject.FACEBOOK_PAGE && brand.is_fb_story_allowed) {
                            channelslist.add(rChannel)
                        }
                    }


                    brandslist.filter {
                        it.brand_id == SELECTED_BRAND_ID
                    }.forEach {
                        it.isSelected = true
                    }

                    brand_id = brand.brand_id
                    brand_name = brand.channel_name
                    brand_image = brand.picture
                    is_brand_paused = brand.is_brand_paused


                    // The header refresh and the selection rebuild both run inside this UI-thread
                    // block, after the brand fields above are set.
                    RunOnUiThread(contract.getMyContext()).safely {
                        contract.initHeaderView()

                        selectedChannelMap.clear()

                        channelslist.sortBy { it.network }

                        CommonUtil.sortChannelList(channelslist)

                        for (rChannel in channelslist) {
                            if (rChannel.isSelected && rChannel.status == "1") {
                                // Facebook pages are admitted only if the brand allows Facebook
                                // stories, which is the same rule channelslist was built with.
                                if (rChannel.network == NetworkObject.INSTAGRAM_USER ||
                                    rChannel.network == NetworkObject.FACEBOOK_PAGE && brand.is_fb_story_allowed
                                ) {
                                    selectedChannelMap[rChannel.network] = rChannel
                                }
                            }
                        }
                        val selectedChannels = ArrayList<RChannel>()
                        for (rChannel in selectedChannelMap.values) {
                            if (rChannel.status == "1") {
                                selectedChannels.add(rChannel)
                            }
                            if (rChannel.network == NetworkObject.INSTAGRAM_USER) {
                                contract.updateChannelStatus(rChannel.status == "1")
                                contract.isIGBusiness(selectedChannelMap[rChannel.network]!!.profile_permission)
                            }
                        }
                        val newList = java.util.ArrayList<RChannel>()
                        if (selectedChannels.size > 3) {
                            for (i in 0..2) {
                                newList.add(selectedChannels[i])
                            }
                        } else {
                            newList.addAll(selectedChannels)
                        }


                        contract.updateChannelsRecyclerView(
                            newList
                        )

                        // If nothing is selected the control is shown. Otherwise it is hidden only
                        // when every active channel is selected; for example, 2 active and 1
                        // inactive channel with both active ones selected hides it. initChannels
                        // instead counts every channel.
                        if (selectedChannels.size == 0) {
                            contract.addChannelsVisibility(true)
                        } else {
                            if (selectedChannels.size == channelslist.filter {
                                    it.status == "1"
                                }.size) {
                                contract.addChannelsVisibility(false)
                            } else {
                                contract.addChannelsVisibility(true)
                            }
                        }
                    }
                } else {
                    contract.showNoAllowedBrandsDialog()
                }

            }
        }
    }


    /**
     * A failed brand fetch closes the portal dialog, shows a fixed error to the view and logs the
     * raw error; the presenter state is unchanged.
     */
    override fun getBrandFailure(error: String) {
        contract.hidePortalChangeDialog()
        contract.updateError("Portal failure")
        MLog.e(TAG, error)
    }

    /**
     * The loading indicator is shown before the request. Each callback hides it again, on success
     * before showing the slot dialog and on failure before a toast.
     */
    override fun getCustomQueueTimeSlot() {
        contract.showCustomQLoading()
        interactor.getCustomQueueTimeSlot({
            onTimeSlotFetchSuccess(it)
        }, {
            onTimeSlotFetchFailure(it)
        })

    }

    fun onTimeSlotFetchSuccess(slot: String) {
        contract.hideCustomQLoading()
        contract.showCustomQSlotDialog(slot)
    }

    fun onTimeSlotFetchFailure(error: String) {
        contract.hideCustomQLoading()
        // Only the toast is wrapped in RunOnUiThread; hideCustomQLoading runs on whatever thread
        // delivered the failure callback.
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
    Main entry point to check content validations
     **/

    suspend fun checkValidations(): Boolean {
        // The channel map and the view's image count are read when this is called, before the
        // switch to the IO dispatcher.
        return checkValidations(selectedChannelMap, contract.getSelectedImagesCount())
    }

    private suspend fun checkValidations(
        mChannels: LinkedHashMap<Int, RChannel>,
        imagesSize: Int
    ): Boolean {
        // && short-circuits, so the first failing check stops the rest. That means at most one of
        // NO_BRANDS, NO_PERMISSION, MEDIA_CONTENT_VALIDATION and NO_CHANNELS_SELECTED is flagged
        // per call.
        return withContext(Dispatchers.IO) {
            checkBrands() && checkPermissions() && checkValidationsFromContent(mChannels, imagesSize)
        }
    }

    /**
     * Fails, and flags NO_BRANDS, only when brandslist is empty.
     */
    fun checkBrands(): Boolean {
        return hasBrands().also {
            if (!it) {
                validationsMap[ComposeValidationType.NO_BRANDS] = true
            }
        }
    }

    fun checkValidationsFromContent(
        channels: LinkedHashMap<Int, RChannel>,
        imagesSize: Int
    ): Boolean {
        // Media is checked before channels. With an empty map the media check passes, so the
        // failure falls to checkChannels and NO_CHANNELS_SELECTED is flagged.
        return checkMediaValidations(channels, imagesSize) &&
                checkChannels(channels)
    }

    private fun checkChannels(channelMap: LinkedHashMap<Int, RChannel>): Boolean {
        return (channelMap.isNotEmpty()).also {
            if (!it) {
                validationsMap[ComposeValidationType.NO_CHANNELS_SELECTED] = true
            }
        }

    }

    private fun checkMediaValidations(
        channelMap: LinkedHashMap<Int, RChannel>,
        selectedImagesCount: Int
    ): Boolean {
        // Fails only when at least one channel is selected and no media is present. For example, 1
        // channel and 0 images gives false and flags MEDIA_CONTENT_VALIDATION.
        return (!(channelMap.isNotEmpty() && selectedImagesCount == 0)).also {
            if (!it) {
                validationsMap[ComposeValidationType.MEDIA_CONTENT_VALIDATION] = true
            }
        }
    }

    /**
     * Checks every image against each selected network's story image limits. Failing images are
     * marked per network, and the display name of each failing network is returned once.
     */
    fun checkImageDimensionValidations(channels: LinkedHashMap<Int, RChannel>): ArrayList<String> {
        val imagesArrayList = contract.getImagesList()
        val imageArray = ArrayList(imagesArrayList.filter {
            it.type == MediaTypes.IMAGE_FILE_URI || it.type == MediaTypes.GIF || it.type == MediaTypes.TW_IMAGE
        })
        val inValidChannels = arrayListOf<String>()
        val validatedNetworks = arrayListOf<Int>()

        if (imageArray.isNotEmpty()) {
            // Each image's per-network marks are cleared first, so marks from an earlier run do
            // not linger for networks that now pass.
            imageArray.forEach {
                it.validationMap.clear()
            }
            channels.entries.forEach { currentRChannel ->
                val currentChannelId = currentRChannel.key
                // Manual Instagram posts use the manual story config; every other case uses the
                // standard story config for that network.
                val channelValidations =
                    if (currentChannelId == NetworkObject.INSTAGRAM_USER && contract.isManualPost())
                        ImageConfig.getChannelManualImageConfig(
                            currentChannelId,
                            postType = NetworkPostType.STORY
                        ) else
                        ImageConfig.getChannelImageConfig(currentChannelId, postType = NetworkPostType.STORY)

                // A limit of zero or less turns that check off.
                val hasMinimumWidth = channelValidations.minimumWidth > 0
                val hasMinimumHeight = channelValidations.minimumHeight > 0
                val hasMaximumWidth = channelValidations.maximumWidth > 0
                val hasMaximumHeight = channelValidations.maximumHeight > 0
                val hasMaximumMegapixels = channelValidations.maxPixels > 0
                val hasMaximumMegabytes = channelValidations.maximumSize > 0

                var maxLimit = channelValidations.maxLimit
                // The number of images checked is min(maxLimit, image count), or 0 when the media
                // mix is not allowed for this network. For example, a limit of 10 with 3 images
                // checks all 3, and a limit of 1 checks only the first.
                maxLimit = if (isMediaValidForNetwork(currentChannelId, imageArray)) {
                    if (imageArray.size > maxLimit) {
                        maxLimit
                    } else {
                        imageArray.size
                    }
                } else {
                    0
                }

                for (i in 0 until maxLimit) {
                    var hasInvalidImages = false

                    // The checks run in order, and the first failure skips the rest for that
                    // image. Each one uses !!, so an image without media or the needed dimension
                    // throws.
                    if (hasMinimumWidth) {
                        hasInvalidImages =
                            imageArray[i].media?.width!! < channelValidations.minimumWidth
                    }
                    if (!hasInvalidImages && hasMinimumHeight) {
                        hasInvalidImages =
                            imageArray[i].media?.height!! < channelValidations.minimumHeight
                    }
                    if (!hasInvalidImages && hasMaximumWidth) {
                        hasInvalidImages =
                            imageArray[i].media?.width!! > channelValidations.maximumWidth
                    }
                    if (!hasInvalidImages && hasMaximumHeight) {
                        hasInvalidImages =
                            imageArray[i].media?.height!! > channelValidations.maximumHeight
                    }
                    if (!hasInvalidImages && hasMaximumMegapixels) {
                        // Pixels are compared as width times height; for example, 4000 × 3000
                        // gives 12,000,000 against maxPixels.
                        hasInvalidImages =
                            (imageArray[i].media?.width!! * imageArray[i].media?.height!!) > channelValidations.maxPixels
                    }
                    if (!hasInvalidImages && hasMaximumMegabytes) {
                        // Bytes are divided by 1048576 to get megabytes; for example, 5,242,880
                        // bytes is 5.0.
                        hasInvalidImages =
                            ((File(imageArray[i].media?.src!!).length() / 1048576F) > channelValidations.maximumSize)
                    }
                    if (!hasInvalidImages) {
                        continue
                    }

                    // The failure is recorded on the image under this network. validatedNetworks
                    // keeps each network's display name from being added more than once.
                    imageArray[i].validationMap[currentChannelId] =
                        ComposeValidationType.IMAGE_DIMENSIONS
                    if (!validatedNetworks.contains(currentChannelId)) {
                        validatedNetworks.add(currentChannelId)
                        getChannelNames(currentChannelId, inValidChannels)
                    }


                }
            }
        }
        // Any failing network sets the INVALID_IMAGE flag, in addition to the names being
        // returned.
        if (inValidChannels.isNotEmpty()) {
            validationsMap[ComposeValidationType.INVALID_IMAGE] = true
        }

        return inValidChannels
    }


    fun isMediaValidForNetwork(
        channelId: Int,
        media: ArrayList<ComposeMediaViewModel>
    ): Boolean {
        // Instagram and non-manual posts always pass. For other networks in manual mode with mixed
        // images and videos, the media passes only when the first item of the given list has the
        // same type as the first item of the whole media list. For example, with [video, image],
        // the image list fails and gets a limit of 0.
        if (channelId == NetworkObject.INSTAGRAM_USER || !contract.isManualPost()) {
            return true
        } else {
            if (hasImage(contract.getImagesList()) && hasVideo(contract.getImagesList())) {
                // Both callers pass only non-empty lists, so first() has an element to return
                // here; types are compared exactly, so GIF and IMAGE_FILE_URI count as different.
                return if (media.first().type == contract.getImagesList().first().type) {
                    true
                } else {
                    false
                }
            } else {
                return true
            }
        }
    }

    /**
     * The video counterpart of checkImageDimensionValidations. It has the same per-network config
     * choice, clearing and limit rules, with the failures recorded as specific video validation
     * types.
     */
    fun checkVideoAttrValidations(channels: LinkedHashMap<Int, RChannel>): ArrayList<String> {
        val videosArrayList = contract.getImagesList()
        val videoArray = ArrayList(videosArrayList.filter {
            it.type == MediaTypes.VIDEO || it.type == MediaTypes.VIDEO_FILE_URI ||
                    it.type == MediaTypes.VIDEO_INTERNAL || it.type == MediaTypes.VIDEO_GIF
        })

        val validatedNetworks = arrayListOf<Int>()
        val inValidChannels = arrayListOf<String>()
        if (videoArray.isNotEmpty()) {
            videoArray.forEach {
                it.validationMap.clear()
            }

            channels.entries.forEach { currentRChannel ->
                val currentChannelId = currentRChannel.key
                val channelValidations =
                    if (currentChannelId == NetworkObject.INSTAGRAM_USER && contract.isManualPost())
                        VideoConfig.getChannelManualVideoConfig(
                            currentChannelId,
                            postType = NetworkPostType.STORY
                        ) else
                        VideoConfig.getChannelVideoConfig(currentChannelId, postType = NetworkPostType.STORY)

                val hasMinimumDuration = channelValidations.minimumDuration > 0
                val hasMaximumDuration = channelValidations.maximumDuration > 0
                val hasMinimumRatio = channelValidations.minimumRatio > 0.0F
                val hasMaximumRatio = channelValidations.maximumRatio > 0.0F
                val hasMinimumWidth = channelValidations.minimumWidth > 0
                val hasMaximumWidth = channelValidations.maximumWidth > 0
                val hasMinimumHeight = channelValidations.minimumHeight > 0
                val hasMaximumHeight = channelValidations.maximumHeight > 0
                val hasMinimumMegabytes = channelValidations.minimumSize > 0.0F
                val hasMaximumMegabytes = channelValidations.maximumSize > 0.0F

                var maxLimit = channelValidations.maxLimit
                maxLimit = if (isMediaValidForNetwork(currentChannelId, videoArray)) {
                    if (videoArray.size > maxLimit) {
                        maxLimit
                    } else {
                        videoArray.size
                    }
                } else {
                    0
                }

                // Checks run in a fixed order, and each later one runs only while isValid is true,
                // so a video gets at most one failure type per network: the first that fails.
                for (i in 0 until maxLimit) {
                    var isValid = false;
                    // Every value is read before any check, so a video missing media, duration,
                    // width, height or src throws even when no check would need that value.
                    val duration = videoArray[i].media?.duration!!
                    val videoWidth = videoArray[i].media?.width!!
                    val videoHeight = videoArray[i].media?.height!!
                    // The ratio is width over height; for example, 1080 / 1920 gives 0.5625.
                    val currentRatio = videoWidth.toFloat() / videoHeight
                    val currentSizeInMb = File(videoArray[i].media?.src!!).length() / 1048576F
                    // The extension is lowercased, so "clip.MP4" gives "mp4" for the format check.
                    val fileType = File(videoArray[i].media?.src!!).extension.lowercase()

                    if (hasMinimumDuration) {
                        isValid = duration >= channelValidations.minimumDuration
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.VIDEO_MINIMUM_DURATION
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }
                    if (isValid && hasMaximumDuration) {
                        isValid = duration <= channelValidations.maximumDuration
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.VIDEO_MAXIMUM_DURATION
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }
                    if (isValid && hasMinimumRatio) {
                        isValid = currentRatio >= channelValidations.minimumRatio
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }
                    if (isValid && hasMaximumRatio) {
                        isValid = currentRatio <= channelValidations.maximumRatio
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }
                    // The minimum-resolution check runs only when both a minimum width and a
                    // minimum height are configured. Maximum width and maximum height are checked
                    // separately, but both record VIDEO_MAXIMUM_RESOLUTION.
                    if (isValid && hasMinimumWidth && hasMinimumHeight) {
                        isValid =
                            videoWidth >= channelValidations.minimumWidth && videoHeight >= channelValidations.minimumHeight
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.VIDEO_MINIMUM_RESOLUTION
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }
                    if (isValid && hasMaximumWidth) {
                        isValid = videoWidth <= channelValidations.maximumWidth
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }
                    if (isValid && hasMaximumHeight) {
                        isValid = videoHeight <= channelValidations.maximumHeight
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }
                    if (isValid && hasMinimumMegabytes) {
                        isValid = currentSizeInMb >= channelValidations.minimumSize
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.VIDEO_MINIMUM_SIZE
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }
                    if (isValid && hasMaximumMegabytes) {
                        isValid = currentSizeInMb <= channelValidations.maximumSize
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.VIDEO_MAXIMUM_SIZE
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }


                    // Runs only when a format list is configured. A file with no extension then
                    // fails as UNSUPPORTED_FORMAT.
                    if (isValid && channelValidations.supportedFormat.size > 0) {
                        isValid =
                            fileType.isNotEmpty() && channelValidations.supportedFormat.contains(
                                fileType
                            )
                        if (!isValid) {
                            videoArray[i].validationMap[currentChannelId] =
                                ComposeValidationType.UNSUPPORTED_FORMAT
                            if (!validatedNetworks.contains(currentChannelId)) {
                                validatedNetworks.add(currentChannelId)
                                getChannelNames(currentChannelId, inValidChannels)
                            }
                        }
                    }
                }
            }
        }
        // Any failing network sets the INVALID_VIDEO flag, in addition to the names being
        // returned.
        if (inValidChannels.isNotEmpty()) {
            validationsMap[ComposeValidationType.INVALID_VIDEO] = true
        }

        return inValidChannels
    }

    /**
     * Returns true as soon as one item has any of the four video types; an empty list gives false.
     */
    fun hasVideo(mediaList: ArrayList<ComposeMediaViewModel>): Boolean {
        for (i in mediaList) {
            if (i.type == MediaTypes.VIDEO || i.type == MediaTypes.VIDEO_FILE_URI ||
                i.type == MediaTypes.VIDEO_INTERNAL || i.type == MediaTypes.VIDEO_GIF
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Appends to the caller's list without checking for duplicates. The validation loops use
     * validatedNetworks to add each network only once.
     */
    fun getChannelNames(channelId: Int, network: ArrayList<String>) {
        network.add(
            SocialNetworkUtil.getNetworkDisplayName(
                channelId
            )
        )
    }

    /**
     * Returns true as soon as one item is a file-URI image, a GIF or a TW_IMAGE.
     */
    fun hasImage(mediaList: ArrayList<ComposeMediaViewModel>): Boolean {
        for (i in mediaList) {
            if (i.type == MediaTypes.IMAGE_FILE_URI || i.type == MediaTypes.GIF || i.type == MediaTypes.TW_IMAGE) {
                return true
            }
        }
        return false
    }

    private fun hasBrands() = brandslist.isNotEmpty()

    /**
     * Passes only when the selected brand's id belongs to a brand in brandslist that allows new
     * posts and stories, or allows approvals. Otherwise it flags NO_PERMISSION.
     */
    fun checkPermissions(): Boolean {
        var hasPermissions = false
        brandslist.forEach {
            if ((it.is_newpost_allowed && it.is_story_allowed) ||
                it.is_approvals_allowed
            ) {
                if (SELECTED_BRAND_ID == it.brand_id) {
                    hasPermissions = true
                }
            }
        }
        return hasPermissions.also {
            if (!it) {
                validationsMap[ComposeValidationType.NO_PERMISSION] = true
            }
        }
    }

    /**
     * Rebuilds selectedChannelMap from the post's Facebook and Instagram flags, using a fresh
     * channel map for the current brand. It hands up to three active channels to onSuccess.
     */
    fun updateChannelsForSchedulePost(
        scheduledPost: SocialPostModel,
        onSuccess: (ArrayList<RChannel>) -> Unit
    ) {
        val channelMap: LinkedHashMap<Int, RChannel> = SqlToModel(
            contract.getMyContext()
        ).getChannelMap(SELECTED_BRAND_ID)

        selectedChannelMap.clear()
        // containsKey is checked first, so the RChannel() fallback is used only when the map holds
        // a null value under that key.
        if (scheduledPost.isfacebook && channelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            selectedChannelMap[NetworkObject.FACEBOOK_PAGE] =
                channelMap[NetworkObject.FACEBOOK_PAGE] ?: RChannel()
        }

        if (scheduledPost.isinstagram && channelMap.containsKey(NetworkObject.INSTAGRAM_USER)
        ) {
            selectedChannelMap[NetworkObject.INSTAGRAM_USER] =
                channelMap[NetworkObject.INSTAGRAM_USER] ?: RChannel()
        }

        // Inactive channels stay in selectedChannelMap, so they still count in validation, but
        // they are left out of the list given to onSuccess. View visibility is not touched here.
        val selectedChannels = ArrayList<RChannel>()
        for (rChannel in selectedChannelMap.values) {
            if (rChannel.status == "1") {
                selectedChannels.add(rChannel)
            }
        }
        val newList = java.util.ArrayList<RChannel>()
        if (selectedChannels.size > 3) {
            for (i in 0..2) {
                newList.add(selectedChannels[i])
            }
        } else {
            newList.addAll(selectedChannels)
        }

        onSuccess(newList)
    }

    /**
     * The "Trim" link of a media dialog: opens the trimmer for the video at position within the
     * story's duration range, then closes the dialog.
     */
    fun onActionButtonClicked(position: Int, dialog: Dialog) {
        // The cast throws if the contract's context is not a ComposeStoryActivity. The trimmer's
        // result comes back to that activity under IntentConstants.videoEditor, and the dialog is
        // dismissed only after the launch.
        val activity = contract.getMyContext() as ComposeStoryActivity
        val intent = Intent(activity, VideoTrimmerActivity::class.java)
        intent.putExtra("PATH", activity.composeMediaList[position].media.src)
        intent.putExtra("position", position)
        intent.putExtra("MINDURATION", getAllowedMinimumDuration())
        intent.putExtra("MAXDURATION", getAllowedMaximumDuration())
        activity.startActivityForResult(intent, IntentConstants.videoEditor)
        dialog.dismiss()
    }

    fun getAllowedMinimumDuration(): Int {
        // Falls back to 0 when the Instagram story config has no positive minimum.
        return if (VideoValidations.InstagramStory.properties.minimumDuration > 0)
            VideoValidations.InstagramStory.properties.minimumDuration
        else 0
    }

    fun getAllowedMaximumDuration(): Int {
        // Takes the smaller of the configured Instagram story maximum and 140000. For example, a
        // config of 60000 gives 60000, and 200000 gives 140000.
        return if (140000 > VideoValidations.InstagramStory.properties.maximumDuration)
            VideoValidations.InstagramStory.properties.maximumDuration
        else 140000
    }

    /**
     * Same as updateChannelsForSchedulePost, but driven by the draft's Facebook and Instagram
     * flags.
     */
    fun updateChannelsForDraft(
        draft: SocialPostModel,
        onSuccess: (ArrayList<RChannel>) -> Unit
    ) {
        val channelMap: LinkedHashMap<Int, RChannel> = SqlToModel(
            contract.getMyContext()
        ).getChannelMap(SELECTED_BRAND_ID)

        selectedChannelMap.clear()
        if (draft.isfacebook && channelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            selectedChannelMap[NetworkObject.FACEBOOK_PAGE] =
                channelMap[NetworkObject.FACEBOOK_PAGE] ?: RChannel()
        }

        if (draft.isinstagram && channelMap.containsKey(NetworkObject.INSTAGRAM_USER)
        ) {
            selectedChannelMap[NetworkObject.INSTAGRAM_USER] =
                channelMap[NetworkObject.INSTAGRAM_USER] ?: RChannel()
        }

        val selectedChannels = ArrayList<RChannel>()
        for (rChannel in selectedChannelMap.values) {
            if (rChannel.status == "1") {
                selectedChannels.add(rChannel)
            }
        }
        val newList = java.util.ArrayList<RChannel>()
        if (selectedChannels.size > 3) {
            for (i in 0..2) {
                newList.add(selectedChannels[i])
            }
        } else {
            newList.addAll(selectedChannels)
        }

        onSuccess(newList)
    }

    fun checkIfMultimediaSupported(
        channels: LinkedHashMap<Int, RChannel>
    ): ArrayList<String> {
        val imagesArrayList = contract.getImagesList()
        var inValidChannels: ArrayList<String> = ArrayList()
        // Only a mix of images and videos matters here. Each selected network other than Instagram
        // is named and sets COMPOSE_MEDIA_INVALID, while Instagram is allowed the mix.
        if (hasImage(imagesArrayList) && hasVideo(imagesArrayList)) {
            channels.entries.forEach { currentRChannel ->
                val currentChannelId = currentRChannel.key
                if (currentChannelId != NetworkObject.INSTAGRAM_USER) {
                    validationsMap[ComposeValidationType.COMPOSE_MEDIA_INVALID] = true
                    getChannelNames(currentChannelId, inValidChannels)
                }
            }
            return inValidChannels
        }
        // Without mixed media, the list returned is empty and no flag is set.
        return inValidChannels
    }

    companion object {
        /**
         * Log tag used by the failure handlers above.
         */
        const val TAG = "ComposePresenterImpl"
    }
}
