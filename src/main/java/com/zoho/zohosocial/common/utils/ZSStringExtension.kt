/*
 * String helpers for post text: encoding and unescaping, HTML to plain text, regex extraction of
 * hashtags, mentions and identifiers, and checks on where the URLs found by the twitter-text
 * VALID_URL pattern end. ensureURLPrefix feeds toClickableSpan, whose click opens the prefixed
 * address. None of the functions keeps state between calls.
 */
package com.zoho.zohosocial.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Uses form encoding, so a space becomes "+" rather than "%20".
 */
fun String.urlEncodeUTF8(): String {
    return URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
}

fun String.parseHTML2Text(): String {
    // Newlines become <br/> first, because the HTML parser would otherwise fold raw line breaks
    // into spaces.
    val formattedText = this.replace("\n", "<br/>")
    return Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY).toString()
}

fun String.getHashTags(): List<String> {
    // A tag is # followed by characters that are neither whitespace nor in the listed punctuation,
    // so "#summer-sale" yields "#summer" and a bare "#" yields nothing.
    val hashRegex = "#[^!@#\$%^&*()=+./,\\[{\\]}\\\\|\\-`~;:'\"?><\\s]+"
    val pattern = Pattern.compile(hashRegex)
    val matcher = pattern.matcher(this)
    val matches = ArrayList<String>()
    while (matcher.find()) {
        matcher.group().let { matches.add(it) }
    }
    return matches
}

fun String.getMentions(): List<String> {
    // The whole match is kept, @ included, so "hi @team.news!" gives "@team.news".
    val mentionRegex = "@([a-zA-Z0-9\\.\\_\\-]+)"
    val pattern = Pattern.compile(mentionRegex)
    val matcher = pattern.matcher(this)
    val matches = ArrayList<String>()
    while (matcher.find()) {
        matcher.group().let { matches.add(it) }
    }
    return matches
}

fun String.containsLink(): Boolean {
    val matcher: Matcher = com.twitter.twittertext.Regex.VALID_URL.matcher(this)
    return matcher.find()
}

fun String.containsLinkWithSpace(): Boolean {
    val matcher: Matcher = com.twitter.twittertext.Regex.VALID_URL.matcher(this)
    // A URL that ends the string never counts, since end then equals length.
    while (matcher.find()) {
        val end = matcher.end()
        if (end < length && get(end).isWhitespace()) {
            return true
        }
    }
    return false
}


fun String.isSpaceMissingAfterUrl(): Boolean {
    val urlRegex = com.twitter.twittertext.Regex.VALID_URL
    val regex = urlRegex.toRegex()

    val matches = regex.findAll(this)
    if (matches.none()) {
        return false
    }
    // Only whitespace after the last URL counts as "not missing"
    val iterator = matches.iterator()
    while (iterator.hasNext()) {
        val regionEnd = iterator.next().range.last + 1
        // Earlier URLs followed by spaces still give true when the last URL ends the string or is
        // followed by a non-space character.
        if (regionEnd < length && get(regionEnd).isWhitespace() && !iterator.hasNext()) {
            return false
        }
    }
    return true
}


fun String.unescapeString(): String {
    // Group 1 is what follows the backslash: u plus four hex digits, x plus two, one to three
    // octal digits, or any single other character.
    val regex = Regex("\\\\(u[0-9a-fA-F]{4}|x[0-9a-fA-F]{2}|[0-7]{1,3}|.)")
    return this.replace(regex) { matchResult ->
        when (val group = matchResult.groupValues[1]) {
            "n" -> "\n"
            "t" -> "\t"
            "r" -> "\r"
            "f" -> "\u000C"
            "b" -> "\b"
            "\\" -> "\\"
            "\"" -> "\""
            else -> {
                // Unknown escapes lose their backslash, so "\q" becomes "q".
                when {
                    group.startsWith("u") -> {
                        val unicode = group.substring(1)
                        unicode.toIntOrNull(16)?.toChar()?.toString() ?: "\\u$unicode"
                    }

                    group.startsWith("x") -> {
                        val hex = group.substring(1)
                        hex.toIntOrNull(16)?.toChar()?.toString() ?: "\\x$hex"
                    }

                    // Octal is read in base 8, so "\101" becomes "A".
                    group.matches(Regex("[0-7]+")) -> {
                        group.toIntOrNull(8)?.toChar()?.toString() ?: "\\$group"
                    }

                    else -> group
                }
            }
        }
    }
}

fun String.convertHashtag(): String {
    // Only the first {a|b|c} token is used, and only its second and third parts are kept, so
    // "{x|#|tag}" becomes "#tag" and any surrounding text is dropped.
    val matcher = Pattern.compile("\\{([^|]+)\\|([^|]+)\\|([^\\}]+)\\}").matcher(this)
    return if (matcher.find()) matcher.group(2) + matcher.group(3) else this
}

fun String.ensureURLPrefix(): String {
    if (!startsWith("http://", ignoreCase = true) && !startsWith("https://", ignoreCase = true)) {
        return "https://$this"
    }

    return this
}


fun String.toClickableSpan(context: Context): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            try {
                // The catch keeps a tap from crashing the app when no activity can handle the
                // address.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this@toClickableSpan.ensureURLPrefix())))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.typeface = FontsHelper.get(context, FontsConstants.REGULAR)
            ds.color = ContextCompat.getColor(context, R.color.linkColorDefault)
        }
    }
}



fun String.extractDid(): String {
    // For "x/did:plc:ab12/y/z" the result is "did:plc:ab12_z". Without a did the result is empty.
    val didRegex = Regex("did:plc:[a-zA-Z0-9]+")
    val didMatch = didRegex.find(this)
    val did = didMatch?.value

    val remainingPart = this.substringAfterLast("/")
    return if (did != null) "$did" + "_" +"$remainingPart" else ""
}
