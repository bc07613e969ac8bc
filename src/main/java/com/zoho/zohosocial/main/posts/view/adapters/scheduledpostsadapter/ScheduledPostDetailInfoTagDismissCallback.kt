package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.os.Handler
import android.os.Looper
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment

/** Clears the adapter's info tag fragment shortly after the mention info dialog is dismissed. */
class ScheduledPostDetailInfoTagDismissCallback internal constructor(
    private val adapter: ScheduledPostsAdapter
) : MentionsInfoTagFragment.OnDismissCallback {

    override fun onDismiss() {
        // The reference is cleared on the main thread 500 ms after dismissal, so it briefly
        // outlives this callback.
        Handler(Looper.getMainLooper()).postDelayed({
            adapter.infoTagFragment = null
        }, 500L)
    }
}
