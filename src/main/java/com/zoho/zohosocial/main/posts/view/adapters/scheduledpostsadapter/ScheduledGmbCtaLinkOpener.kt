package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.content.Intent
import android.net.Uri
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

/** Opens the first Google My Business link in a browser, adding https:// when it has no scheme. */
internal class ScheduledGmbCtaLinkOpener(
    private val gmbData: HashMap<String, String>,
    private val adapter: ScheduledPostsAdapter
) : () -> Unit {

    /**
     * The adapter context must be a SocialPostDetailActivity, or the cast throws.
     */
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        // Uses the first value in HashMap iteration order. An empty map makes first() throw.
        // "http" anywhere in the value skips the prefix.
        intent.data = Uri.parse(
            if (gmbData.values.first().contains("http")) gmbData.values.first()
            else "https://" + gmbData.values.first()
        )
        (adapter.ctx as SocialPostDetailActivity).startActivity(intent)
    }
}
