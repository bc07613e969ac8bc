/*
 * Makes a hashtag inside spanned text clickable and styled as a link: a click opens the in-app
 * hashtag page for the given network, and drawing replaces the default underline with the app's
 * regular font and link color.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

internal class HashtagSpan(private val ctx: Context?, private val hashtag: String, private val network:Int) : ClickableSpan() {
    /**
     * The hashtag without its "#" and the network id are passed to the hashtag page, inside
     * RunOnUiThread(ctx).safely.
     */
    override fun onClick(textView: View) {
        RunOnUiThread(ctx).safely {
            IntentScreenActions(ctx).gotoHashtagPage(hashtag.replace("#", ""), network)
        }
    }

    /**
     * Runs on every draw of the span; super first applies the theme's link color and underline, so
     * both are overridden here, and with a null ctx the super defaults stay.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ctx?.let {
            ds.typeface = FontsHelper.get(it, FontsConstants.REGULAR)
            ds.color = Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(it, R.color.linkColorDefault)))
        }
    }
}
