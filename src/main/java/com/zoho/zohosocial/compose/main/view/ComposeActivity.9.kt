package com.zoho.zohosocial.compose.main.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.setSingleClickListener
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.ProceedFragment
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.adapters.ChannelsAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeContentBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus,
    BoardContract,
    HashtagManagerContract, ApprovalPostsContract {

    private lateinit var mComposeBinding: ActivityComposeBinding
    private lateinit var mContentBinding: ActivityComposeContentBinding
    private lateinit var mComposeScope: CoroutineScope
    private lateinit var composeMediaList: ArrayList<ComposeMediaViewModel>

    lateinit var composeViewModel: ComposeViewModel
    var isApprovalPost = false
    var isApproversFetchSucceeded = false

    override fun onApproversFetchFailed() {
        isApproversFetchSucceeded = false
        MLog.e("ApproversFetchFailed", "Unable to fetch approvers. Please try after sometime.")
    }

    override fun proceed(usersList: HashMap<String,ArrayList<ApproverUserModel>>) {
        // Read by the publish handlers; while false, only the new-post path can open the options
        // sheet.
        isApproversFetchSucceeded = true
        // Fetched lists are stored only when no approver IDs are already set, so an existing
        // approver selection keeps its lists.
        if(composeViewModel.approverIds.isEmpty()){
            composeViewModel.approvers=usersList.get("APPROVERS")
            composeViewModel.eligibleMembers=usersList.get("ELIGIBLEMEMBERS")
        }
    }

    var linkDescription: LinkDescription? = null
    private var IS_CONTENT_ACQUIRED = false

    override fun initHeaderView() {
            val brand_image = presenter.brand_image
            val brand_name = presenter.brand_name
            mContentBinding.brandName.text = brand_name
            mContentBinding.channelsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            mContentBinding.channelsRecyclerView.adapter = ChannelsAdapter()
            restoreDataOnReload()

            if (presenter.is_brand_paused) {
                mContentBinding.pausedStatus.visibility = View.VISIBLE
            } else {
                mContentBinding.pausedStatus.visibility = View.GONE
            }
            // Only brands that allow new posts or approvals can be switched to
            val brandList = ArrayList<RBrand>().apply {
                addAll(presenter.brandslist.filter { it.is_newpost_allowed || it.is_approvals_allowed })
            }

            if (brandList.size > 1) {
                mContentBinding.brandArrow.visibility = View.VISIBLE
            } else {
                mContentBinding.brandArrow.visibility = View.GONE
            }

            // Approvers are requested only for brands that allow approvals; the result arrives
            // through proceed or onApproversFetchFailed.
            if (currentBrand.is_approvals_allowed) {
                approvalPostPresenter.getApproversList()
            }

            mContentBinding.brandNameFrame.setOnClickListener {
                // Switching needs at least two eligible brands; this matches the arrow visibility
                // set above.
                if (brandList.size > 1) {
                    KeypadUtil().hideKeyboard(this)
                    showBrandSwitch(brandList)
                }
            }

            // The placeholder is set first because the brand image loads asynchronously; until it
            // arrives, the previous brand's image is not left in view.
            mContentBinding.brandImage.setImageResource(R.drawable.ic_blank_circle_placeholder)

            mComposeScope.launch(Dispatchers.IO) {
                initHeaderViewBrandImage(brand_image,this@ComposeActivity)
            }

            presenter.initChannels()
            initHashTagButton()

            mContentBinding.header.setOnClickListener {
                showChannelSelectionFragment()
            }

        // With Twitter selected and a link description present, the Twitter thumbnail controls are
        // hidden and the link text may use up to 5 lines.
        if (presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER) && linkDescription != null) {
            mComposeBinding.twitterThumbnailCheck.visibility = View.GONE
            mComposeBinding.twitterInfo.visibility = View.GONE
            mComposeBinding.linkContent.maxLines = 5
        }
        doValidations()

        mContentBinding.proceedError.setSingleClickListener {
            // publishLabel's enabled state serves as the validity gate; when it is disabled, the
            // constraints dialog explains why instead.
            if (mContentBinding.publishLabel.isEnabled) {
                initComposeMoreOptions()
                // A tap while the publishing dialog is open collapses it instead of opening a
                // second one.
                if (!isPublishingDialogopen()) {
                    val approvalPostOption = composeViewModel.getPostOption().value
                    // The options sheet opens unless both paths are blocked: approvals need the
                    // brand to allow them and the approver fetch to have succeeded, and new posts
                    // need the brand to allow them and a non-empty post option. With both blocked,
                    // a brand that still allows new posts gets ProceedFragment; otherwise a toast
                    // is shown.
                    if ((!currentBrand.is_approvals_allowed || !isApproversFetchSucceeded) && (!currentBrand.is_newpost_allowed || approvalPostOption == null || approvalPostOption.isEmpty())) {
                        if (currentBrand.is_newpost_allowed) {
                            ProceedFragment().showNow(supportFragmentManager, "PROCEEDACTION")
                        } else {
                            Toast.makeText(this, "Something went wrong!!!.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val fragment = ComposeMoreOptionsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("APPROVALPOSTUPDATE", isApprovalPost)
                        bundle.putIntegerArrayList("FIRSTCOMMENTCHANNELS", presenter.firstCommentSupportedChannels)
                        fragment.arguments = bundle
                        fragment.show(supportFragmentManager, "COMPOSEOPTIONS")
                    }
                } else {
                    collapsePublishingOptionsDialog()
                }
            } else {
                showConstraintsDialog()
            }
        }

        mContentBinding.publish.setSingleClickListener {
            if (mContentBinding.publishLabel.isEnabled) {
                initComposeMoreOptions()
                if (!isPublishingDialogopen()) {
                    val approvalPostOption = composeViewModel.getPostOption().value
                    // Same decision as the proceedError handler above; the two handlers must stay
                    // identical so both buttons behave alike.
                    if ((!currentBrand.is_approvals_allowed || !isApproversFetchSucceeded) && (!currentBrand.is_newpost_allowed || approvalPostOption == null || approvalPostOption.isEmpty())) {
                        if (currentBrand.is_newpost_allowed) {
                            ProceedFragment().showNow(supportFragmentManager, "PROCEEDACTION")
                        } else {
                            Toast.makeText(this, "Something went wrong!!!.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val fragment = ComposeMoreOptionsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("APPROVALPOSTUPDATE", isApprovalPost)
                        bundle.putIntegerArrayList("FIRSTCOMMENTCHANNELS", presenter.firstCommentSupportedChannels)
                        fragment.arguments = bundle
                        fragment.show(supportFragmentManager, "COMPOSEOPTIONS")
                    }
                } else {
                    collapsePublishingOptionsDialog()
                }
            } else {
                showConstraintsDialog()
            }
        }

    }

    fun updateBrand(brandId: String) {
        // Cleared before the lists are rebuilt for the new brand, so initHeaderView starts from a
        // fresh state.
        IS_CONTENT_ACQUIRED = false
        ZAnalyticsUtil.addEvent(ZAEvents.Compose.BrandSwitch)
        presenter.initLists(brandId)
        initHeaderView()
        val preferences = PreferencesManager.customPrefs(presenter.contract.myContext, "APP_PAGE")
        // Flags the home screen to refresh, since the selected brand has changed.
        with(PreferencesManager) { preferences.set("IS_REFRESH_HOME_NEEDED", true) }
    }

    fun sendForApprovalAction() {
        // Empty text with no media is rejected, except when TWITTER_USER is the only selected
        // channel; with two channels including Twitter, the check still applies.
        if (TextUtils.isEmpty(getContent()) && composeMediaList.size == 0 && !(presenter.selectedChannelMap.size == 1 && presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        } else {
            // The presenter call runs on the IO dispatcher, off the main thread.
            mComposeScope.launch(Dispatchers.IO) { 
                presenter.sendPostForApproval(getPostIntent())
            }
        }
    }

    fun publishNowAction() {
        // Same rule as sendForApprovalAction, so both actions reject the same empty posts.
        if (TextUtils.isEmpty(getContent()) && composeMediaList.size == 0 && !(presenter.selectedChannelMap.size == 1 && presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        } else {
            mComposeScope.launch(Dispatchers.IO) { 
                presenter.publishPost(getPostIntent())
            }
        }
    }


}
