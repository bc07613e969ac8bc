package com.zoho.zohosocial.common.utils.views.textview

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

/**
 * A text view that, with mentionEnabled, shows the @mentions of its text in mentionColor and
 * reports a tap on one to the mention click listener.
 */
class SocialTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var mentionEnabled = false
        set(value) {
            field = value
            applyMentions()
        }

    var mentionColor = Color.BLUE
        set(value) {
            field = value
            applyMentions()
        }

    private var mentionClickListener: ((SocialTextView, CharSequence) -> Unit)? = null
    private var applying = false

    fun setOnMentionClickListener(listener: ((SocialTextView, CharSequence) -> Unit)?) {
        mentionClickListener = listener
        applyMentions()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        if (!applying) applyMentions()
    }

    private fun applyMentions() {
        if (!mentionEnabled || applying) return
        val current = text ?: return
        val spannable = SpannableString(current)
        val matcher = MENTION.matcher(spannable)
        var found = false
        while (matcher.find()) {
            found = true
            val mention = matcher.group(1) ?: ""
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mentionClickListener?.invoke(this@SocialTextView, mention)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = mentionColor
                    ds.isUnderlineText = false
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!found) return
        applying = true
        try {
            super.setText(spannable, BufferType.SPANNABLE)
            movementMethod = LinkMovementMethod.getInstance()
        } finally {
            applying = false
        }
    }

    private companion object {
        val MENTION: Pattern = Pattern.compile("@([a-zA-Z0-9._\\-]+)")
    }
}
