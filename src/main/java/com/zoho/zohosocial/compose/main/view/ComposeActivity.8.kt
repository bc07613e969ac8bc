package com.zoho.zohosocial.compose.main.view

import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeContentBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.imagepicker.ChooseMediaFragment
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract

class ComposeActivity : AppCompatActivity(), ComposeContract,
    LoginApiManager.CallBack, RemoteConfig.ConfigStatus,
    BoardContract, HashtagManagerContract, ApprovalPostsContract {

    /**
     * These bindings are lateinit and are set outside the code shown, so any member that reads
     * them must run after that assignment.
     */
    lateinit var mBinding: ActivityComposeMainBinding
    lateinit var mComposeBinding: ActivityComposeBinding
    lateinit var mContentBinding: ActivityComposeContentBinding

    /**
     * Reads all three bindings, so mBinding, mComposeBinding and mContentBinding must be assigned
     * before this runs, or an UninitializedPropertyAccessException is thrown.
     */
    override fun setFonts() {
        mContentBinding.brandName.typeface = FontsHelper.get(
            this,
            FontsConstants.BOLD
        )
        mContentBinding.publishLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.BOLD
        )
        mContentBinding.lblTitle.typeface = FontsHelper.get(
            this,
            FontsConstants.BOLD
        )
        mComposeBinding.content.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )
        mComposeBinding.linkContent.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )
        mComposeBinding.linkTitle.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )

        mComposeBinding.twitterInfo.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mComposeBinding.charcount.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mContentBinding.moreCount.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mContentBinding.pausedLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mComposeBinding.instagramLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mComposeBinding.tiktokLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mComposeBinding.imageConstraintLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mBinding.portalName.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mBinding.scheduleInfo.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mBinding.publishingOptionDialog.txtHeader.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )

        mBinding.publishingOptionDialog.txtInfo.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )

        mBinding.publishingOptionDialog.txtInsta.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )

        mBinding.publishingOptionDialog.txtLearnMore.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )

    }

    private fun initGalleryButtons() {
        // Storage permissions are checked on each click before the chooser opens
        mBinding.imageChooser.setOnClickListener {
            setupPermissions { openMediaChooser() }
        }
    }


    /**
     * Builds a new ChooseMediaFragment on every call, so the callback below always belongs to the
     * fragment being shown.
     */
    internal fun openMediaChooser() {
        val chooseMediaFragment = ChooseMediaFragment()
        chooseMediaFragment.setCallBack(object : ChooseMediaFragment.CallBack {
            // Any action other than 1 or 2 is ignored, and the chooser opens nothing.
            override fun onClicked(action: Int) {
                // 1 = camera, 2 = gallery
                when (action) {
                    1 -> {
                        // The camera route runs its own camera permission check before opening the
                        // camera. The gallery route adds no check of its own; from
                        // initGalleryButtons it is reached only after setupPermissions.
                        setupCameraPermissions { IntentScreenActions(this@ComposeActivity).openCamera() }
                    }
                    2 -> {
                        IntentScreenActions(this@ComposeActivity).openMediaPicker()
                    }
                }
            }
        })
        // Nothing here checks for an existing fragment with this tag, so each call shows another
        // instance.
        chooseMediaFragment.show(
            supportFragmentManager,
            "ChooseMediaFragment"
        )
    }

}
