/*
 * Opens a Mastodon link with ACTION_VIEW, adding a scheme when the text has none.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class MastodonLinkClickAction(private val ctx: Context?, private val linkUrl: String): () -> Unit {
    override fun invoke() {
        try {
            val uri = Uri.parse("${if (linkUrl.contains("http://",true)) linkUrl else if(linkUrl.contains("https://",true)) "$linkUrl" else "https://$linkUrl"}")
            val intent = Intent(Intent.ACTION_VIEW,uri)
            ctx?.startActivity(intent)

        }catch (exception: Exception) {

        }
    }
}
