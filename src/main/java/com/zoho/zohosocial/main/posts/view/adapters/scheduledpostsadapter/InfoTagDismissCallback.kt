/*
 * Clears the adapter's info-tag fragment reference once the mentions info tag is dismissed.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.os.Handler
import android.os.Looper
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment

class InfoTagDismissCallback(
    private val adapter: ScheduledPostsAdapter
) : MentionsInfoTagFragment.OnDismissCallback {
    override fun onDismiss() {
        val handler = Handler(Looper.getMainLooper())
        // Runs on the main thread after 500 ms, so until then the adapter still holds the
        // reference.
        handler.postDelayed({
            adapter.infoTagFragment = null
        }, 500) // 500 milliseconds delay
    }
}
