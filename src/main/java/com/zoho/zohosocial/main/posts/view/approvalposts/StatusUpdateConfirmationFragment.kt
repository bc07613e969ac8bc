/*
 * Shows a bottom sheet confirming the outcome of an approve or reject action on a post.
 * onCreateView inflates the binding and keeps the inflater context. onViewCreated then uses that
 * context to read the fragment arguments, pick a success or failure animation and header, and
 * register a listener that reveals the header, pending count and next-post action only when the
 * animation ends. The host must pass a listener through setCallBack before the next-post action is
 * tapped, since that tap calls it.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentStatusUpdateConfirmationBinding

class StatusUpdateConfirmationFragment : BottomSheetDialogFragment() {

    lateinit var mBinding: FragmentStatusUpdateConfirmationBinding
    lateinit var ctx: Context
    /**
     * Number of posts still awaiting approval, read from the POSTCOUNT argument; -1 means unknown
     * and hides the status line and the action.
     */
    private var postCount = 0
    /**
     * Set through setCallBack; because it is lateinit, tapping the action before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback:ApprovalStatusChangeListener
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding =
            FragmentStatusUpdateConfirmationBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the rounded bottom sheet theme; setStyle has to run here, before the dialog is
        // created, to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetRoundedTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing POSTCOUNT key reads as -1, so the animation listener treats the count as
        // unknown.
        postCount = if (arguments != null) (arguments!!.getInt("POSTCOUNT", -1)) else null!!
        val isFinal: Boolean? = if (arguments != null) (arguments!!.getBoolean("ISFINAL")) else null
        val isApproved: Boolean? =
            if (arguments != null) arguments?.getBoolean("ISAPPROVED") else null
        val fromPns: Boolean? = if (arguments != null) arguments?.getBoolean("FROMPNS") else null
        val approvalType :String?  =  if (arguments != null) arguments?.getString("APPROVALTYPE") else null
        // ISFINAL, ISAPPROVED and FROMPNS read as false when absent, so only an explicit true
        // shows the result frame.
        if (isFinal == true){
            mBinding.confirmationStatusFrame.visibility = View.VISIBLE
            val anim = mBinding.smallAnimationView

            if (isApproved == true){
                anim.setAnimation(R.raw.success)
                // ACQ and APN each pick their own approved message; any other value, including
                // null, which String?.equals treats as unequal, falls back to the generic approved
                // text.
                mBinding.header.text = (if (approvalType.equals("ACQ")) ctx.resources.getString(R.string.lbl_status_post_approved_queued) else if (approvalType.equals("APN")) ctx.resources.getString(R.string.lbl_status_post_approved_published)
                else ctx.resources.getString(R.string.lbl_status_post_approved))
            }else{
                anim.setAnimation(R.raw.failed)
                mBinding.header.text = ctx.resources.getString(R.string.lbl_status_post_rejected)
            }
            anim.addAnimatorListener(object : AnimatorListenerAdapter(){
                // Header, status and action keep their layout state until the animation finishes.
                // For example, postCount 3 with fromPns false shows the pending message with "3"
                // and the action, postCount 0 shows the no-pending message and hides the action,
                // and -1 or fromPns true hides both.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mBinding.header.visibility = View.VISIBLE
                    if (postCount != -1 && fromPns != true) {
                        mBinding.status.visibility = View.VISIBLE
                        if (postCount > 0) {
                            mBinding.action.visibility = View.VISIBLE
                            mBinding.status.text =
                                ctx.resources.getString(
                                    R.string.lbl_status_pending_unapproved_posts,
                                    postCount.toString())
                        } else {
                            mBinding.status.text =ctx.resources.getString(R.string.lbl_status_no_pending_posts)
                            mBinding.action.visibility = View.INVISIBLE
                        }
                    } else {
                        mBinding.action.visibility = View.INVISIBLE
                        mBinding.status.visibility = View.INVISIBLE
                    }
                }
            })
            mBinding.action.setOnClickListener {
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.GotoNextPost)
                // The callback runs about 100 ms later on this thread's looper, after dismiss()
                // below has already been called.
                Handler().postDelayed({
                    callback.goToNextPost()
                },100)
                dismiss()
            }

        }else{
            // Without a final result the whole confirmation frame is removed from the layout, yet
            // the fonts below are still applied.
            mBinding.confirmationStatusFrame.visibility = View.GONE
        }

        mBinding.header.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        mBinding.status.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        mBinding.action.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
    }

    fun setCallBack(callBack: ApprovalStatusChangeListener) {
        this.callback = callBack
    }

 }
