/*
 * Opens a gmbData link in an external viewer when invoked, starting the intent from the adapter's
 * ctx, which must be a SocialPostDetailActivity.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.content.Intent
import android.net.Uri
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import kotlin.jvm.internal.Lambda

internal class ApprovalGmbCtaLinkOpener(
    private val gmbData: HashMap<String, String>,
    private val adapter: ApprovalPostsAdapter,
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(
            if (gmbData.values.first().contains("http")) gmbData.values.first() else "https://" + gmbData.values.first()
        )
        (adapter.ctx as SocialPostDetailActivity).startActivity(intent)
    }
}
