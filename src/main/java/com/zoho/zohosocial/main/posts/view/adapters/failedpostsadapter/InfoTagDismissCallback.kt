/*
 * When the mentions info tag dialog is dismissed, the adapter's infoTagFragment is cleared to null
 * 500 ms later on the main thread.
 */
package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

import android.os.Handler
import android.os.Looper

import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment

class InfoTagDismissCallback(private val adapter: FailedPostsAdapter) : MentionsInfoTagFragment.OnDismissCallback {
    override fun onDismiss() {
        Handler(Looper.getMainLooper()).postDelayed({
            adapter.infoTagFragment = null
        }, 500)
    }
}
