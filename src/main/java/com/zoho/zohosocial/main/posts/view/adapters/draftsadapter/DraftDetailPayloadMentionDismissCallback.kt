/*
 * When a mentions info-tag fragment is dismissed, this posts a task to the main thread that clears
 * the adapter's infoTagFragment 500 ms later.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.os.Handler
import android.os.Looper
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment

internal class DraftDetailPayloadMentionDismissCallback(private val adapter:DraftsAdapter):
    MentionsInfoTagFragment.OnDismissCallback{
    override fun onDismiss() {
        // The task goes through the main looper, so the field is written on the UI thread whatever
        // thread calls onDismiss.
        Handler(Looper.getMainLooper()).postDelayed({ adapter.infoTagFragment = null }, 500)
    }

}
