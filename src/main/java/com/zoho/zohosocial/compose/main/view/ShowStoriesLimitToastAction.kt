/*
 * Shows a short toast with the Instagram stories limit text, using the application context and the
 * activity's resources.
 */
package com.zoho.zohosocial.compose.main.view

import android.widget.Toast

import com.zoho.zohosocial.R

internal class ShowStoriesLimitToastAction(
    private val activity: ComposeStoryActivity
) : () -> Unit {

    override fun invoke() {
        Toast.makeText(
            activity.applicationContext,
            activity.resources.getString(R.string.compose_instagram_stories_limit_info),
            Toast.LENGTH_SHORT
        ).show()
    }
}
