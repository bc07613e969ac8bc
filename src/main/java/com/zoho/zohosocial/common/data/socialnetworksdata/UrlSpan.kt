/*
 * General link span: a tap opens the URL in whatever app handles ACTION_VIEW, and drawing swaps
 * the default underline for the app's regular font and link color.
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
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

internal class UrlSpan(private val ctx: Context?, private val linkUrl:String) : ClickableSpan() {
    override fun onClick(textView: View) {
        RunOnUiThread(ctx).safely {
            try {
                // Links without a scheme are opened as https
                val url = if(linkUrl.contains("http://", true) || linkUrl.contains("https://", true)) linkUrl else "https://${linkUrl}"
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                ctx?.startActivity(i)
            }
            catch (e: java.lang.Exception) {}

        }
    }

    /**
     * Each draw starts from super's link color and underline and then clears the underline; the
     * font and color change only when ctx is non-null.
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
