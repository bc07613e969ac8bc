package com.zoho.zohosocial.compose.main.view

import android.app.ProgressDialog
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SentenceFormatter
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.dialogs.CustomQSlotDialog
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack,
        RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract, ApprovalPostsContract {

    //Launch Dispatch/Scope
    private val mComposeScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private var UPDATE_RSS_POST: Boolean = false
    private var IS_CONTENT_ACQUIRED: Boolean = false

    private var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()

    fun postNowAction() {
        // The post intent is built and sent on the IO dispatcher, so the presenter call does not
        // block the main thread.
        mComposeScope.launch(Dispatchers.IO) {
            presenter.postNow(getPostIntent())
        }

    }

    /**
     * An empty scheduleTime is passed through to the schedule screen unchanged.
     */
    fun scheduleAction(scheduleTime: String = "") {
        // An empty post with no media is rejected, unless TWITTER_USER is the only selected
        // channel; then it is let through. draftAction, smartQAction and queueAction check the
        // same condition.
        if (TextUtils.isEmpty(content) && composeMediaList.size == 0 && (presenter.selectedChannelMap.size != 1 || !presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        } else {
            startActivityForResult(
                getPostIntent(
                        ScheduleActivity(),
                        scheduleTime
                ),
                IntentConstants.scheduleScreen
            )
        }
    }

    fun draftAction() {
        if (TextUtils.isEmpty(content) && composeMediaList.size == 0 && (presenter.selectedChannelMap.size != 1 || !presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        } else {
            mComposeScope.launch(Dispatchers.IO) {
                presenter.publishDraft(getPostIntent())
            }
        }
    }

    fun smartQAction() {
        if (content.isNotEmpty() || composeMediaList.size != 0 || (presenter.selectedChannelMap.size == 1 && presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            startActivityForResult(
                getPostIntent(
                    SmartQActivity()
                ),
                IntentConstants.smartQScreen
            )
        } else {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        }
    }

    fun queueAction() {
        if (content.isNotEmpty() || composeMediaList.size != 0 || (presenter.selectedChannelMap.size == 1 && presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            // A type "5" acquired post already carries a scheduled time, so that slot is offered
            // directly. Any other case asks the presenter for a slot.
            if (IS_CONTENT_ACQUIRED && acquiredPost.type == "5") {
                showCustomQSlotDialog(acquiredPost.scheduledtime)
            } else {
                presenter.getCustomQueueTimeSlot()
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        }
    }

    fun addApprovers(approverIds: String) {
        approvalPostPresenter.addApprovers(approverIds)
    }

    override fun showCustomQSlotDialog(slot: String) {
        RunOnUiThread(this).safely {
            val slotDialog = CustomQSlotDialog(this, slot) {
                // The update sends the acquired post's rsstitle, the slot given to this dialog and
                // the UPDATE_RSS_POST flag as they are when the dialog is confirmed.
                presenter.setCustomQueueTimeSlot(acquiredPost.rsstitle, slot, UPDATE_RSS_POST)
            }
            slotDialog.show()

        }
    }

    override fun showCustomQLoading() {
        RunOnUiThread(this).safely {
            // A new dialog replaces pd on each call, and hideCustomQLoading dismisses only the
            // latest one. Calls must be paired so no earlier dialog stays on screen.
            this.pd = ProgressDialog(this)
            pd.setMessage("Please wait...")
            pd.show()
        }

    }

    override fun hideCustomQLoading() {
        RunOnUiThread(this).safely {
            this.pd.dismiss()
        }

    }

    /**
     * Each channel id is handed to the presenter, which appends its names to the shared list.
     * Names come out in the set's iteration order, which is insertion order for keys filtered from
     * a LinkedHashMap.
     */
    private fun getNetworkString(channelIds: Set<Int>): ArrayList<String> {
        val networkNameList = ArrayList<String>()
        channelIds.forEach { channelId ->
            presenter.getChannelNames(channelId, networkNameList)
        }
        return networkNameList
    }

    /**
     * Maps channel ids to the validation type each failed and returns the message for display. The
     * else-if chain makes the branch order a priority: only the first matching type is reported,
     * so the list holds one entry at most and is empty when nothing matches.
     */
    private fun getmediaErrorList(validationMap: LinkedHashMap<Int, String>): ArrayList<String> {
        val errorList = ArrayList<String>()
        if (validationMap.containsValue(ComposeValidationType.IMAGE_DIMENSIONS) || validationMap.containsValue(ComposeValidationType.IMAGE_MAX_PIXEL) || validationMap.containsValue(ComposeValidationType.IMAGE_MAX_SIZE)) {
            // Keeps only the channels that failed one of the three image checks, so the sentence
            // names just those networks.
            val networkNameList: ArrayList<String> = getNetworkString(validationMap.filter { it.value == ComposeValidationType.IMAGE_DIMENSIONS || it.value == ComposeValidationType.IMAGE_MAX_PIXEL || it.value == ComposeValidationType.IMAGE_MAX_SIZE }.keys)
            var networks: String = SentenceFormatter.format(networkNameList)
            // With Mastodon among them, a pixel failure anywhere in the map appends the pixel
            // limit; a dimension-only or size failure appends the size limit.
            if (networkNameList.contains(SocialNetworkUtil.NetworksDisplayName.MASTODON)) {//special logics for mastodon
                if (validationMap.containsValue(ComposeValidationType.IMAGE_MAX_PIXEL)) {
                    networks += "\nThe max dimension for images on the selected Mastodon profile must be " + ImageConfig.getChannelImageConfig(NetworkObject.MASTODON).maxPixels.toInt() + " pixels."
                } else {
                    networks += "\nThe max size for images on the selected Mastodon profile must be " + ImageConfig.getChannelImageConfig(NetworkObject.MASTODON).maximumSize.toInt() + " MB."
                }
            }
            errorList.add(resources.getString(R.string.compose_validation_image_dimension_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO }.keys))
            errorList.add(resources.getString(R.string.compose_validation_aspect_ratio_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO }.keys))
            errorList.add(resources.getString(R.string.compose_validation_aspect_ratio_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_DURATION)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_DURATION }.keys))
            errorList.add(resources.getString(R.string.compose_validation_minimum_duration) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_RESOLUTION)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_RESOLUTION }.keys))
            errorList.add(resources.getString(R.string.compose_validation_minimum_resolution_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_SIZE)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_SIZE }.keys))
            errorList.add(resources.getString(R.string.compose_validation_minimum_size_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_DURATION)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_DURATION }.keys))
            // " Trim" is appended after the network names for the maximum-duration message only.
            errorList.add(resources.getString(R.string.compose_validation_maximum_duration) + " " + networks + " Trim")
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION }.keys))
            errorList.add(resources.getString(R.string.compose_validation_maximum_resolution_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_DIMENSIONS)) {
            val networkNameList: ArrayList<String> = getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_DIMENSIONS }.keys)
            var networks: String = SentenceFormatter.format(networkNameList)
            // Mastodon gets an extra line with its own video pixel limit, read from its channel
            // config.
            if (networkNameList.contains(SocialNetworkUtil.NetworksDisplayName.MASTODON)) {
                networks = networks + "\nMastodon Profile: The max video dimension can’t exceed " + VideoConfig.getChannelVideoConfig(NetworkObject.MASTODON).maxPixels + " pixels."
            }
            errorList.add(resources.getString(R.string.compose_validation_video_dimension_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_SIZE)) {
            val networkNameList: ArrayList<String> = getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_SIZE }.keys)
            var networks: String = SentenceFormatter.format(networkNameList)
            if (networkNameList.contains(SocialNetworkUtil.NetworksDisplayName.MASTODON)) {
                networks = networks + "\nMastodon Profile: The max video size can’t exceed " + VideoConfig.getChannelVideoConfig(NetworkObject.MASTODON).maximumSize.toInt() + " MB."
            }
            errorList.add(resources.getString(R.string.compose_validation_maximum_size_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.UNSUPPORTED_FORMAT)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.UNSUPPORTED_FORMAT }.keys))
            errorList.add(resources.getString(R.string.compose_validation_video_format_validations) + " " + networks)
        }
        return errorList
    }

}
