/*
 * Shows a modal dialog that asks the user to go on with either an image or a video, and reports
 * the choice through the CallBack passed in by the caller. Closing through frmClose only
 * dismisses; each of the two choices dismisses and then calls exactly one CallBack method.
 */
package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

class ChooseYourContentDialog(var ctx: Context, val callback: CallBack) : Dialog(ctx) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choose_ur_content)
        val frmClose = findViewById<View>(R.id.frmClose)
        val continue_with_image = findViewById<TextView>(R.id.continue_with_image)
        val continue_with_video = findViewById<TextView>(R.id.continue_with_video)
        val title = findViewById<TextView>(R.id.title)
        val message = findViewById<TextView>(R.id.message)
        // Clears the window's own background so only the inflated layout is drawn around the
        // content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        frmClose.setOnClickListener { dismiss() }
        continue_with_image.setOnClickListener {
            // The dialog is dismissed before the callback runs, so it is already closing when the
            // caller acts on the choice.
            dismiss()
            callback.continueWithImage()

        }
        continue_with_video.setOnClickListener {
            dismiss()
            callback.continueWithVideo()

        }
        title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        continue_with_image.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        continue_with_video.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }

    /**
     * The caller implements this; neither method runs when the dialog is closed through frmClose.
     */
    interface CallBack {
        fun continueWithVideo()
        fun continueWithImage()
    }
}
