/*
 * Clickable span over a tagged name in a Facebook message. It draws without an underline, in the
 * regular font and the default link colour. On click it wraps the MessageTag in a
 * FacebookSpannableMessageClick and hands that to RunOnUiThread(ctx).safely.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.tag.MessageTag
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

class FacebookSpannableMessageSpan(private val ctx: Context?, private val message: MessageTag?) : ClickableSpan() {

	override fun updateDrawState(ds: TextPaint) {
		super.updateDrawState(ds)
		ds.isUnderlineText = false
		// With a null context only the underline is removed.
		ctx?.let {
			ds.typeface = FontsHelper.get(it, FontsConstants.REGULAR)
			ds.color = Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(it,R.color.linkColorDefault))}")
		}
	}

	override fun onClick(widget: View) {
		RunOnUiThread(ctx).safely(FacebookSpannableMessageClick(ctx, message))
	}
}
