/*
 * Closes the adapter's delete-reply dialog, then shows a short toast confirming the reply was
 * deleted.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import android.widget.Toast

internal class DeleteReplySuccessToast(private val adapter: MastodonReplyAdapter) : () -> Unit {
    override fun invoke() {
        adapter.deleteReplyDialog.dismiss()
        Toast.makeText(adapter.mContext, "Reply deleted successfully", Toast.LENGTH_SHORT).show()
    }
}
