/*
 * Shows a bottom sheet reminding the user how many posts await approval, with a single action that
 * logs an analytics event, hands control to the host's Callback and closes the sheet. The count
 * comes from the COUNT argument, and setCallBack must run before the action is tapped.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentApprovalPostsReminderBinding

class ApprovalPostsReminderFragment: BottomSheetDialogFragment() {

    lateinit var mBinding: FragmentApprovalPostsReminderBinding
    lateinit var ctx: Context
    lateinit var callback: Callback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        mBinding = FragmentApprovalPostsReminderBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When arguments are present, an absent COUNT reads as 0 from getInt.
        val count = if (arguments != null) (arguments!!.getInt("COUNT")) else null
        // The count is turned into a string and formatted into the reminder message.
        mBinding.desc.text = ctx.resources.getString(R.string.lbl_approval_posts_reminder_message, count.toString())

        mBinding.seePostFrame.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.AccessFromReminder)
            // callback is lateinit, so tapping before setCallBack throws; the sheet is dismissed
            // only after the callback returns.
            callback.onViewPostClicked()
            dismiss()
        }

        mBinding.title.typeface = FontsHelper[ctx, FontsConstants.BOLD]
        mBinding.desc.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        mBinding.txtGoToPost.typeface = FontsHelper[ctx, FontsConstants.BOLD]
    }

    fun setCallBack(callBack: Callback) {
        this.callback = callBack
    }

    /**
     * Implemented by the host to react when the user chooses to view the pending posts.
     */
    interface Callback {
        fun onViewPostClicked()
    }

}
