/*
 * Bottom sheet that lets a reviewer confirm one of three approval choices. On confirm it checks
 * connectivity, logs an analytics event, dismisses itself and reports APPROVED with a choice code
 * to the listener. The listener must be set through setCallBack or callback before confirm is
 * tapped. ctx is filled in onCreateView before onViewCreated reads it for fonts.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentApprovalOptionsBinding
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApprovalOptionsFragment : BottomSheetDialogFragment() {
    private lateinit var mBinding: FragmentApprovalOptionsBinding
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var callback: ApprovalStatusChangeListener
    lateinit var ctx: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept here because the click handler and the font setup use ctx later.
        ctx = inflater.context
        mBinding = FragmentApprovalOptionsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.confirmFrame.setOnClickListener {
            val connected = NetworkUtil.isConnected()
            // When offline, a toast is shown and the sheet stays open with no callback.
            if (!connected) {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(ctx, resources.getString(R.string.general_network_failure_message), Toast.LENGTH_LONG).show()
                }
                return@setOnClickListener
            }
            // The checks run in order: add-to-queue wins, then post-now. Any other state,
            // including no selection, falls through to plain approve with "APP".
            if (mBinding.rbApproveAddToQue.isChecked) {
                /* approve and add to queue */
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsActions.ApproveandAddtoQueue)
                // In every branch, dismissal is requested before the listener runs.
                dismiss()
                callback.onApproveStatusChange(ApprovalPostStatusType.APPROVED, "ACQ")
            } else if (mBinding.rbApprovePostNow.isChecked) {
                /* approve and publish now */
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsActions.ApproveandPublishNow)
                dismiss()
                callback.onApproveStatusChange(ApprovalPostStatusType.APPROVED, "APN")
            } else {
                /* only approve */
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsActions.Approve)
                dismiss()
                callback.onApproveStatusChange(ApprovalPostStatusType.APPROVED, "APP")
            }
        }

        mBinding.postTypeLabel.typeface = FontsHelper.get(ctx,FontsConstants.BOLD)
        mBinding.lblConfirm.typeface =  FontsHelper.get(ctx,FontsConstants.BOLD)
        mBinding.rbApprove.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
        mBinding.rbApprovePostNow.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
        mBinding.rbApproveAddToQue.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
    }
    /**
     * Another way to set callback; one of the two must run before confirm is tapped.
     */
    fun setCallBack(callBack: ApprovalStatusChangeListener) {
        this.callback = callBack
    }
}
