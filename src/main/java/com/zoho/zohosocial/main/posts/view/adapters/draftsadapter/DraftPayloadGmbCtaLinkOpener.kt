package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal class GmbLinkOpener19(private val gmbData:HashMap<String,String>,private val adapter: DraftsAdapter):
    () -> Unit {

    override fun invoke() {
        val url = Intent(Intent.ACTION_VIEW)

        // Only the first map value is used; an empty map makes first() throw.
        var link = gmbData.values.first()

        link = if(link.contains("http")){
            gmbData.values.first()
        }else{
            "https://"+gmbData.values.first()

        }

        url.data = Uri.parse(link)

        val ctx :Activity= adapter.ctx as SocialPostDetailActivity
        ctx.startActivity(url)
    }
}
