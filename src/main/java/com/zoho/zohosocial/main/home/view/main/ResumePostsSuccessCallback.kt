/*
 * Tells the activity that resuming posts succeeded by calling its resumePostsSuccess.
 */
package com.zoho.zohosocial.main.home.view.main

internal class ResumePostsSuccessCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.resumePostsSuccess()
    }
}
