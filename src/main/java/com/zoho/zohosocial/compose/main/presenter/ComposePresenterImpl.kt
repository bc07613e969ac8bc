package com.zoho.zohosocial.compose.main.presenter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.data.RenderFormatMentionData
import com.zoho.zohosocial.compose.dialogs.usersearch.view.MentionSuggestionPopup
import com.zoho.zohosocial.compose.main.interactor.ComposeInteractorImpl
import com.zoho.zohosocial.compose.main.view.ComposeContract
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import kotlin.properties.Delegates

/**
 * Presenter for the compose screen that holds selection and toggle state, forwards UI calls to the
 * contract and posting to the interactor.
 */
class ComposePresenterImpl(contract: ComposeContract) : ComposePresenter {

    var contract: ComposeContract = contract

    companion object {

        const val TAG = "ComposePresenterImpl"
    }

    var SELECTED_BRAND_ID = ""
    var SELECTED_PORTAL_ID = ""
    var brand_id = ""
    var brand_name = ""
    var brand_image = ""
    var currentBrand = RBrand()
    var is_brand_paused = false
    /**
     * Built while this presenter is still being constructed, so the properties declared below are
     * not yet initialized at this point.
     */
    val interactor = ComposeInteractorImpl(this)

    /**
     * Linked maps keep channels in insertion order, so iterating them is predictable.
     */
    var channelMap: LinkedHashMap<Int, RChannel> = linkedMapOf()
    var selectedChannelMap: LinkedHashMap<Int, RChannel> = linkedMapOf()

    var brandslist = ArrayList<RBrand>()
    var channelslist = ArrayList<RChannel>()
    var hashTagExceededChannelList = ArrayList<Int>()
    var IS_LINK_CLOSED = false
    var isGMBEnabled = false

    /**
     * Each observable below notifies the contract only when the value actually changes. Inside the
     * callback, reading the property already returns the new value.
     */
    var isShortenLinkEnabled: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            contract.onLinkShorteningEnabled(isShortenLinkEnabled)
        }
    }

    var isShortenLinkSelected: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            contract.onShortenLinkSelectionChanged(isShortenLinkSelected)
        }
    }

    var isImagesLoading: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            contract.onImagesLoadingChanged(isImagesLoading)
        }
    }

    var isShorteningLink: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            contract.onLinkShorteningProgressChanged(isShorteningLink)
        }
    }

    var isFetchingLinkDescription: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            contract.onFetchingLinkDescriptionChanged(isFetchingLinkDescription)
        }
    }

    var isLoading: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            contract.onLoadingChanged(isLoading)
        }
    }
    var isPostOptionsEnabled: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            contract.onPostOptionsEnabledChanged(isPostOptionsEnabled)
        }
    }

    private var isLinkAvailable: Boolean = false
    private var isLinkLoading = false

    /**
     * Unlike the flags above, this callback has no change check, so every assignment resets the
     * five option flags, even false to false.
     */
    var isReelsSelected: Boolean by Delegates.observable(false) { _, _, newValue ->
        isFirstCommentEnabled = false
        isPinOptionsEnabled = false
        isAltTextEnabled = false
        isLocationTaggingEnabled = false
        isImageTaggingEnabled = false
        // Clear all mentions while selecting reels option
        if (newValue) clearAllMentions()
    }

    var isFirstCommentEnabled = false
    var isPinOptionsEnabled = false
    var isAltTextEnabled = false
    var isLocationTaggingEnabled = false
    var isImageTaggingEnabled = false
    private var finalMsgIndex = ""

    // mention
    var mentionCommonMap: HashMap<Int, RenderFormatMentionData> = HashMap()
    var mentionDialog: MentionSuggestionPopup? = null
    var infoTagFragment: MentionsInfoTagFragment? = null
    var currentWord: String = ""
    /**
     * (0..0) contains index 0, so it is not an empty range.
     */
    var currentRange = (0..0)
    /**
     * -1 is outside any valid cursor index.
     */
    var lastUpdatedCursorPosition: Int = -1
    var keyboardHeight: Int = 0
    var screenHeight: Int = 0

    //validation
    private val validationsMap = linkedMapOf<String, Boolean>()
    private val customThumbSupportedChannels = linkedSetOf<Int>()
    /**
     * Created with no initial value, so it holds null until first set.
     */
    var lastCharValidationLength: MutableLiveData<Int> = MutableLiveData()
    /**
     * -1 is outside any network id stored here.
     */
    var lastCharValidationNetwork: Int = -1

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
}
