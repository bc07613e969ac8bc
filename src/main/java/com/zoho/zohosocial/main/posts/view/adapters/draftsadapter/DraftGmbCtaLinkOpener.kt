package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.content.Intent
import android.net.Uri
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal class DraftGmbCtaLinkOpener(private val gmbData: HashMap<String, String>,private val adapter: DraftsAdapter) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        // first() throws on an empty map. With several entries, HashMap iteration order decides
        // which value is used.
        val url = if(gmbData.values.first().contains("http")){
            (gmbData.values.first())
        }else{
            ("https://"+gmbData.values.first())
        }
        // adapter.ctx must be a SocialPostDetailActivity or the cast throws.
        intent.data = Uri.parse(url)
        (adapter.ctx as SocialPostDetailActivity).startActivity(intent)
    }
}
