/*
 * Shows a bottom sheet where a reviewer writes a reason for rejecting a post. The text field
 * starts filled with a string resource that embeds the USER argument. The confirm button is
 * enabled only while the text is non-empty and at most 50000 characters. Tapping it logs an
 * analytics event, dismisses the sheet, and passes REJECTED with the typed text to the listener.
 * setCallBack must be called before the sheet is shown, because callback is lateinit and is read
 * on confirm.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentApprovalRejectFeedbackBinding
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType

class ApprovalRejectFeedbackFragment : BottomSheetDialogFragment() {

    lateinit var callback: ApprovalStatusChangeListener
    lateinit var mBinding: FragmentApprovalRejectFeedbackBinding

    /**
     * Captured from the inflater in onCreateView, so it can be used only from onViewCreated
     * onward.
     */
    lateinit var ctx: Context

    fun setCallBack(callBack: ApprovalStatusChangeListener) {
        callback = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ctx = inflater.context
        mBinding =
            FragmentApprovalRejectFeedbackBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the rounded bottom-sheet theme; setStyle must run before the dialog is created,
        // which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetRoundedTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key gives an empty string and a missing bundle gives null; either value is
        // still formatted into the text.
        val user: String? = this.arguments?.getString("USER", "")
        mBinding.txtFeedback.setText(
            ctx.resources.getString(R.string.dialog_reject_feedbach_hint, user))
        // Starts selected because the field opens with text already in it, and the watcher below
        // runs only after an edit.
        mBinding.confirmFrame.isSelected = true
        mBinding.confirmFrame.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsActions.Reject)
            dismiss()
            callback.onReject(
                ApprovalPostStatusType.REJECTED,
                mBinding.txtFeedback.text.toString()
            )
        }
        mBinding.txtFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Feedback is limited to 50000 characters
            override fun afterTextChanged(s: Editable) {
                // Example: clearing all text disables confirm with no error shown; 50001
                // characters shows limitError and disables confirm; 1 to 50000 characters hides
                // the error and enables it again.
                if (s.isEmpty()) {
                    mBinding.limitError.visibility = View.GONE
                    mBinding.confirmFrame.isSelected = false
                    mBinding.confirmFrame.isEnabled = false
                } else if (s.length > 50000) {
                    mBinding.limitError.visibility = View.VISIBLE
                    mBinding.confirmFrame.isSelected = false
                    mBinding.confirmFrame.isEnabled = false
                } else {
                    mBinding.limitError.visibility = View.GONE
                    mBinding.confirmFrame.isSelected = true
                    mBinding.confirmFrame.isEnabled = true
                }
            }
        })

        mBinding.limitError.typeface =
            FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblConfirm.typeface =
            FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.txtFeedback.typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.title.typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
