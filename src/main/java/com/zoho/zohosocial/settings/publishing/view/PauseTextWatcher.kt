package com.zoho.zohosocial.settings.publishing.view

import android.text.Editable
import android.text.TextWatcher
import kotlin.properties.ReadWriteProperty

class PauseTextWatcher(private val pauseDisabledDelegate: ReadWriteProperty<Any, Boolean>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {} // Not needed
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Passes true only for 1 to 200 characters. For example, 0 or 201 characters gives false,
        // and a null text counts as 0.
        updatePauseDisabled(pauseDisabledDelegate, (s?.toString()?.length ?: 0) in 1..200)
    }

    override fun afterTextChanged(s: Editable?) {} // Not needed

    // Hands the note's validity to the delegate; its observer enables or disables the button.
    private fun updatePauseDisabled(delegate: ReadWriteProperty<Any, Boolean>, value: Boolean) {
        delegate.setValue(this, ::pauseDisabledDelegate, value)
    }
}
