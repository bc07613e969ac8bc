package com.zoho.zohosocial.compose.main.presenter

import android.content.Intent
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.interactor.ComposeInteractorImpl
import com.zoho.zohosocial.compose.main.view.ComposeContract
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.login.interactors.LoginApiManager

class ComposePresenterImpl: ComposePresenter {

    private var is_brand_paused: Boolean = false
    private lateinit var contract: ComposeContract
    private var SELECTED_BRAND_ID: String? = null
    private var SELECTED_PORTAL_ID: String? = null
    private var brand_id: String? = null
    private var brand_name: String? = null
    private var brand_image: String? = null
    private lateinit var currentBrand: RBrand
    private lateinit var brandslist:ArrayList<RBrand>
    private lateinit var channelslist:ArrayList<RChannel>
    private lateinit var interactor: ComposeInteractorImpl
    private lateinit var channelMap: LinkedHashMap<Int, RChannel>
    private lateinit var selectedChannelMap: LinkedHashMap<Int, RChannel>

    /**
     * Needs contract, brandslist and channelslist assigned beforehand, or a lateinit access
     * throws. An empty brandId falls back to the session's current brand.
     */
    fun initLists(brandId:String){
        SELECTED_BRAND_ID = if (brandId.isEmpty()) SessionManager(contract.myContext).currentBrandId
        else brandId
        SELECTED_PORTAL_ID = SessionManager(contract.myContext).currentPortalId
        channelMap = SqlToModel(contract.myContext).getChannelMap(SELECTED_BRAND_ID)


        brandslist.clear()
        // Only brands allowing new posts or approvals are kept. If none remain, the
        // no-allowed-brands dialog is shown and channel state is left untouched.
        brandslist.addAll(SqlToModel(contract.myContext).getBrandsList().filter { it.is_newpost_allowed || it.is_approvals_allowed })
        if (brandslist.isNotEmpty()){
            channelslist.clear()
            for (i in channelMap.values) {
                channelslist.add(i)
            }
            // Pinned channel ids are stored per brand
            val preferences = PreferencesManager.customPrefs(contract.myContext, "PINNED_NETWORKS"+SELECTED_BRAND_ID)
            val selectedChannelIds = preferences.getString("PINNED_NETWORKS", "") as String

            for (channel in channelslist) {
                if (contract.isContentAcquiredStatus) {
                    // In content-acquired mode, pins are ignored. A channel is selected when its
                    // network is a key of the acquired-networks map and its status is "1".
                    channel.isSelected = contract.getContentAcquiredNetworksMap().containsKey(channel.network) && channel.status == "1"
                    continue
                }
                // The contains call here is a substring test on the whole stored pin string, not a
                // lookup in a parsed list of ids. Only channels with status "1" can be selected.
                channel.isSelected = if (selectedChannelIds.isEmpty()) false else selectedChannelIds.contains(channel.channel_id) && channel.status == "1"
            }


            brandslist.filter { it.brand_id == SELECTED_BRAND_ID }.forEach {
                it.isSelected = true
            }

            currentBrand = SessionManager(contract.myContext).getCurrentBrand(SELECTED_BRAND_ID)
            brand_id = currentBrand.brand_id
            brand_name = currentBrand.channel_name
            brand_image = currentBrand.picture
            is_brand_paused = currentBrand.is_brand_paused

            // The session database is cleared before the insert, so only the row for the selected
            // brand and portal remains.
            SessionDbManipulation(contract.myContext).clearSessionDatabase()

            SessionDbManipulation(contract.myContext).insertSession(SELECTED_PORTAL_ID, LoginApiManager(contract.myContext).zuid, SELECTED_BRAND_ID)
            if (channelMap.containsKey(NetworkObject.PINTEREST_USER)) {
                contract.getPinterestBoards()
            }
            if (channelMap.containsKey(NetworkObject.MASTODON)) {
                // A missing parent_id is passed on as an empty string, as is a missing profile_id
                // below.
                contract.getMastodonConfiguration(channelMap.get(NetworkObject.MASTODON)?.parent_id ?: "")
            }
            if (channelMap.containsKey(NetworkObject.TWITTER_USER)) {
                contract.getTwitterUserDetails(channelMap.get(NetworkObject.TWITTER_USER)?.profile_id ?: "")
            }

            LoginApiManager(contract.myContext).postFeaturePropChangeFromMobile()
        } else {
            contract.showNoAllowedBrandsDialog()
        }
    }

    fun initChannels(){
        val preferences = PreferencesManager.customPrefs(contract.myContext, "PINNED_NETWORKS"+SELECTED_BRAND_ID)
        val selectedChannelIds = preferences.getString("PINNED_NETWORKS", "") as String
        selectedChannelMap.clear()

        // Sorting by network first hands CommonUtil.sortChannelList a network-ordered list.
        channelslist.sortBy { it.network }

        CommonUtil.sortChannelList(channelslist)

        val networkList = SocialNetworkUtil.getNetworksFromSocialPost(contract.getAcquiredContent())

        for(channel in channelslist){
            if (channel.status == "1"){
                if (contract.isContentAcquiredStatus && networkList.any { it == channel.network }){
                    channel.isSelected = true
                    // selectedChannelMap is keyed by network, so it holds at most one channel per
                    // network. A later channel of the same network replaces the earlier value but
                    // keeps the earlier position.
                    selectedChannelMap.put(channel.network, channel)
                }else {
                    // With no pins stored, whatever isSelected already holds decides the
                    // selection.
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
        val validChannels = selectedChannelMap.values.filter{it.status=="1"}
        val arrayList = ArrayList<RChannel>()
        // Only the first three valid channels are shown. For example, 5 selected gives 3 shown and
        // a "+2" more count.
        if (validChannels.size > 3) {
            for (i in 0..2) {
                arrayList.add(validChannels[i])
            }
        } else {
            arrayList.addAll(validChannels)
        }
        contract.updateChannelsRecyclerView(arrayList)

        // The add-channels control is hidden only when every channel in channelslist is selected
        // and active.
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
     * Rebuilds the selection from isSelected alone, ignoring pins and acquired content.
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
        // View updates go through RunOnUiThread, unlike initChannels, which calls the view
        // directly.
        RunOnUiThread(contract.myContext).safely {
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

    override fun getLinkDescription(url: String, onSuccess: (LinkDescription) -> Unit, onFailure: (String) -> Unit) {
        interactor.getLinkDescription(url, onSuccess, onFailure)
    }

    override fun shortenLink(urlList: ArrayList<String>, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        interactor.shortenLink(urlList, onSuccess, onFailure)
    }

    override fun unShortenLink(urlList: ArrayList<String>, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        interactor.unShortenLink(urlList, onSuccess, onFailure)
    }
}
