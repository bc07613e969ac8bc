/*
 * Shows a bottom sheet that offers edit and delete for a hashtag group and passes the user's
 * choice to an optional callback set through setCallBack. Edit notifies the callback and closes
 * the sheet at once. Delete closes the sheet and opens a separate confirmation dialog, and only
 * that dialog's yes button notifies the callback. onCreateView sets ctx and mBinding, and
 * onViewCreated relies on both already being initialized.
 */
package com.zoho.zohosocial.settings.hashtaggroup.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogBoardDeleteBinding
import com.zoho.zohosocial.databinding.FragmentHashtagGroupOptionsBinding

class HashtagGroupOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before that call throws.
     */
    private lateinit var mBinding: FragmentHashtagGroupOptionsBinding
    lateinit var ctx : Context
    /**
     * Stays null until setCallBack is called. Every use goes through ?., so with no callback set,
     * taps only dismiss.
     */
    private var callBack : actionCallBack? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        mBinding = FragmentHashtagGroupOptionsBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.editFrame.setOnClickListener {
            callBack?.onEditClicked()
            dialog!!.dismiss()
        }

        mBinding.deleteFrame.setOnClickListener {
            // The confirmation is a plain Dialog built on ctx and does not depend on this sheet,
            // so it stays open after dismiss() below closes the sheet.
            val deleteDialog = Dialog(ctx)
            val deleteBoardBinding = DialogBoardDeleteBinding.inflate(deleteDialog.layoutInflater)
            deleteDialog.setContentView(deleteBoardBinding.root)
            // The transparent window background leaves the inflated layout to draw its own
            // backdrop.
            deleteDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        deleteBoardBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        deleteBoardBinding.description.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        deleteBoardBinding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        deleteBoardBinding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        deleteBoardBinding.title.text = resources.getString(R.string.confirmation_msg_hashtag_delete_title)
        deleteBoardBinding.description.text = resources.getString(R.string.confirmation_msg_hashtag_delete)

        deleteBoardBinding.no.setOnClickListener{deleteDialog.dismiss()}
        // The callback fires before the dialog closes. With no callback set, yes behaves just like
        // no.
        deleteBoardBinding.yes.setOnClickListener{
            callBack?.onDeleteClicked()
            deleteDialog.dismiss()
        }
            deleteDialog.show()
            // The sheet closes right after the confirmation is shown, so the confirmation is the
            // only one still visible.
            dismiss()
        }

        mBinding.edit.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
        mBinding.delete.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
    }
    /**
     * Call this before the user taps an option; a later call replaces the earlier callback.
     */
    fun setCallBack(callBack : actionCallBack){
        this.callBack = callBack
    }
    interface actionCallBack{
        fun onDeleteClicked()
        fun onEditClicked()
    }
}
