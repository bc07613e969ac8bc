/*
 * Shows a full-height bottom sheet where the user picks approvers from a member list passed in the
 * arguments, either by tapping rows in the full list or by filtering the members by name. Picks
 * appear in a horizontal strip, where they can be removed again. The search and strip listeners
 * first set or clear isSelected on the matching member rows. They then hand off to the all-members
 * listener, which keeps the comma-joined id string and the selected list in step. The id string
 * starts from the activity-scoped ComposeViewModel, and Done returns the edited state through
 * Callback, so setCallBack must run before Done is tapped.
 */
package com.zoho.zohosocial.compose.main.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.main.view.adapters.AllMembersAdapter
import com.zoho.zohosocial.compose.main.view.adapters.ApproversSearchAdapter
import com.zoho.zohosocial.compose.main.view.adapters.SelectedApproversAdapter
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.FragmentAddApproversBinding

class AddApproversFragment : BottomSheetDialogFragment() {

    lateinit var mBinding: FragmentAddApproversBinding
    lateinit var ctx: Context
    /**
     * Comma-joined approver ids with no separator before the first id, e.g. "7,9". Because strings
     * are immutable, edits here never reach the view model's copy until Done passes the string
     * out.
     */
    var userIds = ""
    /**
     * The same list object backs AllMembersAdapter, so setting isSelected on an element shows in
     * that adapter once its row is notified.
     */
    private var members = arrayListOf<ApproverUserModel>()
    private var selectedApprovers = arrayListOf<ApproverUserModel>()
    /**
     * Refilled on every non-empty query and handed by reference to each new
     * ApproversSearchAdapter.
     */
    var approverSearchList = arrayListOf<ApproverUserModel>()
    /**
     * lateinit, so tapping Done before setCallBack throws UninitializedPropertyAccessException.
     */
    lateinit var callback: Callback
    lateinit var approversSelectedListener: AllMembersAdapter.ApproverSelectedListener
    lateinit var approverSelectedListener: ApproversSearchAdapter.ApproverSelectedListener
    lateinit var approverRemovedListener: SelectedApproversAdapter.ApproverRemovedListener


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The context is kept for layout managers, fonts and RunOnUiThread further down.
        ctx = inflater.context
        mBinding = FragmentAddApproversBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or missing "MEMBERS"/"APPROVERS" keys fall back to empty lists, so the
        // screen still opens with nothing listed.
        members = arguments?.getParcelableArrayList<ApproverUserModel>("MEMBERS") ?: arrayListOf()
        selectedApprovers = arguments?.getParcelableArrayList<ApproverUserModel>("APPROVERS") ?: arrayListOf()
        userIds = ViewModelProvider(requireActivity()).get(ComposeViewModel::class.java).approverIds

        mBinding.closeFrame.setOnClickListener {
            this.dismiss()
        }

        mBinding.done.setOnClickListener {
            // Members are returned too because their isSelected flags carry the selection state
            // shown in the full list.
            callback.onApproversAdded(userIds, selectedApprovers, members)
            this.dismiss()
        }

        approversSelectedListener = object : AllMembersAdapter.ApproverSelectedListener {
            override fun onApproverSelected(user: ApproverUserModel) {
                val approverId = user.userId
                // The separator is added only when ids already exist: "" plus "7" gives "7", then
                // "7" plus ",9" gives "7,9".
                userIds += if (userIds.isNotEmpty()) ",$approverId" else approverId
                mBinding.selectedApproversFrame.visibility = VISIBLE
                // When the strip started empty, its adapter was built with a separate empty list,
                // so updateItems must hand it this list before position 0 is announced.
                if (selectedApprovers.isEmpty()) {
                    selectedApprovers.add(user)
                    (mBinding.recyclerVwSelectedApprovers.adapter as SelectedApproversAdapter).updateItems(selectedApprovers)
                    (mBinding.recyclerVwSelectedApprovers.adapter as SelectedApproversAdapter).notifyItemInserted(0)
                } else {
                    // contains relies on ApproverUserModel equality, so an equal user already in
                    // the strip is not added a second time.
                    if (!selectedApprovers.contains(user)) {
                        selectedApprovers.add(user)
                        (mBinding.recyclerVwSelectedApprovers.adapter as SelectedApproversAdapter).notifyItemInserted(selectedApprovers.size)
                    }
                }
            }

            override fun onApproverDeSelected(user: ApproverUserModel) {
                val approverId = user.userId
                // This is a substring test on the joined string, so a removal happens only when
                // the id text is present.
                if (userIds.contains(approverId)) {
                    val start = userIds.indexOf(approverId)
                    val end = start + approverId.length
                    // drop the id together with the separator that follows it, if any
                    userIds = if (userIds.length> end) {
                        userIds.removeRange(start, end + 1)
                    } else {
                        userIds.removeRange(start, end)
                    }

                    if (selectedApprovers.isNotEmpty()) {
                        // When an equal object is stored, it is removed by its own position, and
                        // that position is reported to the strip adapter.
                        if (selectedApprovers.contains(user)) {
                            val position = selectedApprovers.indexOf(user)
                            selectedApprovers.removeAt(position)
                            (mBinding.recyclerVwSelectedApprovers.adapter as SelectedApproversAdapter).notifyItemRemoved(position)
                        } else {
                            // Otherwise the user is matched by userId, and the last matching index
                            // wins the scan.
                            var positionToDelete = 0
                            selectedApprovers.forEachIndexed { index, userModel ->
                                if (userModel.userId == approverId) {
                                    positionToDelete = index
                                }
                            }
                            selectedApprovers.removeAt(positionToDelete)
                            (mBinding.recyclerVwSelectedApprovers.adapter as SelectedApproversAdapter).notifyItemRemoved(positionToDelete)
                        }
                    }
                    // The strip stays visible only while at least one approver remains.
                    if (selectedApprovers.isEmpty()) {
                        mBinding.selectedApproversFrame.visibility = GONE
                    } else {
                        mBinding.selectedApproversFrame.visibility = VISIBLE
                    }
                }
            }
        }
        // A pick from the search results flags every member with the same userId and refreshes
        // those rows, so the full list agrees after the search closes. It then reuses the
        // all-members path for the ids and the strip.
        approverSelectedListener = object : ApproversSearchAdapter.ApproverSelectedListener {
            override fun onApproverSelected(user: ApproverUserModel) {
                members.forEachIndexed { index, userModel ->
                    if (userModel.userId == user.userId) {
                        userModel.isSelected = true
                        (mBinding.recyclerVwMembers.adapter as AllMembersAdapter).notifyItemChanged(index)
                    }
                }
                approversSelectedListener.onApproverSelected(user)
            }

            // This mirrors selection: the member flag is cleared first, then the shared deselect
            // path updates the ids and the strip.
            override fun onApproverDeSelected(user: ApproverUserModel) {
                members.forEachIndexed { index, userModel ->
                    if (userModel.userId == user.userId) {
                        userModel.isSelected = false
                        (mBinding.recyclerVwMembers.adapter as AllMembersAdapter).notifyItemChanged(index)
                    }
                }
                approversSelectedListener.onApproverDeSelected(user)
            }
        }
        // Removing a chip from the strip unticks the member row and goes through the same deselect
        // logic as unticking in the full list.
        approverRemovedListener = object : SelectedApproversAdapter.ApproverRemovedListener {
            override fun onApproverRemoved(user: ApproverUserModel) {
                members.forEachIndexed { index, userModel ->
                    if (userModel.userId == user.userId) {
                        userModel.isSelected = false
                        (mBinding.recyclerVwMembers.adapter as AllMembersAdapter).notifyItemChanged(index)
                    }
                }
                approversSelectedListener.onApproverDeSelected(user)
            }
        }

        // On finger lift the header switches to search mode. Returning false leaves the touch
        // unconsumed, so the EditText still takes focus and places the cursor.
        mBinding.etSearchApprover.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mBinding.searchIcon.visibility = GONE
                mBinding.lineSeperator.visibility = GONE
                mBinding.backIcon.visibility = VISIBLE
                mBinding.selectedApproversFrame.visibility = GONE
            }
            false
        }
        // Clearing the text fires onTextChanged with an empty value, which restores the full
        // member list; this handler only needs to hide the no-results illustration.
        mBinding.searchclose.setOnClickListener {
            mBinding.etSearchApprover.text.clear()
            mBinding.searchIllustrationFrame.visibility = GONE
        }
        mBinding.etSearchApprover.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty query returns to the full list and hides the search results, the clear
                // button and the strip.
                if (char.toString().isEmpty()) {
                    mBinding.allMembersFrame.visibility = VISIBLE
                    mBinding.recyclerVwSearch.visibility = GONE
                    mBinding.searchclose.visibility = GONE
                    mBinding.selectedApproversFrame.visibility = GONE
                } else {
                    mBinding.allMembersFrame.visibility = GONE
                    mBinding.selectedApproversFrame.visibility = VISIBLE
                    mBinding.recyclerVwSearch.visibility = VISIBLE
                    mBinding.searchclose.visibility = VISIBLE
                    // The result list is rebuilt from scratch on each change using a
                    // case-insensitive substring test on name, so the query "AN" matches any name
                    // containing "an".
                    approverSearchList.clear()
                    members.forEach { user ->
                        if (user.name.contains(char!!, true)) {
                            approverSearchList.add(user)
                        }
                    }

                    if (approverSearchList.isNotEmpty()) {
                        // Each non-empty match set gets a fresh adapter over the same list, so row
                        // bindings always reflect the latest filter.
                        RunOnUiThread(ctx).safely {
                            mBinding.searchIllustrationFrame.visibility = GONE
                            mBinding.recyclerVwSearch.adapter = ApproversSearchAdapter(approverSearchList, approverSelectedListener)
                            mBinding.recyclerVwSearch.adapter!!.notifyItemRangeChanged(0, approverSearchList.size)
                        }
                    } else {
                        // When nothing matches, only the illustration is shown and every list area
                        // is hidden.
                        mBinding.searchIllustrationFrame.visibility = VISIBLE
                        mBinding.allMembersFrame.visibility = GONE
                        mBinding.selectedApproversFrame.visibility = GONE
                        mBinding.recyclerVwSearch.visibility = GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Back leaves search mode. Clearing the text first lets onTextChanged restore the full
        // list before the header icons are swapped back.
        mBinding.backIcon.setOnClickListener {
            mBinding.etSearchApprover.text.clear()
            mBinding.etSearchApprover.clearFocus()
            mBinding.searchIllustrationFrame.visibility = GONE
            mBinding.searchIcon.visibility = VISIBLE
            mBinding.lineSeperator.visibility = VISIBLE
            mBinding.backIcon.visibility = GONE
        }

        mBinding.recyclerVwSearch.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        // Item animators are turned off on all three lists, so per-row notify calls redraw without
        // change animations.
        mBinding.recyclerVwSearch.itemAnimator = null
        mBinding.recyclerVwMembers.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        mBinding.recyclerVwMembers.itemAnimator = null
        // The members adapter receives the all-members listener directly, so ticks in the full
        // list skip the flag-setting step the other two listeners perform.
        mBinding.recyclerVwMembers.adapter = AllMembersAdapter(members, approversSelectedListener)

        mBinding.recyclerVwSelectedApprovers.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerVwSelectedApprovers.itemAnimator = null
        // An empty starting selection gets its own empty list, which is why the first pick calls
        // updateItems to hand over selectedApprovers.
        mBinding.recyclerVwSelectedApprovers.adapter = SelectedApproversAdapter(if (selectedApprovers.isNotEmpty()) selectedApprovers else arrayListOf(), approverRemovedListener)

        // The strip is hidden when the sheet opens with no approvers preselected.
        mBinding.selectedApproversFrame.visibility = if (selectedApprovers.isEmpty()) GONE else VISIBLE

        mBinding.lblTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.done.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.etSearchApprover.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblAllMembers.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.lblSelectedApprovers.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built manually so the sheet can be resized once its view exists, which
        // happens only after it is shown.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams
                // The container is stretched to full height, opened expanded and never collapsed,
                // and dragging is disabled, so swipes cannot move or dismiss the sheet.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behaviour.skipCollapsed = true
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.isDraggable = false
            }
        }
        // Dimming behind the sheet is removed, so the screen underneath is not darkened.
        bottomSheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return bottomSheetDialog
    }

    fun setCallBack(callBack: Callback) {
        this.callback = callBack
    }

    /**
     * The host implements this interface to receive the final id string, the selected approvers
     * and the members with their selection flags when Done is tapped.
     */
    interface Callback {
        fun onApproversAdded(userIds: String, selectedApprovers: ArrayList<ApproverUserModel>, members: ArrayList<ApproverUserModel>)
    }
}
