/*
 * Shows a bottom sheet for moving a post between under review and yet to review. onViewCreated
 * reads the current status from the STATUS argument and highlights the matching row. Any value
 * other than UNDER_REVIEW highlights yet to review. Tapping a row highlights it, reports that
 * status to the listener, logs an analytics event and dismisses the sheet, so setCallBack must be
 * called before the sheet is shown.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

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
import com.zoho.zohosocial.databinding.FragmentPostStatusBinding
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType

class PostStatusFragment : BottomSheetDialogFragment() {

    /**
     * Overwritten from the arguments in onViewCreated; the initial value holds only until then.
     */
    var statusType: Int = ApprovalPostStatusType.YET_TO_REVIEW

    lateinit var ctx: Context

    lateinit var callback: ApprovalStatusChangeListener

    private lateinit var mBinding: FragmentPostStatusBinding

    fun setCallBack(callBack: ApprovalStatusChangeListener) {
        callback = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ctx =inflater.context
        mBinding =
            FragmentPostStatusBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if no arguments bundle was set; a bundle without STATUS gives 0 from
        // getInt, which then falls to the yet to review branch.
        statusType = this.arguments?.getInt("STATUS")!!
        if (statusType == ApprovalPostStatusType.UNDER_REVIEW)
            onUnderReviewSelected()
        else
            onYetToReviewSelected()

        mBinding.underReviewFrame.setOnClickListener {
            onUnderReviewSelected()
            callback.onStatusChange(ApprovalPostStatusType.UNDER_REVIEW)
            ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsActions.MoveToUnderreview)
            dismiss()
        }

        mBinding.yetToReviewFrame.setOnClickListener {
            onYetToReviewSelected()
            callback.onStatusChange(ApprovalPostStatusType.YET_TO_REVIEW)
            ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsActions.MoveToYettoReview)
            dismiss()
        }

        mBinding.txtTitle.typeface =
            FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.optUnderReview.typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.optYetToReview.typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Each selection helper shows one check mark, hides the other and swaps the accent and default
     * text colours, so the two rows never both look selected.
     */
    private fun onUnderReviewSelected() {
        mBinding.statusURSelected.visibility = View.VISIBLE
        mBinding.statusYTRSelected.visibility = View.GONE
        mBinding.optUnderReview.setTextColor(ctx.resources.getColor(R.color.manualPublishToggleOnTrackColor))
        mBinding.optYetToReview.setTextColor(ctx.resources.getColor(R.color.textColorDefault))
    }

    private fun onYetToReviewSelected() {
        mBinding.statusYTRSelected.visibility = View.VISIBLE
        mBinding.statusURSelected.visibility = View.GONE
        mBinding.optYetToReview.setTextColor(ctx.resources.getColor(R.color.manualPublishToggleOnTrackColor))
        mBinding.optUnderReview.setTextColor(ctx.resources.getColor(R.color.textColorDefault))
    }
}
