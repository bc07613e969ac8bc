package com.zoho.zohosocial.common.utils.views.keypad

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeypadUtil {

    /**
     * Hides the soft keyboard of the activity's focused view; anything that is not an activity is
     * ignored (see HideKeypad).
     */
    fun hideKeyboard(activity: Any?) {
        HideKeypad().hideKeyboard(activity)
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
