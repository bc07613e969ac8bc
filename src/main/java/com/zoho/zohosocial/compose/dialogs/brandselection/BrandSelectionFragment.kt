/*
 * Shows a bottom sheet that lists the brands passed in the fragment arguments and sends the tapped
 * brand's id back to the hosting compose activity before closing. The view is inflated with the
 * dialog's theme in onCreateView, the list is set up in onViewCreated, and the binding is cleared
 * in onDestroyView.
 */
package com.zoho.zohosocial.compose.dialogs.brandselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.databinding.FragmentBrandSelectionBinding

class BrandSelectionFragment : BottomSheetDialogFragment() {
    /**
     * Holds the binding only from onCreateView until onDestroyView, and is null outside that
     * window.
     */
    private var mBinding: FragmentBrandSelectionBinding? = null
    lateinit var ctx : Context
    val TAG = "BrandSelectionFragment"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        // Wrapping with the fragment's theme makes the inflated views take the bottom sheet's
        // theme, not the host activity's.
        val contextThemeWrapper = ContextThemeWrapper(ctx, theme)
        // clone the inflater using the ContextThemeWrapper
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        mBinding = FragmentBrandSelectionBinding.inflate(localInflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Whoever creates this fragment must supply these argument keys; a missing selected id
        // becomes an empty string.
        val brandList: ArrayList<RBrand>? = arguments?.getParcelableArrayList("brands")
        val selectedBrandId = getArguments()?.getString("selectedBrandId") ?: ""
        mBinding?.brandsRecyclerView?.layoutManager = LinearLayoutManager(ctx)
        mBinding?.brandsRecyclerView?.setItemAnimator(null)

        brandList?.let {
            mBinding?.brandsRecyclerView?.adapter = BrandSwitchAdapter(it, selectedBrandId, ::onBrandSelected)
        } ?: run {
            dismiss()
        }
        mBinding?.title?.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    private fun onBrandSelected(brandId : String) {
        // The host must be one of the two compose activities, because the else branch casts
        // without a check.
        if (activity is ComposeActivity) {
            (activity as? ComposeActivity)?.updateBrand(brandId)
        } else
            (activity as ComposeStoryActivity).updateBrand(brandId)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops it from holding on to the destroyed view tree while the
        // fragment object lives on.
        mBinding = null
    }
}
