/*
 * onCreateView inflates the layout and stores the context, and onViewCreated then fills a sticker
 * grid from ResourceUtils and wires the buttons. ctx and mBinding are set only in onCreateView, so
 * nothing may use them before it runs.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentAddStickerBinding

/**
 * Sticker panel of the image editor. A tap on a sticker hands it to ImageEditorActivity; the first
 * entry opens the image picker instead. Close and apply both dismiss the panel.
 */
class AddStickerFragment : Fragment() {

    lateinit var ctx: Context
    lateinit var mBinding: FragmentAddStickerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The click handlers cast this context to ImageEditorActivity, so the fragment must be
        // hosted by that activity.
        ctx = inflater.context
        mBinding = FragmentAddStickerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid shows four stickers per row.
        mBinding.stickerRecyclerView.layoutManager = GridLayoutManager(ctx, 4)
        mBinding.stickerRecyclerView.adapter = StickersAdapter(ResourceUtils(ctx).getStickerList())
        // Close and apply both route through the back dispatcher, so the activity's back handling
        // decides what closing the panel does.
        mBinding.close.setOnClickListener { (ctx as ImageEditorActivity).onBackPressedDispatcher.onBackPressed() }
        mBinding.apply.setOnClickListener { (ctx as ImageEditorActivity).onBackPressedDispatcher.onBackPressed() }
        mBinding.editOption.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }
}
