/*
 * Renders a shortened URL from a Twitter post as a link. On tap it looks up the URL's expanded
 * form in the post's URL list and opens it through an ACTION_VIEW intent. linkUrl must equal some
 * entry's display_url for the lookup to find anything.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

class TwitterReplyUrlSpan(private val ctx: Context?, private val post: Post, val linkUrl: String) : ClickableSpan() {
    override fun onClick(textView: View) {
        var expandedURL = ""
        RunOnUiThread(ctx).safely {
            // Any exception from the lookup, parsing or the activity launch ends in the empty
            // catch below without logging.
            try {
                // Every entry is scanned, so if two entries share the display text, the last one's
                // expanded_url wins; with no match expandedURL stays empty.
                post.urls.forEach {
                    if (it.display_url == linkUrl) {
                        expandedURL = it.expanded_url
                    }
                }
                if (!expandedURL.contains("http://", true) && !expandedURL.contains(
                        "https://",
                        true
                    )
                ) {
                    val intentUrl = "https://$expandedURL"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl))
                    // With a null ctx the safe call skips the launch, so the tap has no effect.
                    ctx?.startActivity(intent)
                } else {
                    val intentUrl = expandedURL
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl))
                    ctx?.startActivity(intent)
                }
            }
            catch (e:Exception)
            { }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        if(ctx!=null) {
            var font = FontsHelper.get(ctx, FontsConstants.REGULAR)
            ds.typeface = font
            ds.color = Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(ctx, R.color.linkColorDefault)))
        }
    }
}
