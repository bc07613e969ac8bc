/*
 * When the mentions info tag dialog is dismissed, this clears the adapter's infoTagFragment
 * reference half a second later on the main thread.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.os.Handler
import android.os.Looper
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment

class ApprovalPostDetailInfoTagDismissCallback(
    private val adapter: ApprovalPostsAdapter,
) :
    MentionsInfoTagFragment.OnDismissCallback {
    override fun onDismiss() {
        Handler(Looper.getMainLooper()).postDelayed({
            adapter.infoTagFragment = null
        }, 500)
    }
}
