package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class MastodonProfileAction(private val mentionName :String, private val ctx: Context?): ()->Unit{
    override operator fun invoke() {
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://mastodon.social/" + mentionName))
            ctx?.startActivity(i)
        } catch (e: java.lang.Exception) {
            return
        }
    }
}
