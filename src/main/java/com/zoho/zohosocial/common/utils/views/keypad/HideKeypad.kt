package com.zoho.zohosocial.common.utils.views.keypad

import android.app.Activity
import android.content.Context.INPUT_METHOD_SERVICE
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity

class HideKeypad {


    /**
     * Takes any object: null or anything that is not an Activity is silently ignored, so callers
     * can pass a context without checking it.
     */
    fun hideKeyboard(activity: Any?) {
        activity?.let {
            if(activity is Activity){
                val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                //Find the currently focused view, so we can grab the correct window token from it.
                var view = activity.currentFocus
                // With no focused view there is no window token, so the keyboard is left as it is.
                if (view != null) {
                    // HIDE_NOT_ALWAYS keeps a keyboard that was opened with SHOW_FORCED on screen.
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }else if(activity is FragmentActivity){
                val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                //Find the currently focused view, so we can grab the correct window token from it.
                var view = activity.currentFocus
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }
}
