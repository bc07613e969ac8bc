package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context

import com.zoho.zohosocial.common.utils.data.RunOnUiThread

/**
 * Posts MastodonProfileAction through RunOnUiThread, which is a second hop onto the UI thread.
 */
internal class MastodonMentionClickAction(private val ctx: Context?, private val mentionName: String): () -> Unit {
    override fun invoke() {
        RunOnUiThread(ctx).safely(MastodonProfileAction(mentionName, ctx))
    }
}
