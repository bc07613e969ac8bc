package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.os.Handler
import android.os.Looper
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment

internal class OnTouchDismissCallback37(private val adapter:DraftsAdapter):
    MentionsInfoTagFragment.OnDismissCallback{
    override fun onDismiss() {
        // After dismissal, clears the adapter's fragment reference on the main thread 500 ms
        // later.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ adapter.infoTagFragment = null }, 500)
    }

}
