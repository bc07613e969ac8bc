package com.zoho.zohosocial.compose.main.view

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.CustomQSlotDialog
import com.zoho.zohosocial.compose.main.view.adapters.ChannelsAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeStoryBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract, LoginApiManager.CallBack,
        ApprovalPostsContract {

    lateinit var  mBinding: ActivityComposeStoryBinding
    private var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()
    private var isChannelConnected = true
    private var isIGBusiness = true
    private var ignoreNxtChange = false
    private var composeAcquiredNetworks: LinkedHashMap<Int, RChannel>? = null
    private var IS_CONTENT_ACQUIRED : Boolean = false
    private var composeViewModel: ComposeViewModel? = null
    /**
     * Lists are set up before the header and footer, which read the selected channel map.
     */
    override fun initViews() {
        presenter.initLists()
        initHeaderView()
        initFooterView()
        initImagesRecyclerView()
        updateProceedButton()
        setFonts()
    }
    /**
     * Only non-empty saved lists replace the current state, so an empty saved list leaves the
     * fresh lists untouched.
     */
    private fun restoreDataOnReload() {
        composeViewModel?.let { composeViewModel ->
            composeViewModel.mediaList?.let { mediaList->
                if(mediaList.isNotEmpty()) {
                    composeMediaList = mediaList
                }
            }
            composeViewModel.channelList?.let { channelList ->
                if(channelList.isNotEmpty()) {
                    presenter.setChannelslist(channelList)
                }
            }
        }
        // A retained adapter is reused, otherwise a new empty one is attached.
        composeViewModel?.channelAdapter?.let { channelAdapter ->
            mBinding.channelsRecyclerView.adapter = channelAdapter
        } ?: kotlin.run {
            mBinding.channelsRecyclerView.adapter = ChannelsAdapter()
        }
    }

    // Adding is allowed for an empty story, or for a manual Instagram story below 10 media
    private fun setAddStoryEnabledState(){
        // With Instagram selected in manual mode, 9 media keeps adding enabled and 10 disables it.
        // Without Instagram, or in automatic mode, a single media item disables it.
        if (composeMediaList.isNotEmpty() && (!presenter.getSelectedChannelMap().containsKey(NetworkObject.INSTAGRAM_USER) ||
                        !isManualPost() || composeMediaList.size >= 10)){
            mBinding.btnAddStory.isEnabled = false
            mBinding.btnAddStory.setImageResource(R.drawable.ic_create_story_disabled)
        } else {
            mBinding.btnAddStory.isEnabled = true
            mBinding.btnAddStory.setImageResource(R.drawable.ic_create_story_enabled)
        }
    }

    override fun updateChannelStatus(isActive: Boolean) {
        isChannelConnected = isActive
    }

    override fun isIGBusiness(isBusiness: Boolean) {
        this.isIGBusiness = isBusiness
    }

    internal fun setManualPublishingMode(state: Boolean) {
        mBinding.optManualPublish.isChecked = state
    }

    private fun updateMediaCountFrame(){
        val publishStoryForInsta = presenter.getSelectedChannelMap().containsKey(NetworkObject.INSTAGRAM_USER)
        if (publishStoryForInsta && isManualPost()){
            if (mBinding.lblMediaCount.visibility != View.VISIBLE) {
                mBinding.lblMediaCount.visibility = View.VISIBLE
            }
            // Shown only for manual Instagram stories; three media gives the count "3".
            mBinding.lblMediaCount.text = resources.getString(R.string.lbl_story_media_count, composeMediaList.size.toString())
        } else {
            mBinding.lblMediaCount.visibility = View.GONE
        }
    }

    fun launchCamera() {
        startActivityForResult(Intent(this, CameraActivity::class.java), IntentConstants.Camera)
    }

    override fun initFooterView() {
        val publishStoryForInsta = presenter.getSelectedChannelMap().containsKey(NetworkObject.INSTAGRAM_USER)
        if (publishStoryForInsta && composeMediaList.isNotEmpty()){
            mBinding.optManualPublishFrame.visibility = View.VISIBLE
            // Manual publishing is forced when the channel is disconnected, or when the account is
            // not a business one and the brand has no direct Instagram login.
            if (!isChannelConnected || (!isIGBusiness && !currentBrand.is_ig_direct_login)){
                // Set before the forced switch so the flag is already in place when the manual
                // state changes.
                ignoreNxtChange = true
                setManualPost(true)
                // The toggle is locked while forced, so the user cannot turn manual mode back off.
                mBinding.optManualPublish.isEnabled = false
                if (!isChannelConnected){
                    mBinding.lblManualPublishInstruction.text = resources.getString(R.string.lbl_instruction_story_manual_publishing_channel_disconnected)
                } else if (!isIGBusiness){
                    mBinding.lblManualPublishInstruction.text = resources.getString(R.string.lbl_instruction_story_manual_publishing_creator)
                }
            } else {
                mBinding.optManualPublish.isEnabled = true
                mBinding.lblManualPublishInstruction.text = resources.getString(R.string.lbl_instruction_story_manual_publishing)
            }
        } else{
            mBinding.optManualPublishFrame.visibility = View.GONE
        }
        // Both depend on the selected channels, manual mode and media count, so every footer
        // refresh updates them too.
        updateMediaCountFrame()
        setAddStoryEnabledState()
    }

    override fun updateImageList(composeMedia: ArrayList<ComposeMediaViewModel>) {
        this.composeMediaList = composeMedia
        validateConstraintStrings()
        initFooterView()
        // Emptied rather than nulled: restoreDataOnReload only restores a non-empty media list, so
        // the stale saved list can no longer replace the one just set.
        composeViewModel?.mediaList =  arrayListOf()
        composeViewModel?.storiesAdapter = null
    }

    override fun showCustomQLoading() {
        RunOnUiThread(this).safely{
            pd = ProgressDialog(this)
            pd.setMessage("Please wait...");
            pd.show();
        }
    }

    override fun hideCustomQLoading() {
        RunOnUiThread(this).safely{
            pd.dismiss()
        }
    }

    override fun showLinkProgress() {
        RunOnUiThread(this).safely{
            mBinding.linkProgress.visibility = View.VISIBLE
        }
    }

    override fun hideLinkProgress() {
        RunOnUiThread(this).safely{
            mBinding.linkProgress.visibility = View.GONE
        }
    }

    override fun showCustomQSlotDialog(slot: String) {
        RunOnUiThread(this).safely{
            // Confirming the dialog schedules the post into the same slot it displays.
            val dialog = CustomQSlotDialog(this,slot) {
                presenter.scheduleInCustomQSlot(slot)
            }
            dialog.show()
        }
    }

    override fun addChannelsVisibility(status: Boolean) {
        if (status){
            mBinding.addChannels.visibility = View.VISIBLE
        }else{
            mBinding.addChannels.visibility = View.GONE
        }
    }

    override fun setFonts() {
        mBinding.brandName.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.publishLabel.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.pausedLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.lblManualPublish.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.lblManualPublishInstruction.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.lblMediaCount.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.lblTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
    }
    /**
     * When drafts are allowed, an enabled publish label offers saving to drafts and a disabled one
     * offers continuing to edit. Otherwise back behaves as usual.
     */
    override fun onBackPressed() {
        if (currentBrand.is_draft_allowed) {
            if (mBinding.publishLabel.isEnabled) {
                openSaveToDraftsDialog()
            } else {
                openContinueEditingDialog()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Actions carried by an intent delivered to the already running activity are handled here as
     * well.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleActions(intent)
    }

    override fun isContentAcquiredStatus(): Boolean {
        return IS_CONTENT_ACQUIRED
    }

    override fun getAcquiredContent(): SocialPostModel? {
        return acquiredPost
    }

    override fun getContentAcquiredNetworksMap(): LinkedHashMap<Int, RChannel>? {
        return composeAcquiredNetworks
    }

    override fun getMyContext(): Context {
        return this
    }

    /**
     * The stored Instagram manual flag counts only while Instagram is among the selected channels.
     */
    override fun isManualPost(): Boolean {
        return presenter.getSelectedChannelMap().containsKey(NetworkObject.INSTAGRAM_USER) && isInstaManual()
    }

    override fun setManualPost(isManual : Boolean) {
        setInstaManual(isManual)
    }
}
