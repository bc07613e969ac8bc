/*
 * Click action for a Mastodon hashtag: it removes every '#' from the tag, so "#news" becomes
 * "news", then opens the hashtag page through IntentScreenActions.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context

import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.compose.data.NetworkObject

internal class MastodonHashtagClickAction(private val ctx: Context?, private val hashtag: String): () -> Unit {
    override fun invoke() {
        IntentScreenActions(ctx).gotoHashtagPage(hashtag.replace("#",""), NetworkObject.TWITTER_USER)
    }
}
