package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.setSingleClickListener
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.ProceedFragment
import com.zoho.zohosocial.compose.dialogs.channelselection.ChannelSelectionFragment
import com.zoho.zohosocial.compose.main.view.adapters.ChannelsAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.databinding.ActivityComposeStoryBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract, LoginApiManager.CallBack,
    ApprovalPostsContract {

    lateinit var ctx: Context
    lateinit var mBinding: ActivityComposeStoryBinding

    private lateinit var composeMediaList: ArrayList<ComposeMediaViewModel>
    private var isApprovalPost = false
    private var isApproversFetchSucceeded = false

    override fun initHeaderView() {
        var brandImage = getPresenter().brand_image
        var brandName = getPresenter().brand_name
        // Names longer than 15 characters become their first 14 plus "...", so a 20-character name
        // shows as 17 characters.
        if (brandName.length > 15) {
            brandName = brandName.substring(0, 14) + "..."
        }
        mBinding.brandName.text = brandName
        mBinding.channelsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.channelsRecyclerView.adapter = ChannelsAdapter()
        if (getPresenter().is_brand_paused())
            mBinding.pausedStatus.visibility = View.VISIBLE
        else
            mBinding.pausedStatus.visibility = View.GONE
        val brandsList = arrayListOf<RBrand>()
        // Brands that may compose a story and have a story-capable Facebook page or Instagram business channel
        brandsList.addAll(getPresenter().brandslist.filter { brand ->
            var hasFbStory = false
            var hasIgStory = false
            // A brand with no configured channels never qualifies, even if its story flags are
            // set.
            for (channel in brand.configured_channels) {
                if (channel.network == NetworkObject.FACEBOOK_PAGE && brand.is_fb_story_allowed) {
                    hasFbStory = true
                }
                if (channel.network == NetworkObject.INSTAGRAM_USER && brand.instagram_business
                    && brand.igStatus == "1") {
                    hasIgStory = true
                }
            }
            ((brand.is_newpost_allowed && brand.is_story_allowed) || brand.is_approvals_allowed)
                    && (hasFbStory || hasIgStory)
        })
        // With zero or one eligible brand the arrow is hidden. The click handler below also
        // refuses to open the switcher.
        if (brandsList.size <= 1) {
            mBinding.brandArrow.visibility = View.GONE
        }
        restoreDataOnReload()
        // Approvers are fetched only for approval brands. The publish handlers use the
        // image-independent result of this fetch to pick the approval path.
        if (getCurrentBrand().is_approvals_allowed) {
            getApprovalPostPresenter().getApproversList()
        }
        mBinding.brandNameFrame.setOnClickListener {
            if (brandsList.size > 1) {
                KeypadUtil().hideKeyboard(this)
                showBrandSwitch(brandsList)
            }
        }

        // Resetting to the placeholder first keeps a previous brand's image from lingering while
        // loading, or after an exception below.
        mBinding.brandImage.setImageResource(R.drawable.ic_blank_circle_placeholder)
        try {
            // Profile picture URLs carrying a fileId are rebuilt as a files request scoped to the
            // current portal and zuid. Any other URL is loaded directly.
            if (brandImage.contains("ViewProfilePicture.do?fileId=")) {
                var arr = brandImage.split("ViewProfilePicture.do?fileId=")
                // Takes the text after the first marker. If the marker is missing, this branch is
                // not entered.
                var fileId = arr.get(1)
                var id = SessionManager(ctx).getCurrentPortalId()
                var zuid = SessionManager(ctx).getCurrentZuid()
                var apiUrl = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=$zuid&portal_id=$id&file_id=$fileId"
                // The image is loaded only inside the success callback of IAMUtil.makeApiCall; the
                // empty failure callback leaves the placeholder shown.
                IAMUtil.makeApiCall(ctx, "ComposeStoryActivity", "initHeaderView", { _, _, _ ->
                    Glide.with(this).load(apiUrl)
                            .apply(
                                RequestOptions()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_brand)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(mBinding.brandImage)
                }, {})
            }
            else {
                // The cast throws if ctx is not this activity, and the catch below then leaves the
                // placeholder in place.
                Glide.with(ctx as ComposeStoryActivity).load(brandImage.replace("http://", "https://"))
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_brand)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mBinding.brandImage)
            }
        } catch (e: Exception) {
            // Any failure building the URL or starting the load is only logged; the header keeps
            // the placeholder.
            e.printStackTrace()
        }

        getPresenter().initChannels()

        mBinding.header.setOnClickListener {
            showChannelSelectionFragment()
        }

        // This handler and the publish handler apply the same rules. Keep them in step.
        mBinding.proceedError.setSingleClickListener {
            if (mBinding.publishLabel.isEnabled) {
                // If the approvers fetch did not succeed, an approval brand falls back to direct
                // proceed, which is allowed only with new-post and story rights.
                if (getCurrentBrand().is_approvals_allowed && isApproversFetchSucceeded()) {
                    ComposeMoreOptionsFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("APPROVALPOSTUPDATE", isApprovalPost())
                        }
                    }.show(supportFragmentManager, "COMPOSEOPTIONS")
                } else {
                    if (getCurrentBrand().is_newpost_allowed && getCurrentBrand().is_story_allowed) {
                        // showNow commits the dialog synchronously rather than queueing the
                        // transaction.
                        ProceedFragment().showNow(supportFragmentManager, "PROCEEDACTION")
                    } else {
                        Toast.makeText(this, "Something went wrong!!!.", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // A disabled publish label means constraints are unmet, so the dialog is shown
                // instead of proceeding.
                showConstraintsDialog()
            }
        }
        mBinding.publish.setSingleClickListener {
            if (mBinding.publishLabel.isEnabled) {
                if (getCurrentBrand().is_approvals_allowed && isApproversFetchSucceeded()) {
                    ComposeMoreOptionsFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("APPROVALPOSTUPDATE", isApprovalPost())
                        }
                    }.show(supportFragmentManager, "COMPOSEOPTIONS")
                } else {
                    if (getCurrentBrand().is_newpost_allowed && getCurrentBrand().is_story_allowed) {
                        ProceedFragment().showNow(supportFragmentManager, "PROCEEDACTION")
                    } else {
                        Toast.makeText(this, "Something went wrong!!!.", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                showConstraintsDialog()
            }
        }
    }

    fun showChannelSelectionFragment() {
        // With no channels loaded, nothing opens.
        if(getPresenter().channelslist.isNotEmpty()) {
            ChannelSelectionFragment().newInstance(
                getPresenter().channelslist,
                getPresenter().SELECTED_BRAND_ID, true
            ).show(supportFragmentManager, "CHANNELSELECTION")
        }
    }

    override fun updateCaption(position: Int, text: String) {
        // position must index composeMediaList; the item is then rebound so the new caption is
        // shown.
        composeMediaList[position].media.caption = text
        mBinding.imagesRecyclerVw.adapter?.notifyItemChanged(position)
    }



    private fun getNetworkString(channelIds:Set<Int>): ArrayList<String> {
        // getChannelNames appends into this one list for every id; an empty set returns an empty
        // list.
        var networkSet = arrayListOf<String>()
        for(channelId in channelIds){
            getPresenter().getChannelNames(channelId, networkSet)
        }
        return networkSet
    }
}
