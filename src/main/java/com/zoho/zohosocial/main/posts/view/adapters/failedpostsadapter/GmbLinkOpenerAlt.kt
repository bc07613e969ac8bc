package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

import android.content.Intent
import android.net.Uri

import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

import java.util.HashMap

/**
 * Opens the first GMB data value as a URL in a browser, prefixing "https://" when it has no scheme.
 */
internal class GmbLinkOpenerAlt(
    private val gmbData: HashMap<String, String>,
    private val adapter: FailedPostsAdapter,
) : (() -> Unit) {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        val url =
            if (gmbData.values.first().contains("http"))
                gmbData.values.first()
            else
                "https://${gmbData.values.first()}"
        intent.data = Uri.parse(url)
        (adapter.ctx as SocialPostDetailActivity).startActivity(intent)
    }
}
