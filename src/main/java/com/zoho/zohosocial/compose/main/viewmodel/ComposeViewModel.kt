/*
 * Keeps the compose screen's state while the screen is being edited: post text, channels, media,
 * location, Pinterest, call-to-action and first-comment data, approval and collaborator details,
 * and adapter references. Post options are a map from an option key to an enabled flag, exposed to
 * observers as read-only LiveData. Updates change that same map in place and then post it again so
 * observers are notified. Mastodon and Twitter configuration lookups are passed straight to a
 * repository that is created lazily.
 */
package com.zoho.zohosocial.compose.main.viewmodel

import android.text.Editable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.PinterestPostOptions
import com.zoho.zohosocial.compose.data.postoptions.GmbCTA
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import com.zoho.zohosocial.compose.main.view.adapters.ChannelsAdapter
import com.zoho.zohosocial.compose.main.view.adapters.ComposeMultiMediaAdapter
import com.zoho.zohosocial.compose.main.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.configuration.ConfigurationRepositary
import com.zoho.zohosocial.configuration.data.mastodonconfig.MastodonConfiguration
import com.zoho.zohosocial.configuration.data.twitteruserdetail.TwitterUserDetailResponse
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.FirstComment

class ComposeViewModel : ViewModel() {
    /**
     * The repository is built only on the first configuration lookup.
     */
    private val configurationRepositary by lazy { ConfigurationRepositary() }
    private val postOptions: MutableLiveData<HashMap<Int, Boolean>> = MutableLiveData(hashMapOf())

    /**
     * Observers get the map through this read-only view, while only this class can post changes to
     * it.
     */
    val postOption: LiveData<HashMap<Int, Boolean>>
        get() = postOptions
    private var content: Editable? = null
    var channelList: ArrayList<RChannel> = arrayListOf()
    // Callers get a shallow copy of the list
    var mediaList: ArrayList<ComposeMediaViewModel> = arrayListOf()
        get() = field.clone() as ArrayList<ComposeMediaViewModel>
    /**
     * The getter and the setter each log the current value on every access.
     */
    var gmbCTAData = GmbCTA()
        get() {
            MLog.v("COMPOSEVIEWMODEL", "COMPOSEVIEWMODEL GETTER GMB CTA ===> $field")
            return field
        }
        set(value) {
            MLog.v("COMPOSEVIEWMODEL", "COMPOSEVIEWMODEL SETTER GMB CTA ===> $value")
            field = value
        }
    var altText: String = ""
    var approvers: ArrayList<ApproverUserModel>? = null
    var channelAdapter: ChannelsAdapter? = null
    var imageAdapter: ComposeMultiMediaAdapter? = null
    var storiesAdapter : StoriesMediaAdapter? = null
    var geoData = hashMapOf<Int, LocationInfo>()
    var pinOptions = PinterestPostOptions()
    var firstCommentData: List<FirstComment> = emptyList()
    /**
     * Null means approval was never set, which is different from false.
     */
    private var isApprovalPost: Boolean? = null
    var shareToFeed: Boolean? = null
    private var composeContent: ComposeContent? = null
    var portalSectionPopupShownStatus: Boolean = false
    var postUpdateType: Int = 2
    var approverIds: String = ""
    var collaborators: ArrayList<Collaborator> = arrayListOf()
    var reelPost : Boolean? = null
    private var modifiedComposeContent: ComposeContent? = null
    var eligibleMembers: ArrayList<ApproverUserModel>? = null

    fun setIsApprovalPost(isApprovalPost: Boolean) {
        this.isApprovalPost = isApprovalPost
    }

    fun getIsApprovalPost(): Boolean? = isApprovalPost

    fun setContent(content: Editable) {
        this.content = content
    }

    fun getContent(): Editable? = content

    fun setComposeContent(post: ComposeContent) {
        composeContent = post
    }

    fun getComposeContent(): ComposeContent? = composeContent

    fun setModifiedComposeContent(post: ComposeContent) {
        modifiedComposeContent = post
    }

    fun getModifiedComposeContent(): ComposeContent? = modifiedComposeContent

    fun clearGeoData() = geoData.clear()

    fun getMastodonConfiguration(serverInstance: String): LiveData<MastodonConfiguration> = configurationRepositary.getMastodonConfiguration(serverInstance)

    fun getTwitterUserDetailsFromConfig(profileId: String): LiveData<TwitterUserDetailResponse> = configurationRepositary.getTwitterUserDetails(profileId)

    fun updatePostOption(optionKey: Int, isEnabled: Boolean) {
        // The map starts out empty rather than null, so value is present here. Setting key 3 to
        // true changes the existing map to include 3=true, and the same map is then posted.
        // postValue delivers to observers on the main thread later, not during this call.
        val postOption = postOptions.value!!
        postOption[optionKey] = isEnabled
        postOptions.postValue(postOption)
    }

    fun removePostOption(optionKey: Int) {
        // A value is posted only when the key was present, so removing a missing key does not
        // notify observers.
        postOptions.value?.let { postOption ->
            if (postOption.containsKey(optionKey)) {
                postOption.remove(optionKey)
                postOptions.postValue(postOption)
            }
        }
    }

    /**
     * Returns false when the media list is empty. Otherwise it returns true as soon as any item
     * has at least one image tag.
     */
    fun isImageTagsAvailable(): Boolean = mediaList.any { it.media.imageTag.isNotEmpty() }

    fun clearImageTags() {
        // mediaList returns a copy of the list, but the copy holds the same item objects, so the
        // tags are cleared on the stored items.
        mediaList.forEach { it.media.imageTag.clear() }
    }

    fun clearCollaborators() {
        collaborators.clear()
    }
}
