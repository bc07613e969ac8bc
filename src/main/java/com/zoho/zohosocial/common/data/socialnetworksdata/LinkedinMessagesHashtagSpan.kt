/*
 * Opens the LinkedIn hashtag feed for a hashtag inside WebViewActivity, passing the address under
 * the "url" extra; with no updateDrawState override it keeps ClickableSpan's default underline and
 * link color.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity

internal class LinkedinMessagesHashtagSpan(private val ctx: Context?, private val hashtag: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        val i = Intent(ctx, WebViewActivity::class.java)
        i.putExtra("url","https://www.linkedin.com/feed/hashtag/?keywords=${hashtag}")
        ctx?.startActivity(i)
    }

}
