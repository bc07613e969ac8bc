/*
 * Starts an ACTION_VIEW intent for the first string in the map from the adapter's context, so the
 * link opens in whichever app handles it.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.content.Intent
import android.net.Uri
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal class DraftPayloadGmbDetailLinkOpener(private val gmbData:HashMap<String,String>,private val adapter: DraftsAdapter):
    () -> Unit {

    /**
     * adapter.ctx must be a SocialPostDetailActivity, or the cast before startActivity throws
     * ClassCastException.
     */
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)

        // Only the first map value is used; an empty map makes first() throw.
        var link = gmbData.values.first()

        link = if(link.contains("http")){
            gmbData.values.first()
        }else{
            "https://"+gmbData.values.first()

        }

        intent.data = Uri.parse(link)

        (adapter.ctx as SocialPostDetailActivity).startActivity(intent)
    }
}
