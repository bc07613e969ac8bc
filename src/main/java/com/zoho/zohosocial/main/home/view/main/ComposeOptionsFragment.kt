/*
 * A bottom sheet that lets the user start either a post or a story. Choosing a post logs an
 * analytics event, starts ComposeActivity for a result under the compose-screen request code
 * through the hosting MainActivity, and dismisses the sheet. Choosing a story logs its event,
 * stores a camera-launching action in dothis and checks the gallery permission group. That action
 * runs through checkAppPermissions or later from onRequestPermissionsResult once the grant is
 * confirmed; otherwise a permissions dialog is shown. Both paths cast the host activity to
 * MainActivity.
 */
package com.zoho.zohosocial.main.home.view.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.FragmentComposeOptionsBinding

/**
 * Compose option parent bottomsheet fragment..
 * Fragment where user can choose if he gonna create a post or a story
 */
class ComposeOptionsFragment : BottomSheetDialogFragment() {

    private lateinit var ctx: Context
    lateinit var actvty: Activity
    private lateinit var mBinding: FragmentComposeOptionsBinding
    /**
     * Holds the action to run once permissions are granted. It is set by setupPermissions before
     * the check so that the result callback can find it.
     */
    lateinit var dothis: () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.getContext()
        mBinding = FragmentComposeOptionsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actvty = requireActivity()
        mBinding.optPostFrame.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeOptions.CreatePost)
            val composeIntent = Intent(actvty, ComposeActivity::class.java)
            (actvty as MainActivity).startActivityForResult(
                composeIntent,
                IntentConstants.composeScreen
            )
            dismiss()
        }
        mBinding.optStoryFrame.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeOptions.CreateStory)
            setupPermissions {
                (actvty as MainActivity).launchCamera()
                dismiss()
            }
        }
        mBinding.txtCreatePost.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtCreateStory.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Ties onRequestPermissionsResult back to the request made in setupPermissions; results with
     * any other code are ignored.
     */
    private val PERMISSIONS_REQUEST_CODE = 101

    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            this,
            ctx,
            dothis,
            PermissionsConstants.GALLERY_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_CODE)
            if (checkAppPermissionResult(ctx, permissions, grantResults)) {
                // Guards against a result arriving when no action was stored in this instance,
                // where reading the lateinit would throw UninitializedPropertyAccessException.
                if (::dothis.isInitialized) dothis()
            } else {
                PermissionsDialog(
                    ctx,
                    "To continue, give Zoho Social access to your Camera and Photos."
                ).show()
            }
    }

}
