/*
 * onCreateView inflates the layout and stores the context, and onViewCreated then fills a
 * horizontal color list from ResourceUtils and wires the buttons. ctx and mBinding are set only in
 * onCreateView, so nothing may use them before it runs.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentAddBackgroundBinding

/**
 * Background panel of the image editor. The colors list has no isBg flag, so each pick, the clear
 * option included, goes to ImageEditorActivity.onBackGroundSelected. Close and apply both dismiss
 * the panel.
 */
class AddBackgroundFragment : Fragment() {

    lateinit var ctx: Context
    lateinit var mBinding: FragmentAddBackgroundBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The click handlers cast this inflater context to ImageEditorActivity, so the fragment
        // must be hosted by that activity or a tap will throw.
        ctx = inflater.context
        mBinding = FragmentAddBackgroundBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.colorsRecyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        mBinding.colorsRecyclerView.adapter = ColorsAdapter(ResourceUtils(ctx).getColorModel(true))
        // Both buttons go through the back dispatcher, which leaves the dismissal to the
        // activity's back handling; apply adds no step of its own here.
        mBinding.close.setOnClickListener { (ctx as ImageEditorActivity).onBackPressedDispatcher.onBackPressed() }
        mBinding.apply.setOnClickListener { (ctx as ImageEditorActivity).onBackPressedDispatcher.onBackPressed() }
        mBinding.editOption.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }
}
