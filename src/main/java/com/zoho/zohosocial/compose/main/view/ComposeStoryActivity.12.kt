package com.zoho.zohosocial.compose.main.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.main.view.adapters.ChannelsAdapter
import com.zoho.zohosocial.compose.main.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeStoryBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract
    , LoginApiManager.CallBack,
    ApprovalPostsContract  {

    companion object

    internal lateinit var mBinding: ActivityComposeStoryBinding
    private var composeMediaList = ArrayList<ComposeMediaViewModel>()
    private var isApproversFetchSucceeded: Boolean = false
    private var composeViewModel: ComposeViewModel? = null

    enum class MediaType {
        UNDEFINED,IMAGE,VIDEO
    }

    // Only channels that are selected and have status "1" are kept, keyed by network, so a later
    // channel of the same network replaces an earlier one.
    fun updateChannelsSelection(list: java.util.ArrayList<RChannel>) {
        val mScope = CoroutineScope(Dispatchers.IO)
        mScope.launch {
            presenter.selectedChannelMap.clear()
            list.forEach {
                if (it.isSelected && it.status.equals("1")) {
                    presenter.selectedChannelMap[it.network] = it
                }
            }
            presenter.updateChannels()
        }

        // These lines run right after the launch and do not wait for the map rebuild above.
        composeViewModel?.channelList=list
        // Rebinds every media item so each one reflects the new channel list.
        mBinding.imagesRecyclerVw.adapter?.notifyItemRangeChanged(0, (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).mediaList.size)
    }

    override fun updateChannelsRecyclerView(list: java.util.ArrayList<RChannel>) {
        // Each call installs a fresh adapter built from the given list.
        mBinding.channelsRecyclerView.adapter = ChannelsAdapter(list)
        mBinding.channelsRecyclerView.adapter?.notifyItemRangeChanged(0, (mBinding.channelsRecyclerView.adapter as ChannelsAdapter).channelsList.size)
        if(composeViewModel!=null)
            composeViewModel?.channelAdapter= mBinding.channelsRecyclerView.adapter as ChannelsAdapter?
        composeViewModel?.channelList = presenter.channelslist
        updateProceedButton()
        validateConstraintStrings()
        initFooterView()
    }



    // Hides the constraint frame unless there is both media and at least one selected channel.
    fun validateConstraintStrings(){
        if(composeMediaList.isNotEmpty()&&presenter.selectedChannelMap.isNotEmpty()) {
            var instaWarning = ""
            if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && isManualPost()) {
                instaWarning = resources.getString(
                    R.string.compose_media_manual_story_msg,
                    SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
                )
            }


            // The first item's type alone decides whether the whole list is checked against image
            // or video limits, so mixed lists follow their first item.
            if (composeMediaList.first().type == MediaTypes.IMAGE_FILE_URI ||
                composeMediaList.first().type == MediaTypes.GIF ||
                composeMediaList.first().type == MediaTypes.TW_IMAGE
            ) {
                var fbWarning = ""
                var fbChannelName = ""

                presenter.selectedChannelMap.entries.forEach {
                    // Instagram is left out of the limit check for manual posts
                    if (it.key == NetworkObject.INSTAGRAM_USER &&
                        (it.key != NetworkObject.INSTAGRAM_USER || isManualPost())
                    )
                        return@forEach
                    else if (composeMediaList.size > ImageConfig.getChannelImageConfig(
                            it.key,
                            1
                        ).maxLimit
                    ) {
                        fbChannelName =
                            SocialNetworkUtil.getNetworkDisplayName(it.key, "channel")

                        // The replacement only changes the text if the string resource contains
                        // the literal "X images"; otherwise the resource text is used as is.
                        var mediacntstr = resources.getString(R.string.compose_media_info_1)
                        mediacntstr = mediacntstr.replace(
                            "X images",
                            "image"
                        )
                        // Channels over the limit are chained, e.g. "• msg A" then "• msg A and
                        // B".
                        if (fbWarning.length > 0)
                            fbWarning = "$fbWarning and $fbChannelName"
                        else
                            fbWarning = "\u2022 $mediacntstr $fbChannelName"
                    }
                }
                if (fbWarning.isNotEmpty()) {
                    mBinding.constraintFrame.visibility = View.VISIBLE
                    mBinding.imageConstraintLabel.visibility = View.VISIBLE
                    // The Instagram manual-story notice goes on its own bullet line after the
                    // limit warning.
                    mBinding.imageConstraintLabel.setText(
                        if (instaWarning.isNotEmpty()) (fbWarning +  " \n\u2022 $instaWarning")
                        else fbWarning
                    )
                } else {
                    if (instaWarning.isNotEmpty()) {
                        mBinding.constraintFrame.visibility = View.VISIBLE
                        mBinding.imageConstraintLabel.visibility = View.VISIBLE
                        mBinding.imageConstraintLabel.setText("\u2022 $instaWarning")
                    } else {
                        mBinding.imageConstraintLabel.visibility = View.GONE
                        mBinding.constraintFrame.visibility = View.GONE
                    }
                }
            }
            else {
                var videoWarning = ""
                var channelNames = ""

                presenter.selectedChannelMap.entries.forEach {
                    // Instagram is left out of the limit check for manual posts
                    if (it.key == NetworkObject.INSTAGRAM_USER &&
                        (it.key != NetworkObject.INSTAGRAM_USER || isManualPost())
                    )
                        return@forEach
                    else if (composeMediaList.size > VideoConfig
                            .getChannelVideoConfig(it.key,1).maxLimit) {
                        var channelName = SocialNetworkUtil
                            .getNetworkDisplayName(it.key,"channel")
                        // Every over-limit channel sets the same message; only the channel names
                        // accumulate, e.g. "A" then "A, B".
                        videoWarning = resources
                            .getString(R.string.compose_media_info_2)

                        if (channelNames.isNotEmpty())
                            channelName = "$channelNames, $channelName"
                        channelNames = channelName
                    }
                }
                if (videoWarning.isNotEmpty()) {
                    mBinding.constraintFrame.visibility = View.VISIBLE
                    mBinding.imageConstraintLabel.visibility = View.VISIBLE
                    val channelWarning = "\u2022 $videoWarning  $channelNames"
                    mBinding.imageConstraintLabel.setText(
                        if (instaWarning.isNotEmpty()) (channelWarning +  " \n\u2022 $instaWarning")
                        else channelWarning
                    )
                } else {
                    if (instaWarning.isNotEmpty()) {
                        mBinding.constraintFrame.visibility = View.VISIBLE
                        mBinding.imageConstraintLabel.visibility = View.VISIBLE
                        mBinding.imageConstraintLabel.setText("\u2022 $instaWarning")
                    } else {
                        mBinding.imageConstraintLabel.visibility = View.GONE
                        mBinding.constraintFrame.visibility = View.GONE
                    }
                }
            }
        }
        else{
            mBinding.imageConstraintLabel.visibility = View.GONE
            mBinding.constraintFrame.visibility = View.GONE
        }

    }

    fun addApprovers(approverIds : String){
        approvalPostPresenter.addApprovers(approverIds)
    }

    // composeViewModel must be set before this callback, as the !! throws otherwise. Approvers and
    // eligible members are taken from the response only while no approver ids are chosen, so an
    // existing choice is kept.
    override fun proceed(usersList: HashMap<String, ArrayList<ApproverUserModel>>) {
        isApproversFetchSucceeded = true
        if(composeViewModel?.approverIds!!.isEmpty()) {
            composeViewModel?.approvers = usersList["APPROVERS"]
            composeViewModel?.eligibleMembers = usersList["ELIGIBLEMEMBERS"]
        }
    }

    // Clearing the flag records that the last approver fetch did not succeed.
    override fun onApproversFetchFailed() {
        isApproversFetchSucceeded = false
        MLog.e("ApproversFetchFailed", "Unable to fetch approvers. Please try after sometime.")
    }

    override fun showDeadEnd() {
    }

    // Always reports media as present, whatever the list holds.
    override fun isImagePresent(): Boolean {
        return true
    }

    interface ChannelSelectionCloseListener {
        fun onCancelled()
    }

}
