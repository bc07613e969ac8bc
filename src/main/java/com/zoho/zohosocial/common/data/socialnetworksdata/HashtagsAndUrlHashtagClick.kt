/*
 * Click action that opens the hashtag page on the given network, with every "#" removed.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context

import com.zoho.zohosocial.common.IntentScreenActions

class HashtagsAndUrlHashtagClick(private val ctx: Context?, private val hashtag: String, private val network:Int): () -> Unit {
	override fun invoke() {
		IntentScreenActions(ctx).gotoHashtagPage(hashtag.replace("#", ""), network)
	}
}
