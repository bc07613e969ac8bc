package com.zoho.zohosocial.common.utils.views.textview

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Patterns
import androidx.appcompat.widget.AppCompatEditText
import com.zoho.zohosocial.common.utils.getHashTags
import com.zoho.zohosocial.common.utils.getMentions
import java.util.regex.Pattern

/**
 * An edit text that colours the #hashtags, @mentions and links typed into it, lists the hashtags
 * and mentions it holds, and tells a listener about cut, copy and paste.
 */
class SocialEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnCutCopyPasteListener {
        fun onCut()
        fun onCopy()
        fun onPaste(text: CharSequence, newCursorPosition: Int)
    }

    private var mentionColor = Color.BLUE
    private var hashtagColor = Color.BLUE
    private var hyperlinkColor = Color.BLUE
    private var cutCopyPasteListener: OnCutCopyPasteListener? = null

    /** The hashtags in the text, with their "#", in order (repeats kept). */
    val hashtags: List<String>
        get() = text?.toString()?.getHashTags() ?: emptyList()

    /** The mentions in the text, with their "@", in order (repeats kept). */
    val mentions: List<String>
        get() = text?.toString()?.getMentions() ?: emptyList()

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                s?.let { colorize(it) }
            }
        })
    }

    fun setMentionColor(color: Int) {
        mentionColor = color
        text?.let { colorize(it) }
    }

    fun setHashtagColor(color: Int) {
        hashtagColor = color
        text?.let { colorize(it) }
    }

    fun setHyperlinkColor(color: Int) {
        hyperlinkColor = color
        text?.let { colorize(it) }
    }

    fun setOnCutCopyPasteListener(listener: OnCutCopyPasteListener?) {
        cutCopyPasteListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val handled = super.onTextContextMenuItem(id)
        val listener = cutCopyPasteListener ?: return handled
        when (id) {
            android.R.id.cut -> listener.onCut()
            android.R.id.copy -> listener.onCopy()
            android.R.id.paste, android.R.id.pasteAsPlainText -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val pasted = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context) ?: ""
                listener.onPaste(pasted, selectionEnd)
            }
        }
        return handled
    }

    private fun colorize(text: Spannable) {
        text.getSpans(0, text.length, SocialSpan::class.java).forEach { text.removeSpan(it) }
        mark(text, HASHTAG, hashtagColor)
        mark(text, MENTION, mentionColor)
        mark(text, Patterns.WEB_URL, hyperlinkColor)
    }

    private fun mark(text: Spannable, pattern: Pattern, color: Int) {
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            text.setSpan(SocialSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private class SocialSpan(color: Int) : ForegroundColorSpan(color)

    private companion object {
        val HASHTAG: Pattern = Pattern.compile("#[^!@#\$%^&*()=+./,\\[{\\]}\\\\|\\-`~;:'\"?><\\s]+")
        val MENTION: Pattern = Pattern.compile("@([a-zA-Z0-9._\\-]+)")
    }
}
