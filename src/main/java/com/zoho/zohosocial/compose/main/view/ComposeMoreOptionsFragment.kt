/*
 * Shows the compose screen's options bottom sheet, which lists the per-post extras, runs the
 * send-for-approval switch and its approver list, and decides whether Next may proceed.
 * onViewCreated reads state from the activity-scoped ComposeViewModel, the fragment arguments and
 * the session's current brand. It then observes postOption, so updateOptions, the approval recheck
 * and first-comment validation run again on each change. Approval state is held by both the switch
 * and the view model, and initApprovalFrame redraws the approver frames from it and from the
 * approvers and eligibleMembers lists it shares with the view model. First-comment validation
 * stores the offending network in mFirstCommentErrorNetwork, whose observer disables Next, and the
 * proceed click opens either ProceedFragment or an error dialog.
 */
package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.validation.TextValidation
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.ProceedFragment
import com.zoho.zohosocial.compose.main.view.adapters.ApproversAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ApproversDialogFragment
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.DialogComposeOptionsConstraintsBinding
import com.zoho.zohosocial.databinding.FragmentComposeMoreOptionsBinding
import com.zoho.zohosocial.main.posts.model.FirstComment
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import kotlin.properties.Delegates

/**
 * The host must be ComposeActivity or ComposeStoryActivity, because several paths cast
 * requireActivity() to one of the two.
 */
class ComposeMoreOptionsFragment: BottomSheetDialogFragment() {
    lateinit var mBinding: FragmentComposeMoreOptionsBinding
    lateinit var mComposeViewModel: ComposeViewModel
    /**
     * Becomes the view model's approvers list once onViewCreated assigns it, and the add-approvers
     * callback clears and refills this instance instead of replacing it.
     */
    var approvers = ArrayList<ApproverUserModel>()
    /**
     * Members who may be picked as approvers, handled like approvers; a non-empty list is what
     * lets the switch reveal the add-approver prompt.
     */
    var eligibleMembers = ArrayList<ApproverUserModel>()
    /**
     * Network ids that take a first comment, read from the FIRSTCOMMENTCHANNELS argument; it stays
     * empty when the argument is absent.
     */
    private var firstCommentEnabledChannels = listOf<Int>()
    lateinit var ctx: Context
    /**
     * Snapshot of the current session brand; its is_newpost_allowed, is_approvals_allowed and
     * admin flags decide the approval UI. It is assigned in onViewCreated, so the postOption
     * observer depends on running after that.
     */
    lateinit var brand: RBrand
    /**
     * Set only when the APPROVALPOSTUPDATE argument is true; isApprovedPost also counts published
     * posts, and isContentEdited is computed only for approved posts.
     */
    private var isApprovalPostUpdate = false
    private var isOwnPost = false
    private var isApprovedPost = false
    private var isContentEdited = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept for the font, resource and session lookups throughout the fragment.
        ctx = inflater.context
        mBinding = FragmentComposeMoreOptionsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this sheet and the compose screen read and write the same
        // approval and first-comment state.
        mComposeViewModel = ViewModelProvider(requireActivity()).get(ComposeViewModel::class.java)
        // LiveData delivers to this observer only once the view lifecycle is started, which is
        // after onViewCreated returns, so brand and the argument-derived fields below are set by
        // the first call.
        mComposeViewModel.postOption.observe(viewLifecycleOwner, { options ->
            MLog.v("ComposeMoreOptionsFragment", "ViewModel Called " + options)
            updateOptions(options)
            // Only the approval recheck depends on the brand flag; validateFirstCommentData runs
            // on every emission.
            if(!brand.is_newpost_allowed)
            checkIfApprovalApplicable()
            validateFirstCommentData()
        })
        approvers = mComposeViewModel.approvers ?: ArrayList<ApproverUserModel>()
        eligibleMembers = mComposeViewModel.eligibleMembers ?: ArrayList<ApproverUserModel>()
        // The !! makes an arguments bundle a precondition, and a missing bundle throws here;
        // getBoolean yields false for a missing key.
        isApprovalPostUpdate = arguments?.getBoolean("APPROVALPOSTUPDATE")!!
        firstCommentEnabledChannels = arguments?.getIntegerArrayList("FIRSTCOMMENTCHANNELS")?: ArrayList<Int>()
        // Every later brand check uses this brand, looked up by the session's current brand id.
        brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).getCurrentBrandId())
        val zuid = SessionManager(ctx).getCurrentZuid()
        if(isApprovalPostUpdate) {
            // The post being edited comes from whichever compose activity hosts the sheet.
            val post = if(requireActivity() is ComposeStoryActivity) {
                (requireActivity() as ComposeStoryActivity).acquiredPost
            } else {
                (requireActivity() as ComposeActivity).acquiredPost
            }
            isApprovedPost = (post.approvalPostType ==  ApprovalPostStatusType.APPROVED || post.approvalPostType==  ApprovalPostStatusType.PUBLISHED)
            // A post counts as one's own when its zuid equals the session's current zuid.
            isOwnPost = (post.zuid == zuid)
        }
        // A stored approval choice wins over the recomputed default. This assignment runs before
        // the checked-change listener below is attached, so it does not trigger that listener.
        if(mComposeViewModel.getIsApprovalPost() != null)  {
            mBinding.optSendForApproval.isChecked = mComposeViewModel.getIsApprovalPost() ?: false
            mBinding.optSendForApproval.isEnabled = brand.is_newpost_allowed
            initApprovalFrame()
        } else {
            // With no stored choice yet, the default is derived, and that method also writes it to
            // the view model.
            checkIfApprovalApplicable()
        }
        // Validation runs only when first comments exist; with none, mFirstCommentErrorNetwork
        // keeps its initial -1 and its callback never runs.
        if(mComposeViewModel.firstCommentData.isNotEmpty()) {
            validateFirstCommentData()
        }
        mBinding.addFrame.setOnClickListener {
            val addApproverFragment = AddApproversFragment()
            // The sheet gets lists built from it.copy() elements, not these list instances, so
            // this fragment's lists change only through onApproversAdded.
            val copyOfAllUsers = ArrayList(eligibleMembers.map { it.copy() })
            // Falls back to an empty list when no approvers are chosen yet, so the APPROVERS key
            // is always present in the bundle.
            var copyOfApprovers = ArrayList<ApproverUserModel>()
            if(approvers.isNotEmpty()) {
                copyOfApprovers = ArrayList(approvers.map { it.copy() })
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("MEMBERS", copyOfAllUsers)
            bundle.putParcelableArrayList("APPROVERS", copyOfApprovers)
            addApproverFragment.setCallBack(object : AddApproversFragment.Callback {
                override fun onApproversAdded(
                    userIds: String,
                    user: java.util.ArrayList<ApproverUserModel>,
                    Alluser: java.util.ArrayList<ApproverUserModel>,
                ) {
                    // userIds becomes approverIds, and a non-empty value sends initApprovalFrame
                    // to its added-approvers branch.
                    mComposeViewModel.approverIds = userIds
                    // Clearing and refilling keeps the same list instances that the view model
                    // already holds.
                    this@ComposeMoreOptionsFragment.approvers.clear()
                    this@ComposeMoreOptionsFragment.approvers.addAll(user)
                    this@ComposeMoreOptionsFragment.eligibleMembers.clear()
                    this@ComposeMoreOptionsFragment.eligibleMembers.addAll(Alluser)
                    mComposeViewModel.approvers = this@ComposeMoreOptionsFragment.approvers
                    mComposeViewModel.eligibleMembers = this@ComposeMoreOptionsFragment.eligibleMembers
                    // Picking approvers turns approval on. If the switch was off, setting
                    // isChecked also runs the checked-change listener, which with approvers
                    // present repeats setIsApprovalPost and initApprovalFrame.
                    mComposeViewModel.setIsApprovalPost(true)
                    mBinding.optSendForApproval.isChecked = true
                    initApprovalFrame()
                }
            })
            addApproverFragment.arguments = bundle
            // Both branches resolve to the host's supportFragmentManager; the cast only picks the
            // activity type.
            addApproverFragment.show(if(activity is ComposeStoryActivity) {
                (activity as ComposeStoryActivity).supportFragmentManager
            } else {
                (activity as ComposeActivity).supportFragmentManager
            }, "ADDAPPROVER")
        }
        // Each option frame calls a ComposeActivity method, so these clicks require a
        // ComposeActivity host.
        mBinding.altTextFrame.setOnClickListener {
            (requireActivity() as ComposeActivity).showAltTextFragment()
        }
        mBinding.pinterestOptionsFrame.setOnClickListener {
            (requireActivity() as ComposeActivity).showPinterestOptionsFragment()
        }
        mBinding.locationTaggingFrame.setOnClickListener {
            (requireActivity() as ComposeActivity).showLocationTaggingFragment()
        }
        mBinding.lnFirstCommentFrame.setOnClickListener {
            (requireActivity() as ComposeActivity).showFirstCommentFragment()
        }
        mBinding.gmb.setOnClickListener {
            (requireActivity() as ComposeActivity).showChannelGMBFragment();
        }
        mBinding.imageTaggingFrame.setOnClickListener {
            (requireActivity() as ComposeActivity).showImageTaggingFragment();
        }
        // Proceed rules depend on the host: only the ComposeActivity path checks first-comment
        // limits.
        mBinding.lnrProceed.setOnClickListener {
            if(activity is ComposeActivity) {
                handleComposeActivityClick()
            } else if(activity is ComposeStoryActivity) {
                handleComposeStoryActivityClick()
            }
        }
        mBinding.closeFrame.setOnClickListener {
            dismiss()
        }
        // With approvers present, the switch records the choice and redraws the frame. With none,
        // turning it on is refused: the switch is reset and disabled, and the add-approver prompt
        // shows if members are eligible, or the no-approver notice shows when online.
        mBinding.optSendForApproval.setOnCheckedChangeListener { _, isChecked ->
            if(approvers.isNotEmpty()) {
                mComposeViewModel.setIsApprovalPost(isChecked)
                initApprovalFrame()
            }else {
                if (eligibleMembers.isNotEmpty() ) {
                    mBinding.addApproverFrame.visibility = View.VISIBLE
                    mBinding.lblAddApprover.visibility = View.VISIBLE
                } else if(NetworkUtil.isConnected()){
                    mBinding.NoApproverInfoFrame.visibility = View.VISIBLE
                }
                mBinding.optSendForApproval.isChecked = false
                mBinding.optSendForApproval.isEnabled = false
            }
        }

        // The title depends on whether the host is the story composer.
        mBinding.lblTitle.text = ctx.resources.getString(if(activity is ComposeStoryActivity) {
            R.string.dialog_title_story_options
        } else {
            R.string.dialog_title_post_options
        })

        mBinding.lblTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.lblNext.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.lblAltText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblAltTextAdded.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
        mBinding.lblpinterestOptions.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblPinOptionsAdded.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
        mBinding.lbllocationTagging.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lbllocationTagAdded.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
        mBinding.lblinstagramFirstComment.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblFirstCommentAdded.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
        mBinding.lblgmb.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblgmbAdded.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
        mBinding.txtSendForApproval.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.lblAddApprover.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblNoApprover.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }
    /**
     * Shows a plain dialog with finalString as its message and an OK button that closes it. The
     * local mBinding shadows the fragment's binding and belongs to this dialog only.
     */
    private fun showComposeOptionsConstraintDialog(finalString: String) {
        val dialog = Dialog(ctx)
        val mBinding = DialogComposeOptionsConstraintsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(mBinding.root)
        // A transparent window background lets the layout's own shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        // The width is 80% of the full screen width in pixels, so 1080 px gives 864 px, with
        // integer division truncating any remainder.
        lp.width = Resources.getSystem().displayMetrics.widthPixels * 80 / 100
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = lp
        mBinding.constraintsTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.constraintsLabel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.constraintsOk.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.constraintsLabel.text = finalString
        mBinding.constraintsOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Handles Next under ComposeActivity. It proceeds when no stored first comment has text, or
     * when the text passes its limits, and otherwise shows the limit dialog for the offending
     * network. For example, a non-empty channel list with mFirstCommentErrorNetwork holding a
     * network id is invalid, while an empty channel list always counts as valid.
     */
    private fun handleComposeActivityClick() {
        val activity = (requireActivity() as ComposeActivity)
        // At least one stored comment must have non-empty text; entries that are all blank skip
        // validation.
        val isFirstCommentDataAvailable = mComposeViewModel.firstCommentData.any{it.value.isNotEmpty()}
        val isValidFirstCommentData = !(firstCommentEnabledChannels.isNotEmpty() && mFirstCommentErrorNetwork != -1)
        if(isFirstCommentDataAvailable) {
            if(isValidFirstCommentData) {
                // In both proceeding branches, setModifiedContent runs before ProceedFragment
                // opens.
                activity.setModifiedContent()
                showProceedFragment()
            } else { //if invalid, then the popup will be displayed
                showFirstCommentErrorDialog(mFirstCommentErrorNetwork)
            }
        } else {
            activity.setModifiedContent()
        showProceedFragment()
        }
    }

    /**
     * Story posts have no first-comment check, so Next always proceeds here.
     */
    private fun handleComposeStoryActivityClick() {
        val activity = (requireActivity() as ComposeStoryActivity)
        activity.setModifiedContent()
        showProceedFragment()
    }

    /**
     * Builds the limit message from the network's comment character limit and display name; the
     * LinkedIn page and user ids share one name.
     */
    private fun showFirstCommentErrorDialog(errorNetwork: Int) {
        val charLimit = TextValidation.getCommentCharLimit(errorNetwork).toString()
        val networkName = if(errorNetwork == NetworkObject.LINKEDIN_PAGE || errorNetwork == NetworkObject.LINKEDIN_USER) {
            "LinkedIn"
        } else {
            SocialNetworkUtil.getNetworkDisplayName(errorNetwork)
        }
        showComposeOptionsConstraintDialog(getString(R.string.error_message_ig_first_comment_character_limit, networkName, charLimit))
    }

    /**
     * Passes the approval flags to ProceedFragment. isContentEdited stays false unless
     * checkIfApprovalApplicable ran for an approved post. showNow commits synchronously, so the
     * fragment is added before this returns.
     */
    private fun showProceedFragment() {
        val proceedFragment = ProceedFragment()
        val bundle = Bundle()
        bundle.putBoolean("ISPOSTAPPROVED", isApprovedPost)
        bundle.putBoolean("ISCONTENTEDITED", isContentEdited)
        proceedFragment.arguments = bundle
        proceedFragment.showNow(requireActivity().supportFragmentManager, "PROCEEDACTION")
    }

    /**
     * Derives the default send-for-approval state, stores it in both the switch and the view
     * model, then redraws the approval frame. For an approved post being updated, it first
     * refreshes the modified content so the comparison sees the latest edits.
     */
    private fun checkIfApprovalApplicable() {
        var isApprovalNeeded = true
        if (isApprovalPostUpdate && isApprovedPost) {
            if (requireActivity() is ComposeStoryActivity) {
                (requireActivity() as ComposeStoryActivity).setModifiedContent()
            } else {
                (requireActivity() as ComposeActivity).setModifiedContent()
            }
            val mComposeContent = mComposeViewModel.getComposeContent()
            val mNewComposeContent = mComposeViewModel.getModifiedComposeContent()
            // Edits are found by comparing the Gson JSON of the original and modified content, so
            // any difference in the serialized form counts as an edit.
            isContentEdited = Gson().toJson(mComposeContent) != Gson().toJson(mNewComposeContent)
        }
        // Worked cases: with direct posting allowed, a new post gives false. Without it, a new
        // post gives true, and an approved post with changed JSON also gives true.
        if(brand.is_newpost_allowed) {
            // approval is only preselected when updating one's own, not yet approved post
            if(!isApprovalPostUpdate) {
                isApprovalNeeded = false
            } else if(isApprovedPost){
                isApprovalNeeded = false
            } else if(!isOwnPost) {
                isApprovalNeeded = false
            }
        } else {
            // an unchanged approved post needs no new approval
            isApprovalNeeded = !(isApprovalPostUpdate && isApprovedPost && !isContentEdited)
        }
        mBinding.optSendForApproval.isChecked = isApprovalNeeded
        mComposeViewModel.setIsApprovalPost(isApprovalNeeded)
        // The switch can be changed only when the brand allows posting without approval; otherwise
        // approval is forced by the value above.
        mBinding.optSendForApproval.isEnabled = brand.is_newpost_allowed
        initApprovalFrame()
    }
    /**
     * Opens the full approver list; the +N frames call this when more than two approvers exist.
     */
    fun showApproversDialog() {
        val displayApproversFragment = ApproversDialogFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("APPROVERS",approvers)
        displayApproversFragment.arguments = bundle
        displayApproversFragment.show(if(requireActivity() is ComposeStoryActivity) {
            (requireActivity() as ComposeStoryActivity).supportFragmentManager
        } else {
            (requireActivity() as ComposeActivity).supportFragmentManager
        }, "DISPLAYAPPROVER")
    }
    /**
     * Redraws the approval section from the brand flags, approvers, approverIds and the view
     * model's approval flag, and hides it entirely when the brand has no approvals. With
     * approvers, an empty approverIds uses approverListFrame and a filled one uses the
     * add-approver frame, each showing at most two approvers plus a +N frame. Without approvers,
     * approval is switched off, or the whole section hides when offline.
     */
    fun initApprovalFrame() {
        if(brand.is_approvals_allowed) {
            mBinding.optSendForApproval.isEnabled = brand.is_newpost_allowed
            mBinding.approvalFrame.visibility = View.VISIBLE
            if(approvers.isNotEmpty()) {
                // onApproversAdded fills approverIds; while it stays empty, approvers appear in
                // approverListFrame.
                if(mComposeViewModel.approverIds.isEmpty()) {
                    mBinding.addApproverFrame.visibility = View.GONE
                    mBinding.NoApproverInfoFrame.visibility = View.GONE
                    if(mComposeViewModel.getIsApprovalPost() == true) {
                        mBinding.approverListFrame.visibility = View.VISIBLE
                        mBinding.approversRecyclerVw.layoutManager =
                            LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                        // With the item animator removed, replacing the adapter on each redraw
                        // runs no change animations.
                        mBinding.approversRecyclerVw.itemAnimator = null

                        val displayApprovers = ArrayList<ApproverUserModel>()
                        // Only the first two approvers are listed: five approvers show two entries
                        // and a "+3" label, while two or fewer show all of them and hide the more
                        // frame.
                        if (approvers.size > 2) {
                            mBinding.moreFrame.visibility = View.VISIBLE
                            mBinding.moreCount.text = "+" + (approvers.size - 2)
                            for (i in 0..1) {
                                displayApprovers.add(approvers[i])
                            }
                        } else {
                            displayApprovers.addAll(approvers)
                            mBinding.moreFrame.visibility = View.GONE
                        }
                        // The adapter gets both the shown slice and the full approver list, plus
                        // the host activity.
                        mBinding.approversRecyclerVw.adapter = ApproversAdapter(
                            displayApprovers,
                            approvers, if (requireActivity() is ComposeStoryActivity) {
                                (requireActivity() as ComposeStoryActivity)
                            } else {
                                (requireActivity() as ComposeActivity)
                            }
                        )
                    } else {
                        mBinding.approverListFrame.visibility = View.GONE
                    }
                } else {
                    mBinding.approverListFrame.visibility = View.GONE
                    // Uses the same two-plus-count layout as above, but inside the add-approver
                    // frame with its prompt label hidden.
                    if(mComposeViewModel.getIsApprovalPost() == true) {
                        mBinding.addApproverFrame.visibility = View.VISIBLE
                        mBinding.lblAddApprover.visibility = View.GONE
                        mBinding.addedApproversRecyclerVw.visibility = View.VISIBLE
                        mBinding.addedApproversRecyclerVw.layoutManager =
                            LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                        mBinding.addedApproversRecyclerVw.itemAnimator = null
                        val displayApprovers = ArrayList<ApproverUserModel>()
                        if (approvers.size > 2) {
                            mBinding.viewMoreFrame.visibility = View.VISIBLE
                            mBinding.viewMoreCount.text = "+" + (approvers.size - 2)
                            for (i in 0..1) {
                                displayApprovers.add(approvers[i])
                            }
                        } else {
                            displayApprovers.addAll(approvers)
                            mBinding.viewMoreFrame.visibility = View.GONE
                        }
                        mBinding.addedApproversRecyclerVw.adapter = ApproversAdapter(
                            displayApprovers,
                            approvers,if(requireActivity() is ComposeStoryActivity) {
                                (requireActivity() as ComposeStoryActivity)
                            } else {
                                (requireActivity() as ComposeActivity)
                            }
                        )
                    } else {
                        mBinding.addApproverFrame.visibility = View.GONE
                    }
                }
            } else {
                // With no approvers, admins who have eligible members get approval turned off and
                // every list frame hidden. Other online users also get approval off, with the add
                // frame hidden. Offline, the whole section hides.
                if(eligibleMembers.isNotEmpty() && (brand.is_portal_admin || brand.is_brand_admin)) {
                    mComposeViewModel.setIsApprovalPost(false)
                    mBinding.optSendForApproval.isChecked = false
                    mBinding.approverListFrame.visibility = View.GONE
                    mBinding.viewMoreFrame.visibility = View.GONE
                    mBinding.addedApproversRecyclerVw.visibility = View.GONE
                    mBinding.NoApproverInfoFrame.visibility = View.GONE
                } else if(NetworkUtil.isConnected()) {
                    mBinding.optSendForApproval.isChecked = false
                    mComposeViewModel.setIsApprovalPost(false)
                    mBinding.approverListFrame.visibility = View.GONE
                    mBinding.addApproverFrame.visibility = View.GONE
                } else {
                    mBinding.approvalFrame.visibility = View.GONE
                }
            }
            // These listeners are reassigned on every redraw, each replacing the one before.
            mBinding.moreFrame.setOnClickListener {
                showApproversDialog()
            }
            mBinding.viewMoreFrame.setOnClickListener {
                showApproversDialog()
            }
        } else {
            mBinding.approvalFrame.visibility = View.GONE
        }
    }
    /**
     * A frame shows only when its key is in the map, and its "added" label only when the value is
     * true. For example, {1=false} shows the alt-text frame without its label and hides every
     * other frame.
     */
    private fun updateOptions(optionsMap: HashMap<Int, Boolean>) {
        // option keys: 1 alt text, 5 pinterest, 2 location tagging, 3 first comment, 4 GMB, 9 image tagging
        if(optionsMap.containsKey(1)) {
            mBinding.altTextFrame.visibility = View.VISIBLE
            mBinding.lblAltTextAdded.visibility = if(optionsMap[1] == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            mBinding.altTextFrame.visibility = View.GONE
        }

        if(optionsMap.containsKey(5)) {
            mBinding.pinterestOptionsFrame.visibility = View.VISIBLE
            mBinding.lblPinOptionsAdded.visibility = if(optionsMap[5] == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            mBinding.pinterestOptionsFrame.visibility = View.GONE
        }

        if(optionsMap.containsKey(2)) {
            mBinding.locationTaggingFrame.visibility = View.VISIBLE
            mBinding.lbllocationTagAdded.visibility = if(optionsMap[2] == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            mBinding.locationTaggingFrame.visibility = View.GONE
        }

        if(optionsMap.containsKey(3)) {
            mBinding.lnFirstCommentFrame.visibility = View.VISIBLE
            mBinding.lblFirstCommentAdded.visibility = if(optionsMap[3] == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            mBinding.lnFirstCommentFrame.visibility = View.GONE
        }

        if(optionsMap.containsKey(4)) {
            mBinding.gmb.visibility = View.VISIBLE
            mBinding.lblgmbAdded.visibility = if(optionsMap[4] == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            mBinding.gmb.visibility = View.GONE
        }

        if(optionsMap.containsKey(9)) {
            mBinding.imageTaggingFrame.visibility = View.VISIBLE
            mBinding.lblimageTagAdded.visibility = if(optionsMap[9] == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            mBinding.imageTaggingFrame.visibility = View.GONE
        }
    }
    /**
     * -1 means no first-comment error; any other value is the network id over its limit. Each
     * assignment shows the error icon and disables Next unless the value is -1. The initial value
     * does not run the callback, but mBinding must exist before the first assignment.
     */
    private var mFirstCommentErrorNetwork by Delegates.observable(-1) { _, _, newValue ->
        mBinding.ivProceedError.visibility = if (newValue != -1) View.VISIBLE else View.GONE
        mBinding.lblNext.isEnabled = newValue == -1
    }

    /**
     * Opens as a full-height, expanded sheet that cannot be dragged or collapsed, with nothing
     * dimmed behind it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener {
                // The sheet view is looked up on show, once the Material dialog layout exists.
                val bottomSheet = (it as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    val layoutParams = it.layoutParams
                    // MATCH_PARENT on the sheet container makes the expanded state fill the screen
                    // height.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                }
            }
            // Clearing FLAG_DIM_BEHIND leaves the compose screen undimmed behind the sheet.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * Fills in missing first comments and revalidates, skipping story hosts. If every stored
     * comment is empty, the error clears. Otherwise each enabled channel without an entry gets the
     * longest text, the padded list is written back to the view model, and every enabled channel
     * is checked against its limit.
     */
    private fun validateFirstCommentData() {
        if(activity is ComposeStoryActivity) return
        if(activity is ComposeActivity) {
            val firstComments = mComposeViewModel.firstCommentData
            // Works on a new list, so the padding is built before the view model's data is
            // replaced.
            val mFirstCommentData = ArrayList<FirstComment>(firstComments)
            val mNetworks = mFirstCommentData.map { it.network }.toSet()

            val largestFirstComment =
                mFirstCommentData.maxByOrNull { it.value.length }?.value.orEmpty()
            if (largestFirstComment.isEmpty()) {
                mFirstCommentErrorNetwork = -1
                return
            }

            // channels without a first comment get the longest one
            val networksWithoutFirstComment =
                firstCommentEnabledChannels.toMutableList().apply { removeAll(mNetworks) }

            val firstCommentObjects = networksWithoutFirstComment.map { networkId ->
                FirstComment(network = networkId, value = largestFirstComment)
            }

            mFirstCommentData.addAll(firstCommentObjects)

            // Because of this write-back, later calls find those channels already present and add
            // nothing for them.
            mComposeViewModel.firstCommentData = mFirstCommentData

                validateFirstComment(mFirstCommentData, firstCommentEnabledChannels)
        }
    }

    /**
     * Finds the first enabled channel, in list order, whose comment is longer than its limit and
     * stores its id, or -1 when none is over. A channel with no entry counts as length 0. With
     * limits A=500 and B=300 and comment lengths 200 and 350, the result is B.
     */
    private fun validateFirstComment(
        firstComments: List<FirstComment>,
        firstCommentEnabledChannels: List<Int>
    ) {
        // The reset runs the observer first, so the error views clear before the scan assigns its
        // result.
        mFirstCommentErrorNetwork = -1
        val charLimitMap =
            firstCommentEnabledChannels.associateWith { TextValidation.getCommentCharLimit(it) }
        mFirstCommentErrorNetwork = charLimitMap.entries.firstOrNull { entry ->
            val currentFirstComment =
                firstComments.find { it.network == entry.key }?.value.orEmpty()
            val charLimit = entry.value
            val totalCharCount = currentFirstComment.length
            totalCharCount > charLimit
        }?.key ?: -1
    }
}
