/*
 * Makes a LinkedIn mention clickable: a click hands the whole Mention object to the LinkedIn page
 * navigation, and drawing uses the shared link style without an underline.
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
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin.Mention
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

internal class LinkedInMentionSpan(
    private val ctx: Context?,
    private val mention: Mention
) : ClickableSpan() {

    override fun onClick(textView: View) {
        RunOnUiThread(ctx).safely {
            IntentScreenActions(ctx).gotoLinkedInPage(mention)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ctx?.let {
            ds.typeface = FontsHelper.get(it, FontsConstants.REGULAR)
            // The resolved color int is written as hex and parsed back, e.g. 0xFF1A73E8 gives
            // "ff1a73e8", and "#ff1a73e8" parses to the same opaque color; with a null ctx none of
            // this runs and the super defaults stay.
            ds.color = Color.parseColor(
                "#" + Integer.toHexString(
                    ContextCompat.getColor(
                        it,
                        R.color.linkColorDefault
                    )
                )
            )
        }
    }
}
