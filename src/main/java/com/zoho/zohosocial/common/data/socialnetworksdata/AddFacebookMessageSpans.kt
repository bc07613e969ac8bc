/*
 * Marks hashtags and web addresses in a message as clickable spans on the given builder, then
 * passes that same builder to onResult. Offsets come from text, so text must match the builder
 * character for character. A span that fails to set is logged and skipped, and onResult still
 * runs.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Patterns

import com.zoho.zohosocial.common.utils.data.MLog

import java.util.regex.Pattern

fun addFacebookMessageSpans(
    text: String,
    spannable: SpannableStringBuilder,
    onResult: (SpannableStringBuilder) -> Unit,
    ctx: Context?,
) {
    // Matches an ASCII or full-width number sign followed by word characters: in "hi #sale!" it
    // finds "#sale" at offsets 3 to 8.
    val hashtagMatcher = Pattern.compile("(#|＃)([\\w]+)").matcher(text)
    while (hashtagMatcher.find()) {
        val word: String? = hashtagMatcher.group()
        try {
            spannable.setSpan(
                FacebookMessageHashtagSpan(ctx,word),
                hashtagMatcher.start(),
                hashtagMatcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            MLog.e("SPANNABLE", "$e")
        }
    }
    // URLs are scanned after hashtags, and an overlapping range gets both spans.
    val linkMatcher = Patterns.WEB_URL.matcher(text)
    while (linkMatcher.find()) {
        val link: String? = linkMatcher.group()
        try {
            spannable.setSpan(
                FacebookMessageLinkSpan(ctx,link),
                linkMatcher.start(),
                linkMatcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            MLog.e("SPANNABLE", "$e")
        }
    }
    onResult(spannable)
}
