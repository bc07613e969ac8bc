package com.zoho.zohosocial.compose.main.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.alttext.AltTextFragment
import com.zoho.zohosocial.compose.dialogs.channelselection.ChannelSelectionFragment
import com.zoho.zohosocial.compose.dialogs.gmbbutton.GMBButtonFragment
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerFragment
import com.zoho.zohosocial.compose.dialogs.igfirstcomment.FirstCommentFragment
import com.zoho.zohosocial.compose.dialogs.imagetagging.ImageTaggingAndCollabFragment
import com.zoho.zohosocial.compose.dialogs.locationtagging.view.LocationTaggingFragment
import com.zoho.zohosocial.compose.dialogs.pinterestOptions.PinterestOptionFragment
import com.zoho.zohosocial.compose.dialogs.postoptions.PostOptionsFragment
import com.zoho.zohosocial.compose.main.view.adapters.ChannelsAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeContentBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack,
    RemoteConfig.ConfigStatus,
    BoardContract, HashtagManagerContract, ApprovalPostsContract {
    lateinit var composeViewModel: ComposeViewModel
    private var isInstaManual = false
    private var isReelPost = false
    private var isShareToFeed = false
    var linkDescription: LinkDescription? = null
    lateinit var mComposeBinding: ActivityComposeBinding
    lateinit var mContentBinding: ActivityComposeContentBinding
    private var hashtagGroups: ArrayList<HashtagGroup> = ArrayList()
    private var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()

    /**
     * The channel selection dialog calls this when it is cancelled.
     */
    interface ChannelSelectionCloseListener {
        fun onCancelled()
    }

    fun showChannelSelectionFragment() {

        val dialogFragment = ChannelSelectionFragment().newInstance(presenter.channelslist, presenter.SELECTED_BRAND_ID, false)
        dialogFragment.show(supportFragmentManager, "CHANNELSELECTION")
        dialogFragment.setListener(object : ChannelSelectionCloseListener {
            override fun onCancelled() {
                // Cancelling the channel picker re-runs the validations, which update views, so
                // they go through RunOnUiThread.
                RunOnUiThread(this@ComposeActivity).safely {
                    doValidations()
                }
            }
        })
    }

    fun showChannelGMBFragment() {
        GMBButtonFragment().show(supportFragmentManager, "GMBBUTTON")
    }

    private fun showPostOptionsFragment() {
        val instaComposeOptionsDialog = PostOptionsFragment()
        // Maps network id to display name, holding only the Facebook page and Instagram entries
        // that are selected. It may be empty.
        val networks = HashMap<Int, String>()
        if (presenter.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            networks[NetworkObject.FACEBOOK_PAGE] = SocialNetworkUtil.getNetworkDisplayName(NetworkObject.FACEBOOK_PAGE)
        }
        if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            networks[NetworkObject.INSTAGRAM_USER] = SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
        }
        val bundle = Bundle()
        bundle.putBoolean("ISREEL", isReelPost)
        bundle.putBoolean("ISSHARETOFEED", isShareToFeed)
        bundle.putSerializable("NETWORKS", networks)
        instaComposeOptionsDialog.arguments = bundle
        instaComposeOptionsDialog.show(supportFragmentManager, "INSTA_COMPOSE_OPTIONS")
    }

    fun showFirstCommentFragment() {
        val instaFirstCommentDialog = FirstCommentFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("HASHTAGGROUPS", hashtagGroups)
        bundle.putIntegerArrayList("FIRSTCOMMENTCHANNELS", presenter.firstCommentSupportedChannels)
        instaFirstCommentDialog.arguments = bundle
        instaFirstCommentDialog.show(supportFragmentManager, "IG_FIRST_COMMENT")
    }

    fun showLocationTaggingFragment() {
        val locationTaggingFragment = LocationTaggingFragment()
        // With no media the hasVideo call is skipped and the flag stays false. Any video in the
        // media disables the Facebook option.
        val hasVideo: Boolean = (composeMediaList.isNotEmpty() && presenter.hasVideo(composeMediaList))
        val bundle = Bundle()
        bundle.putBoolean("DISABLEFB", hasVideo)
        bundle.putIntegerArrayList("CHANNELS", presenter.locationTaggingSupportedNetworks)
        locationTaggingFragment.arguments = bundle
        locationTaggingFragment.show(supportFragmentManager, "LOCATION_TAGGING")
    }

    fun showAltTextFragment() {
        val altTextFragment = AltTextFragment()
        val bundle = Bundle()
        bundle.putIntegerArrayList("ALTTEXTCHANNELS", presenter.altTextSupportedChannels)
        altTextFragment.arguments = bundle
        altTextFragment.show(supportFragmentManager, "PINTEREST_POST_OPTIONS")
    }

    fun showPinterestOptionsFragment() {
        val pinterestOptionFragment = PinterestOptionFragment()
        pinterestOptionFragment.show(supportFragmentManager, "PINTEREST_POST_OPTIONS")
    }

    fun showHashtagManagerFragment() {
        val hashtagManagerFragment = HashtagManagerFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("HASHTAGGROUPS", hashtagGroups)
        hashtagManagerFragment.setCallBack(object : HashtagManagerFragment.CallBack {
            override fun onHashTagSelected(hashString: String) {
                addToContent(hashString)
            }
        })
        hashtagManagerFragment.arguments = bundle
        hashtagManagerFragment.show(supportFragmentManager, "HASHTAG_MANAGER")
    }

    fun showImageTaggingFragment() {
        val imageTaggingAndCollabFragment = ImageTaggingAndCollabFragment()
        // Any video in the media disables image tagging in the dialog. Empty media leaves it
        // enabled.
        val hasVideo: Boolean = (composeMediaList.isNotEmpty() && presenter.hasVideo(composeMediaList))
        val bundle = Bundle()
        bundle.putBoolean("DISABLEIMAGETAG", hasVideo)
        imageTaggingAndCollabFragment.arguments = bundle
        imageTaggingAndCollabFragment.show(supportFragmentManager, "IMAGE_TAGGING")
    }

    /**
     * A non-empty alt text is copied into the pin options only when they have none, so an existing
     * pin alt text is never overwritten.
     */
    fun updateAltTextIfApplicable() {
        val options = composeViewModel.pinOptions
        if (options.altText.isEmpty()) {
            val altText = composeViewModel.altText
            if (altText.isNotEmpty()) {
                options.altText = altText
                composeViewModel.pinOptions = options
            }
        }
    }

    override fun updateChannelsRecyclerView(list: ArrayList<RChannel>) {
        mContentBinding.channelsRecyclerView.adapter = ChannelsAdapter(list)
        mContentBinding.channelsRecyclerView.adapter?.notifyDataSetChanged()
        composeViewModel.channelAdapter = mContentBinding.channelsRecyclerView.adapter as ChannelsAdapter?
        composeViewModel.channelList = presenter.channelslist
        // The mention dialog, if open, is given the current selection before the mention map is
        // rebuilt.
        presenter.mentionDialog?.updateNetwork(presenter.selectedChannelMap)
        updateMentionMap()
    }

    override fun addChannelsVisibility(status: Boolean) {
        mContentBinding.addChannels.visibility = if (status) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun moreFrameVisibility(status: Boolean) {
        mContentBinding.moreFrame.visibility = if (status) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun updateMoreCount(text: String) {
        mContentBinding.moreCount.text = text
    }

    // Enables or disables the compose options for the selected channels and media.
    fun doValidations() {
        // This refreshes the media list first so item views reflect the current selection.
        mComposeBinding.imagesRecyclerView.adapter?.notifyDataSetChanged()
        if (presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER)) {
            // Twitter controls change only when a link preview exists. With Twitter selected, the
            // link text shrinks from 5 to 3 lines.
            if (linkDescription != null) {
                mComposeBinding.twitterThumbnailCheck.visibility = View.VISIBLE
                mComposeBinding.twitterInfo.visibility = View.VISIBLE
                mComposeBinding.linkContent.maxLines = 3
            }
        } else {
            if (linkDescription != null) {
                mComposeBinding.twitterThumbnailCheck.visibility = View.GONE
                mComposeBinding.twitterInfo.visibility = View.GONE
                mComposeBinding.linkContent.maxLines = 5
            }
        }
        presenter.GMBEnabled = presenter.selectedChannelMap.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
        // Post options need exactly one media item, that item a video, and either a non-manual
        // Instagram post or a Facebook page. For example, one video with only a Facebook page
        // selected enables them, and two videos never do.
        presenter.postOptionsEnabled =
            (((presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && !isInstaManualPost()) || presenter.selectedChannelMap.containsKey(
                NetworkObject.FACEBOOK_PAGE
            )) &&
                    presenter.hasVideo(composeMediaList) && composeMediaList.size == 1)
        presenter.pinOptionsEnabled = presenter.selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER)
        // This builds a mutable copy, so removing Instagram below leaves the shared constant list
        // untouched.
        val firstCommentChannels = AppConstants.FirstComment.SUPPORTED_NETWORK.toMutableList()
        firstCommentChannels.removeAll {
            // Instagram is dropped from first-comment support when isInstaManual() is true.
            it == NetworkObject.INSTAGRAM_USER && isInstaManual()
        }
        // This needs both a selected channel that supports first comments and the brand-level
        // permission.
        presenter.firstCommentEnabled =
            (presenter.selectedChannelMap.keys.any {
                firstCommentChannels.contains(it)
            } && presenter.getCurrentBrand().is_ig_first_comment_allowed())
        // With media attached, alt text needs at least one image, no video, and a
        // supported-channel list that is not Pinterest alone: [Pinterest] disables it, while
        // [Pinterest, another] or [another] enables it. With no media, it follows the Twitter
        // thumbnail checkbox.
        presenter.altTextEnabled = when {
            composeMediaList.isNotEmpty() -> {
                presenter.hasImage(composeMediaList) && (!presenter.hasVideo(composeMediaList)) && (presenter.altTextSupportedChannels.size > 1 || (presenter.altTextSupportedChannels.size == 1 && !presenter.altTextSupportedChannels.contains(
                    NetworkObject.PINTEREST_USER
                )))
            }

            else -> isTwitterThumbChecked()
        }
        // Location tagging depends only on the presenter's supported-network list, not directly on
        // selectedChannelMap.
        presenter.locationTaggingEnabled = presenter.locationTaggingSupportedNetworks.isNotEmpty()
        // Image tagging needs a non-manual Instagram post, the brand permission and at least one
        // media item.
        presenter.imageTaggingEnabled = presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && !isInstaManualPost() && presenter.getCurrentBrand().is_image_tagging_allowed() && composeMediaList.isNotEmpty()
        // This runs after every flag above is set, so the button and the constraint strings read
        // this pass's values.
        updateProceedButton("doValidations")
        validateConstraintStrings()
        // The thumbnail and manual-publishing checks run only when at least one channel is
        // selected.
        if (!presenter.selectedChannelMap.isEmpty()) {
            checkIfCustomThumbnailsApplicable()
            checkIfManualPublishingApplicable()
        }
    }

}
