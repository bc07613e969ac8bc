/*
 * Wraps an edit text so that user edits reach collectors as a flow of Editable values, while text
 * set through updateText is held back. A shared flag marks programmatic changes. updateText raises
 * it, the watcher drops changes while it is raised, and it is lowered after the posted setText and
 * on every emitted value.
 */
package com.zoho.zohosocial.common.utils

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ProgrammaticTextChanger(private val editText: AppCompatEditText) {

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getEditableFlow(): Flow<Editable> =
        getEditableFlow(editText).onEach {
            isProgrammaticChange = false
        }

    fun updateText(newText: SpannableStringBuilder, selection: Int = -1) {
        isProgrammaticChange = true
        // Posting defers the change to the view's message queue, so the flag stays raised until
        // the posted block has replaced the text.
        editText.post {
            editText.setText(newText, TextView.BufferType.SPANNABLE)
            if (selection != -1) {
                editText.setSelection(selection)
            }
            isProgrammaticChange = false
        }
    }

    private var isProgrammaticChange = false

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getEditableFlow(view: TextView): Flow<Editable> =
        callbackFlow {
            val listener = object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    if (!isProgrammaticChange) {
                        // trySend does not suspend, so the watcher callback never blocks.
                        trySend(s!!)
                    }
                }
            }
            view.addTextChangedListener(listener)
            // Cancelling collection removes the watcher, so each collection attaches and detaches
            // its own listener.
            awaitClose { view.removeTextChangedListener(listener) }
        }.onStart { emit(view.editableText) }

}
