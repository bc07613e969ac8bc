/*
 * Click action that opens a link in a view activity and silently ignores any exception.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.content.Intent
import android.net.Uri

class FacebookSpannableLinkClick(private val linkUrl: String?, private val ctx: Context?): () -> Unit {
	override fun invoke() {
		try {
			val updatedUrl = if (!linkUrl.orEmpty().contains("http://",true)) if (!linkUrl.orEmpty().contains("https://",true)) "https://${linkUrl.orEmpty()}" else linkUrl.orEmpty() else linkUrl.orEmpty()
			val uri = Uri.parse(updatedUrl)
			val intent = Intent(Intent.ACTION_VIEW, uri)
			ctx?.startActivity(intent)
		} catch (_:Exception) {}
	}
}
