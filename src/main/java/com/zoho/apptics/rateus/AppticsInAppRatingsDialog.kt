/*
 * Shows a rate-us dialog whose theme comes from the fragment arguments, or 0 when they are
 * missing. Rate opens the store, and Later reports a cancel. A feedback button, added only when
 * that module is present, opens feedback with source "2". Every button dismisses the dialog and
 * pops the "appticsrateus" back-stack entry. Cancelling the dialog by other means also reports a
 * cancel.
 */
package com.zoho.apptics.rateus

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.feedback.AppticsFeedback

class AppticsInAppRatingsDialog : DialogFragment() {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        arguments?.getLong("criteriaid")
        AppticsInAppRatings.onUserCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mAppticsInAppRatingsId = arguments?.getLong("criteriaid")
        val theme = arguments?.getInt("theme") ?: 0
        // If the Material builder class is missing at runtime, it falls back to the plain
        // AppCompat builder with the same theme.
        val builder: AlertDialog.Builder = try {
            MaterialAlertDialogBuilder(requireActivity(), theme)
        } catch (e: NoClassDefFoundError) {
            AlertDialog.Builder(requireActivity(), theme)
        }
        val dialogFragment = this
        builder
            .setTitle(getString(R.string.apptics_rate_us_title))
            .setMessage(getString(R.string.apptics_rate_us_desc))
            .setPositiveButton(getString(R.string.apptics_rate_us_do_rate)) { _, _ ->
                AppticsInAppRatings.openStore(dialogFragment.requireActivity())
                dialogFragment.dismiss()
                // POP_BACK_STACK_INCLUSIVE removes the named entry itself along with everything
                // above it.
                dialogFragment.requireActivity().supportFragmentManager.popBackStack("appticsrateus",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            .setNeutralButton(getString(R.string.apptics_rate_us_later)) { _, _ ->
                AppticsInAppRatings.onUserCancelled()
                dialogFragment.dismiss()
                dialogFragment.requireActivity().supportFragmentManager.popBackStack("appticsrateus",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

        if (AppticsInAppRatings.isAppticsFeedbackModuleAvailable()) {
            builder.setNegativeButton(getString(R.string.apptics_rate_us_feedback)) { _, _ ->
                val feedbackActivity = dialogFragment.requireActivity()
                AppticsFeedback.openFeedback(feedbackActivity, "2")
                dialogFragment.dismiss()
                dialogFragment.requireActivity()
                    .supportFragmentManager.popBackStack("appticsrateus", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        val dialog = builder.create()

        return dialog
    }


}
