/*
 * Applies a validity flag to the pause-posts form. True enables the pause button at full opacity
 * and hides the error label. False disables the button and dims it to half opacity, then picks an
 * error message from the note's length.
 */
package com.zoho.zohosocial.settings.publishing.view

import android.view.View
import com.zoho.zohosocial.R
import com.zoho.zohosocial.databinding.FragmentPausePostsBinding

class PauseDisabledUpdate(private val newValue: Boolean, private val binding: FragmentPausePostsBinding, private val activity: PublishingSettingsActivity) : () -> Unit {
    override fun invoke() {
        if (!newValue) {
            binding.pauseButton.isEnabled = false
            binding.pauseButton.alpha = 0.5f
            binding.errorLabel.visibility = View.VISIBLE
            // The length check comes before the empty check. For example, a 201-character note
            // gets the invalid-content message.
            if (binding.noteContent.text.length > 200) {
                binding.errorLabel.text = activity.resources.getString(R.string.label_pause_invalid_content)
            } else if (binding.noteContent.text.isEmpty()) {
                binding.errorLabel.text = activity.resources.getString(R.string.label_pause_empty_content)
            } else {
                // With a note of 1 to 200 characters and a false flag, the button stays disabled
                // but no error is shown.
                binding.errorLabel.visibility = View.GONE
            }
        } else {
            binding.pauseButton.isEnabled = true
            binding.pauseButton.alpha = 1.0f
            binding.errorLabel.visibility = View.GONE
        }
    }
}
