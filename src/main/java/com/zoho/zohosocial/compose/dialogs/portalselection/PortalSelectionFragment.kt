/*
 * A bottom sheet that lists the stored portals through PortalSelectionAdapter. The current
 * selection comes from the host presenter's SELECTED_PORTAL_ID. closeDialog is passed as a
 * function reference, so the adapter can dismiss the sheet after a portal is chosen. onCreateView
 * must run first, because it sets ctx and mBinding for onViewCreated.
 */
package com.zoho.zohosocial.compose.dialogs.portalselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.databinding.FragmentPortalSelectionBinding

class PortalSelectionFragment : BottomSheetDialogFragment() {

    lateinit var ctx: Context
    private lateinit var mBinding: FragmentPortalSelectionBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        ctx = inflater.context
        // Inflating through a clone wrapped in the dialog's theme styles the layout with the
        // bottom sheet's theme rather than only the host's.
        mBinding = FragmentPortalSelectionBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(ctx, theme)),container,false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Portals are read again each time the view is created, so the list shows what is stored
        // at that moment.
        val portalList = SqlToModel(ctx).portals

        // Only the cast differs between the branches. Any host that is not ComposeStoryActivity is
        // treated as ComposeActivity.
        if(activity is ComposeStoryActivity) {
            val selectedPortalId = (activity as ComposeStoryActivity).presenter.SELECTED_PORTAL_ID
            mBinding.portalsRecyclerView.adapter = PortalSelectionAdapter(portalList, selectedPortalId, activity as ComposeStoryActivity, this::closeDialog)
        }else {
            val selectedPortalId = (activity as ComposeActivity).presenter.SELECTED_PORTAL_ID
            mBinding.portalsRecyclerView.adapter = PortalSelectionAdapter(portalList, selectedPortalId, activity as ComposeActivity, this::closeDialog)
        }
        // The default LinearLayoutManager lays the rows out as a vertical list.
        mBinding.portalsRecyclerView.layoutManager = LinearLayoutManager(ctx)

        mBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    /**
     * Called by the adapter after a selection.
     */
    fun closeDialog() {
        dismiss()
    }
}
