/*
 * Receives the access token, user agent and build values and posts a brand header image task
 * through the activity's UI-thread runner, so that Glide binds the views on that thread.
 */
package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.common.utils.data.RunOnUiThread

internal class BrandHeaderTokenCallback(
    private val activity: MainActivity,
    private val picUrl: String
) : (String, String, String) -> Unit {
    override fun invoke(access: String, agent: String, build: String) {
        RunOnUiThread(activity).safely(BrandHeaderGlideTask(picUrl, access, agent, build, activity))
    }
}
