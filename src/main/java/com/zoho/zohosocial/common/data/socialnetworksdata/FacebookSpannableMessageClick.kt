/*
 * Click action that passes the tagged MessageTag, which may be null, to
 * IntentScreenActions.gotoFBPage.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context

import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.tag.MessageTag

class FacebookSpannableMessageClick(private val ctx: Context?, private val message: MessageTag?):() -> Unit {
	override fun invoke() {
		IntentScreenActions(ctx).gotoFBPage(message)
	}
}
