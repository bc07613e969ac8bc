/*
 * Click action that opens the Facebook hashtag page, passing the hashtag with every "#" removed,
 * or an empty string when it is null.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context

import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.compose.data.NetworkObject

class FacebookSpannableHashtagClick(private val ctx: Context?, private val hashtag: String?):() -> Unit {
	override fun invoke() {
		IntentScreenActions(ctx).gotoHashtagPage(hashtag?.replace("#","") ?: "",NetworkObject.FACEBOOK_PAGE)
	}
}
