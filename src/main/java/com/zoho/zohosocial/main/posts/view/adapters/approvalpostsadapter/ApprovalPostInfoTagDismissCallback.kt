/*
 * After the mentions info tag dialog is dismissed, clears the adapter's infoTagFragment on the
 * main thread 500 ms later.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.os.Handler
import android.os.Looper
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment

class ApprovalPostInfoTagDismissCallback(private val adapter: ApprovalPostsAdapter) :
    MentionsInfoTagFragment.OnDismissCallback {
    override fun onDismiss() {
        Handler(Looper.getMainLooper()).postDelayed({
            adapter.infoTagFragment = null
        }, 500L)
    }
}
