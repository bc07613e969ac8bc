/*
 * Builds and drives a bottom sheet of follow-up actions for a post being composed: publish now,
 * send for approval, schedule, SmartQ, custom queue and draft. When the view is created, it reads
 * two post-state flags from the fragment arguments and the approval state and approver ids from
 * the activity-scoped ComposeViewModel. It then finds the selected brand in the host presenter's
 * brand list and shows or hides each action frame from that brand's permission flags. Labels
 * switch to update wording when the host has acquired an existing scheduled, approval or draft
 * post. Each click logs analytics where wired, calls the matching action on the host activity, may
 * add approvers, then dismisses the sheet.
 */
package com.zoho.zohosocial.compose.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.setSingleClickListener
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.DialogComposeProceedBinding
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import androidx.lifecycle.ViewModelProvider

/**
 * The host activity must be either ComposeStoryActivity or ComposeActivity, because every host
 * call casts to one of the two and any other host throws ClassCastException.
 */
class ProceedFragment : BottomSheetDialogFragment() {

    /**
     * The binding is set in onCreateView and cleared in onDestroyView, so every access goes
     * through ?. and turns into a no-op once the view is gone.
     */
    private var mBinding : DialogComposeProceedBinding? = null

    /**
     * Assigned from the inflater in onCreateView; string lookups, fonts and RunOnUiThread all read
     * it, so nothing may use it before the view is inflated.
     */
    lateinit var ctx : Context

    /**
     * Shared with the host activity through the activity scope; the schedule click writes
     * postUpdateType into it for the host to read.
     */
    lateinit var mComposeViewModel : ComposeViewModel

    /**
     * Both flags come from the ISPOSTAPPROVED and ISCONTENTEDITED arguments and stay false when
     * those are absent; an approved post that has not been edited can be published even on a brand
     * without new-post permission.
     */
    var isApprovedPost : Boolean = false
    var isContentEdited : Boolean = false

    /**
     * Taken from the ViewModel; an empty string means there are no approvers, which the click
     * handlers test with length > 0.
     */
    var approverIds : String = ""
    /**
     * Nullable, so every check compares with == true and a null value behaves like false.
     */
    var isApproval : Boolean? = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        ctx = inflater.context
        mBinding = DialogComposeProceedBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the dialog window's background so only the inflated layout's own background is
        // drawn.
        dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        // Bundle.getBoolean returns false for a missing key, so a sheet opened without these
        // arguments treats the post as not approved and not edited.
        arguments?.let {
            isApprovedPost = it.getBoolean("ISPOSTAPPROVED")
            isContentEdited = it.getBoolean("ISCONTENTEDITED")
        }

        // Passing requireActivity() yields the same ViewModel instance the host uses, so approval
        // state and approver ids reflect what the host has already set.
        mComposeViewModel = ViewModelProvider(requireActivity()).get(ComposeViewModel::class.java)

        isApproval = mComposeViewModel.getIsApprovalPost()
        approverIds = mComposeViewModel.approverIds

        var selectedBrand : RBrand? = null

        // This flag chooses the cast used throughout; any host that is not ComposeStoryActivity is
        // treated as ComposeActivity.
        val isStoryActivity = if (activity is ComposeStoryActivity) true else false

        if(isStoryActivity) {
            // The scan has no break, so if two brands share SELECTED_BRAND_ID the last one wins;
            // if none matches, selectedBrand stays null and the sheet is dismissed below.
            for(brand in (activity as ComposeStoryActivity).presenter.brandslist) {
                if(brand.brand_id == (activity as ComposeStoryActivity).presenter.SELECTED_BRAND_ID) {
                    selectedBrand = brand
                }
            }
        }
        else {
            for(brand in (activity as ComposeActivity).presenter.brandslist) {
                if(brand.brand_id == (activity as ComposeActivity).presenter.SELECTED_BRAND_ID) {
                    selectedBrand = brand
                }
            }
        }

        // Each permission flag read below is expected to be non-null, because !! throws a
        // NullPointerException on a null flag.
        if (selectedBrand != null) {
            // If the brand is approvals only, then show as 'Send For Approval' as main action
            if(isApproval == true && selectedBrand.is_approvals_allowed!!) {

                // With new-post permission, approval is the main action, relabelled as proceeding
                // without scheduling, and Publish Now is hidden.
                if(selectedBrand.is_newpost_allowed!!) {
                    mBinding?.dSendForApprovalFrame?.visibility = VISIBLE
                    mBinding?.dSendForApproval?.text = ctx.resources.getString(R.string.compose_action_proceed_without_scheduling)
                    mBinding?.dpublishnowFrame?.visibility = GONE
                } else {
                    // For example, a brand that allows approvals but not new posts, with
                    // isApprovedPost true and isContentEdited false, shows Publish Now and hides
                    // Send For Approval; any other combination routes through approval.
                    if(isApprovedPost && !isContentEdited) {
                        mBinding?.dSendForApprovalFrame?.visibility = GONE
                        mBinding?.dpublishnowFrame?.visibility = VISIBLE
                    } else {
                        mBinding?.dSendForApprovalFrame?.visibility = VISIBLE
                        mBinding?.dSendForApproval?.text = ctx.resources.getString(R.string.compose_action_proceed_without_scheduling)
                        mBinding?.dpublishnowFrame?.visibility = GONE
                    }
                }
                // The approval info frame is hidden on both paths of the approval branch.
                mBinding?.approvalInfoFrame?.visibility = GONE
            } else {
                // If the brand is not approvals only, then show as 'Publish Now' as main action
                if(isStoryActivity) {
                    // Because && binds tighter than ||, this reads as (new post and story allowed)
                    // or (approved and unedited), so stories need both permissions unless the post
                    // is already approved.
                    if(selectedBrand.is_newpost_allowed!! && selectedBrand.is_story_allowed!! || (isApprovedPost && !isContentEdited)) {
                        mBinding?.dpublishnowFrame?.visibility = VISIBLE
                    } else {
                        mBinding?.dpublishnowFrame?.visibility = GONE
                    }
                } else {
                    // Regular posts need only new-post permission, or an approved post that has
                    // not been edited.
                    if(selectedBrand.is_newpost_allowed!! || (isApprovedPost && !isContentEdited)) {
                        mBinding?.dpublishnowFrame?.visibility = VISIBLE
                    } else {
                        mBinding?.dpublishnowFrame?.visibility = GONE
                    }
                }

                // Send For Approval appears only as a fallback when Publish Now is hidden and the
                // brand allows approvals. For example, newpost false, approvals true and an
                // unapproved post give publish GONE, so approval becomes VISIBLE. In that else
                // path approvalInfoFrame is left at its layout visibility.
                if(mBinding?.dpublishnowFrame?.let { it.visibility == VISIBLE }!! || !selectedBrand.is_approvals_allowed!!) {
                    mBinding?.dSendForApprovalFrame?.visibility = GONE
                    mBinding?.approvalInfoFrame?.visibility = GONE
                } else {
                    mBinding?.dSendForApprovalFrame?.visibility = VISIBLE
                    mBinding?.dSendForApproval?.text = ctx.resources.getString(R.string.compose_action_proceed_without_scheduling)
                }
            }

            // The schedule, SmartQ, custom queue and draft frames each follow one brand permission
            // flag directly.
            if(selectedBrand.is_schedule_allowed!!) {
                mBinding?.dscheduleFrame?.visibility = VISIBLE
            } else {
                mBinding?.dscheduleFrame?.visibility = GONE
            }

            if(selectedBrand.is_smartq_allowed!!) {
                mBinding?.dsmartqFrame?.visibility = VISIBLE
            } else {
                mBinding?.dsmartqFrame?.visibility = GONE
            }

            if(selectedBrand.is_custom_queue_allowed!!) {
                mBinding?.dqueueFrame?.visibility = VISIBLE
            } else {
                mBinding?.dqueueFrame?.visibility = GONE
            }

            if(selectedBrand.is_draft_allowed!!) {
                mBinding?.ddraftFrame?.visibility = VISIBLE
            } else {
                mBinding?.ddraftFrame?.visibility = GONE
            }
        } else {
            // Execution continues after dismiss(), so the labels, listeners and fonts below are
            // still applied to the binding.
            dismiss()
        }

        if(isStoryActivity) {
            // An acquired post of type SCHEDULE or APPROVALS gets the update-schedule label; a new
            // post or any other type keeps the plain schedule label.
            if ((activity as ComposeStoryActivity).isContentAcquiredStatus() && ((activity as ComposeStoryActivity).acquiredPost.POST_TYPE == SocialPostTypes.SCHEDULE || (activity as ComposeStoryActivity).acquiredPost.POST_TYPE == SocialPostTypes.APPROVALS)) {
                mBinding?.dschedule?.text = ctx.resources.getString(R.string.app_title_update_schedule)
            } else {
                mBinding?.dschedule?.text = ctx.resources.getString(R.string.compose_action_schedule)
            }

            // Only an acquired DRAFT switches the draft label to its update wording.
            if ((activity as ComposeStoryActivity).isContentAcquiredStatus() && (activity as ComposeStoryActivity).acquiredPost.POST_TYPE == SocialPostTypes.DRAFT) {
                mBinding?.ddraft?.text = ctx.resources.getString(R.string.app_title_update_draft)
            } else {
                mBinding?.ddraft?.text = ctx.resources.getString(R.string.compose_action_save_to_drafts)
            }
        } else {
            if ((activity as ComposeActivity).isContentAcquiredStatus() && ((activity as ComposeActivity).acquiredPost.POST_TYPE == SocialPostTypes.SCHEDULE || (activity as ComposeActivity).acquiredPost.POST_TYPE == SocialPostTypes.APPROVALS)) {
                mBinding?.dschedule?.text = ctx.resources.getString(R.string.app_title_update_schedule)
            } else {
                mBinding?.dschedule?.text = ctx.resources.getString(R.string.compose_action_schedule)
            }

            if ((activity as ComposeActivity).isContentAcquiredStatus() && (activity as ComposeActivity).acquiredPost.POST_TYPE == SocialPostTypes.DRAFT) {
                mBinding?.ddraft?.text = ctx.resources.getString(R.string.app_title_update_draft)
            } else {
                mBinding?.ddraft?.text = ctx.resources.getString(R.string.compose_action_save_to_drafts)
            }
        }

                // Publish Now logs the matching analytics event, calls the host action inside
                // RunOnUiThread(ctx).safely, then dismisses.
                mBinding?.dpublishnowFrame?.setSingleClickListener(clickListener = { v ->
                    RunOnUiThread(ctx).safely {
                        if (isStoryActivity) {
                            ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.PublishNow)
                            // postNowAction is chosen only for the same case that made Publish Now
                            // visible in the approval branch: no new-post permission, approvals
                            // allowed, and an approved, unedited post. Every other case calls
                            // publishNowAction.
                            if(!selectedBrand!!.is_newpost_allowed!! && selectedBrand!!.is_approvals_allowed!! && isApprovedPost && !isContentEdited) {
                                (activity as ComposeStoryActivity).postNowAction()
                            } else {
                                (activity as ComposeStoryActivity).publishNowAction()
                            }
                        } else {
                            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.PublishNow)
                            if(!selectedBrand!!.is_newpost_allowed!! && selectedBrand!!.is_approvals_allowed!! && isApprovedPost && !isContentEdited) {
                                (activity as ComposeActivity).postNowAction()
                            } else {
                                (activity as ComposeActivity).publishNowAction()
                            }
                        }
                        // Dismissing after the host call closes the sheet once an action has been
                        // handed off.
                        dismiss()
                    }
                })

                // Send For Approval adds approvers whenever approverIds is non-empty, without
                // checking isApproval, unlike the other actions.
                mBinding?.dSendForApprovalFrame?.setSingleClickListener(clickListener = { v ->
                    RunOnUiThread(ctx).safely {
                        if (isStoryActivity) {
                            ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.sendForApproval)
                            (activity as ComposeStoryActivity).sendForApprovalAction()

                            // addApprovers is called after sendForApprovalAction, so the approval
                            // action is started before the approvers are added.
                            if(approverIds.length > 0) {
                                    ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddApproverFromCompose)
                                (activity as ComposeStoryActivity).addApprovers(approverIds)
                            }
                        } else {
                            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.SendForApproval)
                            (activity as ComposeActivity).sendForApprovalAction()

                            if(approverIds.length > 0) {
                                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.AddApproverFromCompose)
                                (activity as ComposeActivity).addApprovers(approverIds)
                            }
                        }
                        dismiss()
                    }
                })

                // Before scheduling, an approved, unedited post on a brand that allows approvals
                // but not new posts sets postUpdateType to 5 in the shared ViewModel, outside the
                // UI-thread block. Otherwise the value is left unchanged.
                mBinding?.dscheduleFrame?.setSingleClickListener(clickListener = { v ->
                if(!selectedBrand!!.is_newpost_allowed!! && selectedBrand!!.is_approvals_allowed!!) {
                    if(isApprovedPost && !isContentEdited) {
                        // Written before scheduleAction runs, so the host sees the new value when
                        // it reads the ViewModel.
                        mComposeViewModel.postUpdateType = 5
                    }
                }
                    RunOnUiThread(ctx).safely {
                        // Unlike Publish Now and Draft, the schedule action itself logs no
                        // analytics event; only the approver addition below is logged.
                        if (isStoryActivity) {
                            (activity as ComposeStoryActivity).scheduleAction()

                            // Approvers are attached only when the post is marked for approval and
                            // at least one approver id is present.
                            if(isApproval == true && approverIds.length > 0) {
                                ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddApproverFromCompose)
                                (activity as ComposeStoryActivity).addApprovers(approverIds)
                            }
                        } else {
                            (activity as ComposeActivity).scheduleAction()

                            if(isApproval == true && approverIds.length > 0) {
                                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.AddApproverFromCompose)
                                (activity as ComposeActivity).addApprovers(approverIds)
                            }
                        }
                        dismiss()
                    }
                })

                // Draft logs its event, calls draftAction on the host, then attaches approvers
                // under the same isApproval and non-empty condition as schedule.
                mBinding?.ddraftFrame?.setSingleClickListener(clickListener = { v ->
                    RunOnUiThread(ctx).safely {
                        if (isStoryActivity) {
                            ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Draft)
                            (activity as ComposeStoryActivity).draftAction()

                            if(isApproval == true && approverIds.length > 0) {
                                ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddApproverFromCompose)
                                (activity as ComposeStoryActivity).addApprovers(approverIds)
                            }
                        } else {
                            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.Draft)
                            (activity as ComposeActivity).draftAction()

                            if(isApproval == true && approverIds.length > 0) {
                                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.AddApproverFromCompose)
                                (activity as ComposeActivity).addApprovers(approverIds)
                            }
                        }
                        dismiss()
                    }
                })

                // SmartQ calls smartQAction with no action event of its own, then applies the same
                // approver condition.
                mBinding?.dsmartqFrame?.setSingleClickListener(clickListener = { v ->
                    RunOnUiThread(ctx).safely {
                        if (isStoryActivity) {
                            (activity as ComposeStoryActivity).smartQAction()

                            if(isApproval == true && approverIds.length > 0) {
                                ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddApproverFromCompose)
                                (activity as ComposeStoryActivity).addApprovers(approverIds)
                            }
                        } else {
                            (activity as ComposeActivity).smartQAction()

                            if(isApproval == true && approverIds.length > 0) {
                                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.AddApproverFromCompose)
                                (activity as ComposeActivity).addApprovers(approverIds)
                            }
                        }
                        dismiss()
                    }
                })

                // The custom queue action follows the same pattern through queueAction: the host
                // action, then approvers when isApproval is true and ids exist, then dismiss.
                mBinding?.dqueueFrame?.setSingleClickListener(clickListener = { v ->
                    RunOnUiThread(ctx).safely {
                        if (isStoryActivity) {
                            (activity as ComposeStoryActivity).queueAction()

                            if(isApproval == true && approverIds.length > 0) {
                                ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddApproverFromCompose)
                                (activity as ComposeStoryActivity).addApprovers(approverIds)
                            }
                        } else {
                            (activity as ComposeActivity).queueAction()

                            if(isApproval == true && approverIds.length > 0) {
                                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.AddApproverFromCompose)
                                (activity as ComposeActivity).addApprovers(approverIds)
                            }
                        }
                        dismiss()
                    }
                })

                // All action labels get the SEMIBOLD face, while the info label below gets
                // REGULAR.
                mBinding?.dpublishnow?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                mBinding?.dschedule?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                mBinding?.ddraft?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                mBinding?.dsmartq?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                mBinding?.dqueue?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                mBinding?.dSendForApproval?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                mBinding?.lblInfo?.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here and later ?. accesses
        // no longer reach stale views.
        mBinding = null
    }
}
