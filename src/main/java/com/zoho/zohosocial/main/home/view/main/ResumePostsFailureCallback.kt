/*
 * When invoked, passes a resume-posts failure message to the activity's resumePostsFailure
 * handler.
 */
package com.zoho.zohosocial.main.home.view.main

internal class ResumePostsFailureCallback(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(msg: String) {
        activity.resumePostsFailure(msg)
    }
}
