/*
 * A ClickableSpan for reply text in a Twitter post. Clicking runs an OnClickAction for the post
 * and url on the UI thread, and drawing styles the text as a link without underline in the regular
 * font.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

import kotlin.jvm.internal.Ref

class TwitterReplyClickableSpan(val ctx: Context?, val post: Post, val url: String) :
	ClickableSpan() {
	override fun onClick(textView: View) {

		val username = Ref.ObjectRef<String>()
		username.element = ""
		// OnClickAction receives a mutable reference holding an empty username, run through
		// RunOnUiThread(ctx).safely.
		RunOnUiThread(ctx).safely(OnClickAction(post, url, username, ctx))
	}

	override fun updateDrawState(ds: TextPaint) {
		super.updateDrawState(ds)
		ds.isUnderlineText = false
		ctx?.let {
			ds.typeface = FontsHelper[it, FontsConstants.REGULAR]
			// The color resource is turned into a hex string and parsed back into a color; with a
			// null ctx only the underline is removed.
			ds.color =
				Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(it, R.color.linkColorDefault)))
		}

	}

}
