/*
 * Underlined link span for Twitter messages. A tap creates a new string reference and hands a
 * TwitterLinkClickAction to RunOnUiThread(ctx).safely. That action looks up linkUrl among the
 * conversation's URLs and opens the expanded form.
 */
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
import com.zoho.zohosocial.main.messages.model.ConversationModel

import kotlin.jvm.internal.Ref

class TwitterLinkSpan(private val ctx: Context?, private val conversation: ConversationModel,private val linkUrl: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A non-null view tag cancels this one tap and is cleared, so the next tap goes through.
        if(widget.tag != null){
            widget.tag = null;
            return;
        }
        // Each tap gets its own reference, so a URL resolved on one tap never carries over to the
        // next.
        val expandedUrl = Ref.ObjectRef<String>()
        expandedUrl.element = ""

        RunOnUiThread(ctx).safely(TwitterLinkClickAction(conversation, linkUrl, expandedUrl, ctx))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Of the spans in this package, only this link span keeps the underline.
        ds.isUnderlineText = true
        ctx?.let {
            ds.color = Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(it, R.color.linkColorDefault))}")
            ds.typeface = FontsHelper.get(it,FontsConstants.REGULAR)
        }
    }
}
