/*
 * Animator listener for the post status animation. Two seconds after the animation ends, it
 * dismisses the dialog, clears the activity's references to it, and finishes the task's
 * activities. Start, repeat and cancel events are ignored.
 */
package com.zoho.zohosocial.compose.main.view

import android.animation.Animator
import android.os.Handler
import android.os.Looper

class PostStatusAnimatorListener(private val activity: ComposeStoryActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // The delay is posted to the main looper, so the teardown runs on the UI thread no matter
        // which thread delivered the end event.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
                activity.dialog?.dismiss()
                activity.dialogBinding = null
                activity.dialog = null
                activity.finishAffinity()
            }, 2000)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
