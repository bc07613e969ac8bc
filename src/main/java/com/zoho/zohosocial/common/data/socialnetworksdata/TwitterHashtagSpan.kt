package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

/**
 * Clickable Twitter hashtag. With a null ctx the font and colour overrides are skipped.
 * Tapping this span opens the Twitter hashtag page. hashtag is the matched text, including its
 * sign.
 */
class TwitterHashtagSpan(private val ctx: Context?, private val hashtag: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        RunOnUiThread(ctx).safely(TwitterHashtagClickAction(ctx, hashtag))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Hashtags are drawn as coloured text with no underline.
        ds.isUnderlineText = false
        ctx?.let {
            ds.typeface = FontsHelper.get(it, FontsConstants.REGULAR)
            // The ARGB colour goes to hex text and back, e.g. 0xFF336699 becomes "#ff336699".
            ds.color = Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(it, R.color.linkColorDefault))}")
        }
    }
}
