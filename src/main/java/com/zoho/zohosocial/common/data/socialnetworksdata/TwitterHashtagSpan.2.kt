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
import com.zoho.zohosocial.compose.data.NetworkObject

/**
 * Tapping this span opens the Twitter hashtag page. hashtag is the matched text, including its
 * sign.
 */
class TwitterHashtagSpan(private val ctx: Context?, private val hashtag: String) : ClickableSpan() {
    override fun onClick(textView: View) {
        RunOnUiThread(ctx).safely {
            IntentScreenActions(ctx).gotoHashtagPage(
                hashtag.replace("#",""),
                NetworkObject.TWITTER_USER)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The underline is dropped but the link colour is kept. With a null ctx, the default link
        // colour stays.
        ds.isUnderlineText = false
        if(ctx!=null) {
            var font = FontsHelper.get(ctx, FontsConstants.REGULAR)
            ds.typeface = font
            // The colour goes through hex text and back, e.g. 0xFF336699 becomes "#ff336699".
            ds.color = Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(ctx, R.color.linkColorDefault)))
        }
    }
}
