/*
 * Makes a hashtag in LinkedIn text clickable so it opens the in-app LinkedIn hashtag page, and
 * draws it like the other link spans, with no underline, the regular font and the link color.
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

import java.util.Locale

internal class LinkedInHashtagSpan(private val ctx: Context?, private val hashtag: String) : ClickableSpan() {
    override fun onClick(textView: View) {
        RunOnUiThread(ctx).safely {
            // Strips every "#" and lowercases with Locale.ROOT so the result does not depend on
            // the device language, e.g. "#Kotlin" becomes "kotlin".
            IntentScreenActions(ctx).gotoLinkedInHashtagPage(hashtag.replace("#","").lowercase(Locale.ROOT))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ctx?.let {
            ds.typeface = FontsHelper.get(it, FontsConstants.REGULAR)
            ds.color = Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(it, R.color.linkColorDefault)))
        }
    }
}
