/*
 * Waits for an animation to end, then two seconds later on the main thread dismisses the
 * activity's dialog and finishes the activity along with those below it that share its affinity.
 */
package com.zoho.zohosocial.compose.main.view

import android.animation.Animator
import android.os.Handler
import android.os.Looper

class DismissAfterAnimationListener(private val activity: ComposeActivity) :
    Animator.AnimatorListener {


    override fun onAnimationStart(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationCancel(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            activity.dialog?.dismiss()
            // Cleared so that later null-safe dialog calls do nothing.
            activity.dialogBinding = null
            activity.dialog = null
            activity.finishAffinity()
        }, 2000)
    }
}
