/*
 * Shows a themed bottom sheet that lists the portals read from local storage and marks the
 * session's current portal. onCreateView stores the inflater's context in ctx and inflates the
 * binding, and onViewCreated then uses both to build the list, so that order must hold. The
 * adapter is given closeDialog as its callback, which dismisses the sheet.
 */
package com.zoho.zohosocial.login.view

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentPortalSelectionBinding

class PortalSelectionFragment : BottomSheetDialogFragment() {
    private lateinit var mBinding: FragmentPortalSelectionBinding
    lateinit var ctx: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        // Cloning the inflater with the dialog's theme makes the layout take the bottom sheet's
        // styling instead of the host activity's.
        mBinding = FragmentPortalSelectionBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(ctx, theme)), container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val portals = SqlToModel(ctx).portals
        val currentPortalId = SessionManager(ctx).currentPortalId
        mBinding.portalsRecyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            // The trailing lambda is the adapter's callback, so the adapter can close this sheet
            // without holding a reference to it.
            adapter = PortalSelectionAdapter(portals, currentPortalId, requireActivity()) { closeDialog() }
        }
        mBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    private fun closeDialog() {
        dismiss()
    }
}
