/*
 * Clears the adapter's infoTagFragment reference half a second after the mentions info-tag dialog
 * reports that it was dismissed, posting the reset onto the main thread.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.os.Handler
import android.os.Looper
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment

class DismissInfoTagCallback(private val adapter: DraftsAdapter) :
    MentionsInfoTagFragment.OnDismissCallback {
    override fun onDismiss() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            adapter.infoTagFragment = null
        }, 500)
    }
}
