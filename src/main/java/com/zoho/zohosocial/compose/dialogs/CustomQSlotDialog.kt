/*
 * Shows a confirmation dialog for a custom queue slot, in one of two modes. An empty slot string
 * means there are no slots: the dialog says so and offers one button that only closes it.
 * Otherwise it shows the slot's formatted time and runs the caller's callback when the queue
 * button is pressed. All content is set in onCreate, so the constructor arguments must be ready
 * before show() is called.
 */
package com.zoho.zohosocial.compose.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogCustomqSlotBinding

class CustomQSlotDialog(var ctx: Context, var slot: String, var onYesPressed: () -> Unit) :
    Dialog(ctx) {

    private lateinit var mBinding: DialogCustomqSlotBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogCustomqSlotBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // A transparent window background leaves only the inflated layout's own background
        // visible, instead of the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding.customqDialogTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.customqDialogMessage.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.customqDialogCancel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.customqDialogQueue.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        if (slot.isEmpty()) {
            mBinding.customqDialogTitle.text = ctx.resources.getString(R.string.dialog_title_no_q_slots)
            mBinding.customqDialogMessage.text = ctx.resources.getString(R.string.dialog_description_no_q_slots)
            mBinding.customqDialogQueue.text = ctx.resources.getString(R.string.action_done)
            mBinding.customqDialogCancel.visibility = View.GONE
            mBinding.customqDialogQueue.setOnClickListener {
                dismiss()
            }
        } else {
            mBinding.customqDialogTitle.text = ctx.resources.getString(R.string.dialog_customq_title)
            // Here slot must be a numeric string, since it is parsed with toLong before
            // formatting; for example "1700000000000" becomes 1700000000000L, and the formatted
            // result is appended after a space.
            mBinding.customqDialogMessage.text = ctx.resources.getString(R.string.dialog_customq_description) + " " + DateUtil().getTimeString(slot.toLong())
            mBinding.customqDialogQueue.setOnClickListener {
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                onYesPressed()
                dismiss()
            }

            mBinding.customqDialogCancel.setOnClickListener {
                dismiss()
            }
        }
    }
}
