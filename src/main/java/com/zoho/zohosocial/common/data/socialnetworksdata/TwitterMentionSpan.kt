package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

/**
 * Clickable Twitter mention that keeps the whole Mention model for the profile lookup. With a null
 * ctx the font and colour overrides are skipped.
 * Tapping this span opens the profile page of the mentioned user.
 */
class TwitterMentionSpan(private val ctx: Context?, private val mention: Mention) : ClickableSpan() {

    override fun onClick(widget: View) {
        RunOnUiThread(ctx).safely(TwitterMentionClickAction(ctx, mention))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Mentions are drawn as coloured text with no underline.
        ds.isUnderlineText = false
        ctx?.let {
            ds.typeface = FontsHelper.get(it, FontsConstants.REGULAR)
            // The ARGB colour goes to hex text and back, e.g. 0xFF336699 becomes "#ff336699".
            ds.color = Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(it, R.color.linkColorDefault))}")
        }
    }
}
