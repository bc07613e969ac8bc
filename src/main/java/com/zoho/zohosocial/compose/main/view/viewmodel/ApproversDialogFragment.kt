/*
 * Shows a bottom sheet listing approvers taken from its arguments under "APPROVERS". They appear
 * in a vertical list through ApproverDetailsAdapter, with the title in bold. onCreateView inflates
 * the binding and keeps the context, and onViewCreated then fills the list using both.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import com.zoho.zohosocial.compose.data.ApproverUserModel
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.adapters.ApproverDetailsAdapter
import com.zoho.zohosocial.databinding.FragmentApproversDialogBinding

class ApproversDialogFragment:BottomSheetDialogFragment() {

    lateinit var ctx: Context
    lateinit var mBinding: FragmentApproversDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding = FragmentApproversDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, the list is empty and the sheet shows no rows.
        val approverList =
            arguments?.getParcelableArrayList<ApproverUserModel>("APPROVERS") ?: arrayListOf()

        mBinding.recyclerVwApprovers.layoutManager =
            LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        // Without an item animator, rows appear and change without RecyclerView's default
        // animations.
        mBinding.recyclerVwApprovers.itemAnimator = null
        mBinding.recyclerVwApprovers.adapter =
            ApproverDetailsAdapter(approverList)

        mBinding.lblTitle.typeface = FontsHelper.get(ctx,FontsConstants.BOLD)
    }

}
