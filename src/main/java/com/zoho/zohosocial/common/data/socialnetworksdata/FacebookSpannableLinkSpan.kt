/*
 * Clickable link span drawn without an underline, in the regular font and the default link colour.
 * On click it passes a FacebookSpannableLinkClick, with the URL first, to
 * RunOnUiThread(ctx).safely.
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

class FacebookSpannableLinkSpan(private val ctx: Context?,private val linkUrl: String?) : ClickableSpan() {

	override fun updateDrawState(ds: TextPaint) {
		super.updateDrawState(ds)
		ds.isUnderlineText = false
		// A null context leaves the inherited colour and font in place.
		ctx?.let {
			ds.typeface = FontsHelper.get(it, FontsConstants.REGULAR)
			ds.color = Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(it,R.color.linkColorDefault))}")
		}
	}

	override fun onClick(widget: View) {
		RunOnUiThread(ctx).safely(FacebookSpannableLinkClick(linkUrl,ctx))
	}
}
