/*
 * Builds Android Spannables that make hashtags, mentions and URLs in post, comment and message
 * text from several social networks clickable or colored. Each builder finds character ranges by
 * regex (hashtags, Patterns.WEB_URL) or by searching for known names. It then calls setSpan with
 * SPAN_EXCLUSIVE_EXCLUSIVE and catches and logs any exception, so one bad range does not stop the
 * remaining spans. The Facebook, Twitter, Mastodon and LinkedIn post builders mutate the Spannable
 * they are given and return it. The message and Bluesky builders create a new
 * SpannableStringBuilder and hand it to an onSuccess callback. Bluesky ranges arrive as UTF-8 byte
 * offsets and are converted to UTF-16 character indices before spans are set.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import androidx.core.content.ContextCompat
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyURL
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin.Post as LinkedInPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post as MastodonPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post as TwitterPost
import com.zoho.zohosocial.common.utils.toClickableSpan
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.main.messages.model.ConversationModel
import java.nio.charset.Charset
import java.text.BreakIterator
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each function compiles its own patterns on every call and keeps nothing between calls.
 */
object TextParsers {

    /**
     * Matching always runs on text, but the spans go onto a copy of mentionSpans when that copy
     * holds image spans, so both must have the same characters at the same indices. Any hashtag or
     * URL match whose start or end index lies in an image-span range is skipped, so mention images
     * never receive a second span.
     */
    fun getHashtagsAndURLSpannable(
        ctx: Context?,
        text: String,
        network: Int,
        mentionSpans: Spannable? = null
    ): Spannable {
        // Default base is a plain copy of text with no spans; it is replaced below only when image
        // spans exist.
        var spannableS = SpannableString(text)

        // A null mentionSpans gives an empty list, which turns off both the base swap and the
        // overlap checks.
        val imageSpanRangeList = when {
            mentionSpans != null -> MentionUtil.getImageSpanRangeList(mentionSpans)
            else -> listOf()
        }

        if (!imageSpanRangeList.isNullOrEmpty()) {
            // Copying mentionSpans keeps its existing image spans in the returned result.
            spannableS = SpannableString(mentionSpans)
        }

        // Matches '#' or the fullwidth '＃' followed by one or more word characters; for example,
        // "Hi #sale2024!" matches "#sale2024" at 3..12, and the '!' ends the match.
        val hashtagPattern = Pattern.compile("(#|＃)([\\w]+)")
        val mHashTagMatcher =
            hashtagPattern.matcher(text)

        while (mHashTagMatcher.find()) {
            val indexStart = mHashTagMatcher.start()
            val indexEnd = mHashTagMatcher.end()

            var isSpanContains = false

            if (!imageSpanRangeList.isNullOrEmpty()) {
                // The labeled run lets return@isSpanContain leave the whole forEach at the first
                // overlapping range, not just the current element.
                run isSpanContain@{
                    imageSpanRangeList.forEach {
                        if (it.contains(indexStart) || it.contains(indexEnd)) {
                            isSpanContains = true
                            return@isSpanContain
                        }
                    }
                }
            }

            if (isSpanContains)
                continue
            val hashTags = mHashTagMatcher.group()

            val clickableSpan =
                HashtagSpan(
                    ctx,
                    hashTags,
                    network
                )

            // setSpan throws when the range falls outside the base text; the exception is logged
            // and the loop moves to the next match.
            try {
                spannableS.setSpan(
                    clickableSpan,
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        // Android's built-in URL pattern, which also matches host names without a scheme.
        val mUrlMatcher = Patterns.WEB_URL.matcher(text)

        while (mUrlMatcher.find()) {
            val indexStart = mUrlMatcher.start()
            val indexEnd = mUrlMatcher.end()

            var isSpanContains = false
            if (!imageSpanRangeList.isNullOrEmpty()) {
                imageSpanRangeList.forEach {
                    if (it.contains(indexStart) || it.contains(indexEnd)) {
                        isSpanContains = true
                        // return@forEach only ends the current element, so the remaining ranges
                        // are still checked; the flag stays true, so the match is skipped all the
                        // same.
                        return@forEach
                    }
                }
            }
            if (isSpanContains)
                continue

            val matchUrl = mUrlMatcher.group()

            val clickableSpan = UrlSpan(ctx, matchUrl)

            try {
                spannableS.setSpan(
                    clickableSpan,
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        return spannableS
    }

    /**
     * Returns at once; ss is handed to addFacebookMessageSpans without being touched here, and the
     * result arrives only through onSuccess.
     */
    fun getFacebookMessageSpannable(
        ctx: Context?,
        text: String,
        ss: SpannableStringBuilder,
        onSuccess: (SpannableStringBuilder) -> Unit
    ) {
        // Work runs on Dispatchers.IO in a new scope that is not kept anywhere, so nothing here
        // can cancel it. addFacebookMessageSpans calls onSuccess on that IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            addFacebookMessageSpans(
                text,
                ss,
                onSuccess,
                ctx
            )
        }
    }

    /**
     * Same detached IO launch as getFacebookMessageSpannable; this returns before
     * twitterMessageSpannable has run.
     */
    fun getTwitterMessageSpannable(
        ctx: Context?,
        conversation: ConversationModel,
        ss: SpannableStringBuilder,
        onSuccess: (SpannableStringBuilder) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            twitterMessageSpannable(
                conversation,
                ss,
                onSuccess,
                ctx
            )
        }
    }

    /**
     * Rewrites LinkedIn message markup into tagged text and returns it without setting any spans.
     * For example, "@[Jane](urn:li:person:a1)" becomes "<user_name> Jane </user_name>", and
     * "{hashtag|\#|dev}" becomes "#<hashtag>   dev   </hashtag>".
     */
    fun formatLinkedinMessages(
        context: Context,
        message: String
    ): String {

        // Group 1 lazily captures the display name inside the brackets. Group 2 limits the URN
        // kind to person, organization or sponsoredAccount, and the id may hold letters, digits,
        // '_', '-', '.', '/' and backslash. Mentions of any other URN kind are left as they are.
        val mentionRegex =
            "\\@\\[(.+?)\\]\\(urn:li:(person|organization|sponsoredAccount):[a-zA-Z0-9_\\-./\\\\]+\\)".toRegex()
        val mentionReplacedInput = mentionRegex.replace(message) { matchResult ->
            val nm = matchResult.groupValues[1]
            ("<user_name> $nm </user_name>")
        }

        // In the message text this matches a literal "{hashtag|\#|" and then the tag name up to
        // the first '}'.
        val hashTagRegex = "\\{hashtag\\|\\\\#\\|(.+?)\\}".toRegex()

        // Runs on the output of the mention pass, so both rewrites appear in the returned string.
        val hashTagReplacedInput = hashTagRegex.replace(mentionReplacedInput) { matchResult ->
            val hashtag = matchResult.groupValues[1]
            "#<hashtag>   $hashtag   </hashtag>"
        }

        return hashTagReplacedInput
    }

    /**
     * Strips the same markup down to display text, then colors the mentions, makes the hashtags
     * clickable and colored, and adds URL spans. For example, "@[Jane](urn:li:person:a1)
     * {hashtag|\#|dev}" becomes "Jane #dev". onSuccess is called synchronously on the caller's
     * thread.
     */
    fun getLinkedinMessagesSpannable(
        ctx: Context?,
        message: String,
        onSuccess: (SpannableStringBuilder) -> Unit
    ) {
        val mentionRegex =
            "\\@\\[(.+?)\\]\\(urn:li:(person|organization|sponsoredAccount):[a-zA-Z0-9_\\-./\\\\]+\\)".toRegex()
        val mentionReplacedInput = mentionRegex.replace(message) { matchResult ->
            matchResult.groupValues[1]
        }

        val hashTagRegex = "\\{hashtag\\|\\\\#\\|(.+?)\\}".toRegex()

        val hashTagReplacedInput = hashTagRegex.replace(mentionReplacedInput) { matchResult ->
            val nm = matchResult.groupValues[1]
            "#$nm"
        }

        val spannableStringBuilder = SpannableStringBuilder(hashTagReplacedInput)

        // Matches come from the original message, but positions are looked up with indexOf in the
        // rewritten text, so a display name repeated in the text always resolves to its first
        // occurrence.
        mentionRegex.findAll(message).forEach { matchResult ->
            val separatedValue = matchResult.groupValues[1]
            val startIndex = hashTagReplacedInput.indexOf(separatedValue)
            val endIndex = startIndex + separatedValue.length
            // ctx!! throws NullPointerException when ctx is null and the message has at least one
            // mention; a null ctx is tolerated only when no mention or hashtag is found.
            val color = ContextCompat.getColor(ctx!!, R.color.linkColorDefault)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        hashTagRegex.findAll(message).forEach { matchResult ->
            val separatedValue = matchResult.groupValues[1]
            // Include the leading '#' in the span
            val startIndex = hashTagReplacedInput.indexOf(separatedValue) - 1
            // Worked example: in "Jane #dev", indexOf("dev") is 6, so the start is 5 and the end
            // is 5 + 3 + 1 = 9, which covers exactly "#dev".
            val endIndex = startIndex + separatedValue.length + 1
            val clickableSpan = LinkedinMessagesHashtagSpan(
                ctx,
                separatedValue
            )
            // Both a clickable span and a color span cover the same hashtag range; the color span
            // is added separately from the click handling.
            spannableStringBuilder.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val color = ContextCompat.getColor(ctx!!, R.color.linkColorDefault)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val linkRegex = Patterns.WEB_URL
        val mLinkMatch = linkRegex.matcher(message)

        while (mLinkMatch.find()) {
            val indexStart = mLinkMatch.start()
            val indexEnd = mLinkMatch.end()

            val matchUrl = mLinkMatch.group()

            val link = LinkedinMessagesUrlSpan(ctx, matchUrl)

            // Out-of-range URL positions make setSpan throw; the exception is logged and the
            // remaining links are still processed.
            try {
                spannableStringBuilder.setSpan(
                    link,
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        onSuccess(spannableStringBuilder)
    }

    /**
     * Maps the UTF-8 byte range [beginUtf8, endUtf8) onto UTF-16 char indices by walking the
     * encoded bytes one code point at a time. It returns (-1, -1) when the range is out of bounds,
     * begins mid-character or is empty. For example, in "héllo" ('é' takes 2 bytes), bytes 3..6
     * map to chars (2, 5), which is "llo".
     */
    private fun utf8ByteRangeToCharRange(input: String, beginUtf8: Int, endUtf8: Int): Pair<Int, Int> {
        // Validate indices
        if (beginUtf8 < 0 || endUtf8 > input.toByteArray(Charset.forName("UTF-8")).size || beginUtf8 > endUtf8) {
            return Pair(-1, -1)
        }

        var startCharIdx = -1
        var endCharIdx = -1

        var byteCount = 0
        var charIdx = 0


        // Scan through string once to find our start/end positions
        val bytes = input.toByteArray(Charset.forName("UTF-8"))

        // The start is only recorded while byteCount is still below endUtf8, so begin == end never
        // sets startCharIdx and produces (-1, -1).
        while (byteCount < endUtf8 && charIdx < input.length) {
            // Found the start of our range
            if (byteCount == beginUtf8 && startCharIdx == -1) {
                startCharIdx = charIdx
            }

            // Calculate the UTF-8 byte length of the current code point
            val b = bytes[byteCount].toInt() and 0xFF
            // The lead byte gives the sequence length: 0xxxxxxx is 1, 110xxxxx is 2, 1110xxxx is 3
            // and 11110xxx is 4. A continuation or invalid byte counts as 1.
            val cpLen = when {
                b < 0x80 -> 1
                (b and 0xE0) == 0xC0 -> 2
                (b and 0xF0) == 0xE0 -> 3
                (b and 0xF8) == 0xF0 -> 4
                else -> 1
            }

            // UTF-8 character won't fit within range
            if (byteCount + cpLen > endUtf8) {
                endCharIdx = charIdx
                break
            }

            byteCount += cpLen
            charIdx++

            // Skip surrogate pairs
            if (charIdx < input.length && Character.isHighSurrogate(input[charIdx - 1])) {
                charIdx++
            }
        }

        // Range ends exactly on a character boundary
        if (byteCount == endUtf8 && endCharIdx == -1) {
            endCharIdx = charIdx
        }

        // Invalid range
        if (startCharIdx == -1 || endCharIdx == -1) {
            return Pair(-1, -1)
        }

        return Pair(startCharIdx, endCharIdx)
    }


    /**
     * If a failed byte conversion passes (-1, -1), setSpan throws; the exception is caught and
     * logged, so that URL simply gets no span.
     */
    private fun addClickableSpan(spannableStringBuilder: SpannableStringBuilder, context: Context, fullUrl: String, adjustedIndex: Int, adjustedEnd: Int) {
        try {
            spannableStringBuilder.setSpan(fullUrl.toClickableSpan(context), adjustedIndex, adjustedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            MLog.e("SPANNABLE", "$e")
        }
    }

     /**
      * Returns the conversion result as is, including the (-1, -1) failure pair.
      */
     private fun convertByteIndicesToCharRange(fullUrl: String, startIndex: Int, endIndex: Int): Pair<Int, Int> {
        val (adjustedIndex, adjustedEnd) = utf8ByteRangeToCharRange(fullUrl, startIndex, endIndex)
        return Pair(adjustedIndex, adjustedEnd)
    }



    /**
     * Entries whose startIndex or endIndex does not parse as an Int are skipped. onSuccess runs
     * once, synchronously, after all entries are processed.
     */
    fun getBlueSkyTextSpannable(context: Context, input : String,urls:ArrayList<BlueskyURL>, onSuccess : (SpannableStringBuilder) -> Unit){
        val spannableStringBuilder = SpannableStringBuilder(input)
        for (url in urls){
            // Bluesky facets give byte offsets into the UTF-8 text
            val startIndex = url.startIndex.toIntOrNull() ?: continue
            val endIndex = url.endIndex.toIntOrNull() ?: continue
            // Example: for input "é x.com", the facet bytes 3..8 map to chars 2..7, which is
            // "x.com".
            val range = convertByteIndicesToCharRange(input, startIndex, endIndex)
            if (range != null) {
                addClickableSpan(spannableStringBuilder, context, url.fullURL, range.first, range.second)
            }
        }


        onSuccess(spannableStringBuilder)
    }

    /**
     * Mutates and returns the caller's ss. Tag offsets and lengths are used directly as char
     * indices, while hashtag and URL ranges are found by matching post.message, so ss must hold
     * the same text as post.message. Spans may overlap, and all of them are kept.
     */
    fun getFacebookSpannable(ctx: Context?, post: Post, ss: Spannable): Spannable {
        for (tag in post.messageTags) {
            val indexStart = tag.offset
            // For example, an offset of 6 and a length of 4 give the range 6..10.
            val indexEnd = indexStart + tag.length

            val clickableSpan = FacebookSpannableMessageSpan(
                ctx,
                tag
            )

            try {
                ss.setSpan(
                    clickableSpan,
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        val mHashTagMatcher =
            Pattern.compile("(#|＃)([\\w]+)")
                .matcher(post.message)

        while (mHashTagMatcher.find()) {
            val hashTags = mHashTagMatcher.group()

            val clickableSpan = FacebookSpannableHashtagSpan(
                ctx,
                hashTags
            )

            try {
                ss.setSpan(
                    clickableSpan,
                    mHashTagMatcher.start(),
                    mHashTagMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        val mUrlMatcher = Patterns.WEB_URL.matcher(post.message)

        while (mUrlMatcher.find()) {
            val matchUrl = mUrlMatcher.group()

            val clickableSpan = FacebookSpannableLinkSpan(ctx, matchUrl)

            try {
                ss.setSpan(
                    clickableSpan,
                    mUrlMatcher.start(),
                    mUrlMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        return ss
    }

    /**
     * Counts user-perceived characters with the character BreakIterator. Each next() advances one
     * boundary until DONE, so an empty string gives 0, and "e" followed by a combining acute
     * accent gives 1 even though its length is 2.
     */
    fun countGraphemeClusters(input: String): Int {
        val breakIterator = BreakIterator.getCharacterInstance()
        breakIterator.setText(input)
        var count = 0
        while (breakIterator.next() != BreakIterator.DONE) {
            count++
        }
        return count
    }

    fun getTwitterSpannable(
        post: TwitterPost,
        ctx: Context?,
        ss: Spannable
    ): Spannable {
        for (mention in post.mentions) {
            val mentionSS = "@${mention.screen_name}"

            // Example: with full_text "Hi @Bob" and screen_name "bob", "@bob" is found at 3,
            // giving the span 3..7.
            val indexStart =
                post.full_text.lowercase(Locale.getDefault())
                    .indexOf(mentionSS.lowercase(Locale.getDefault()))
            val indexEnd = indexStart + mentionSS.length

            val clickableSpan = TwitterMentionSpan(
                ctx,
                mention
            )

            try {
                ss.setSpan(
                    clickableSpan,
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }


        val htPm =
            Pattern.compile("(#|＃)([\\w]+)")
                .matcher(post.full_text)

        while (htPm.find()) {
            val hashTags = htPm.group()

            val clickableSpan = TwitterHashtagSpan(
                ctx,
                hashTags
            )

            try {
                ss.setSpan(
                    clickableSpan,
                    htPm.start(),
                    htPm.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }


        post.urls.forEach {
            val x = it.display_url

            // The contains check ensures indexOf below never returns -1; a display_url that
            // appears twice only receives a span on its first occurrence.
            if (post.full_text.contains(x)) {
                val clickableSpan =
                    TwitterUrlSpan(
                        ctx,
                        post,
                        it.display_url
                    )

                try {
                    ss.setSpan(
                        clickableSpan,
                        post.full_text.indexOf(it.display_url),
                        post.full_text.indexOf(it.display_url) + it.display_url.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    MLog.e("SPANNABLE", "$e")
                }
            }
        }

        return ss
    }

    /**
     * Uses the same range-finding logic as getTwitterSpannable; only the span classes differ
     * (TwitterReply*).
     */
    fun getTwitterSpannableFromTwitterReply(
        post: TwitterPost,
        ctx: Context?,
        ss: Spannable
    ): Spannable {
        for (mention in post.mentions) {
            val mentionSS = "@${mention.screen_name}"

            val indexStart =
                post.full_text.lowercase(Locale.getDefault())
                    .indexOf(mentionSS.lowercase(Locale.getDefault()))
            val indexEnd = indexStart + mentionSS.length

            val clickableSpan = TwitterReplyMentionSpan(
                ctx,
                mention
            )

            try {
                ss.setSpan(
                    clickableSpan,
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }


        val htPm =
            Pattern.compile("(#|＃)([\\w]+)")
                .matcher(post.full_text)

        while (htPm.find()) {
            val hashTags = htPm.group()

            val clickableSpan = TwitterReplyHashtagSpan(
                ctx,
                hashTags
            )

            try {
                ss.setSpan(
                    clickableSpan,
                    htPm.start(),
                    htPm.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }
        post.urls.forEach {
            val x = it.display_url

            if (post.full_text.contains(x)) {
                val clickableSpan =
                    TwitterReplyUrlSpan(
                        ctx,
                        post,
                        it.display_url
                    )

                try {
                    ss.setSpan(
                        clickableSpan,
                        post.full_text.indexOf(it.display_url),
                        post.full_text.indexOf(it.display_url) + it.display_url.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    MLog.e("SPANNABLE", "$e")
                }
            }
        }

        return ss
    }

    fun getMastodonSpannable(
        post: MastodonPost,
        ctx: Context?,
        ss: Spannable
    ): Spannable {
        for (mention in post.mentions) {
            val mentionSS = "@${mention.username}"

            val indexStart =
                post.content.lowercase(Locale.getDefault())
                    .indexOf(mentionSS.lowercase(Locale.getDefault()))
            val indexEnd = indexStart + mentionSS.length

            // The span receives the "@username" text, not the mention model.
            val clickableSpan =
                MastodonMentionSpan(ctx, mentionSS)

            try {
                ss.setSpan(
                    clickableSpan,
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }


        val htPm =
            Pattern.compile("(#|＃)([\\w]+)")
                .matcher(post.content)

        while (htPm.find()) {
            val hashTags = htPm.group()

            val clickableSpan =
                MastodonHashtagSpan(ctx, hashTags)

            try {
                ss.setSpan(
                    clickableSpan,
                    htPm.start(),
                    htPm.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        val mUrlMatcher = Patterns.WEB_URL.matcher(post.content)

        while (mUrlMatcher.find()) {
            val matchUrl = mUrlMatcher.group()

            val clickableSpan =
                MastodonLinkSpan(ctx, matchUrl)

            try {
                ss.setSpan(
                    clickableSpan,
                    mUrlMatcher.start(),
                    mUrlMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        return ss
    }

    /**
     * Spans go on the caller's ss, using ranges found in post.comment. A mention with an empty
     * screen_name falls back to the profile_name of the first allowed channel with network
     * LINKEDIN_PAGE and type "2". If no channel matches, first() throws NoSuchElementException
     * outside any try block, and the exception leaves this method.
     */
    fun getLinkedInSpannable(
        post: LinkedInPost,
        brand: RBrand,
        ctx: Context?,
        ss: Spannable
    ): Spannable {
        for (mention in post.mentions) {
            val allowed = brand.allowed_channels
            val allowedChannels = allowed

            // A mention without a screen name refers to the brand's own LinkedIn page
            val screenName = mention.screen_name.takeIf { it.isNotEmpty() } ?: run {
                allowedChannels.filter {
                    it.network == NetworkObject.LINKEDIN_PAGE &&
                        it.type == "2"
                }.first().profile_name
            }

            // The search is for the bare name, without '@', and only its first occurrence is used.
            // A missing name gives -1, which makes setSpan throw; the exception is logged below.
            val indexStart = post.comment.lowercase(Locale.ROOT).indexOf(screenName.lowercase())
            val indexEnd = indexStart + screenName.length

            val clickableSpan =
                LinkedInMentionSpan(
                    ctx,
                    mention
                )

            try {
                ss.setSpan(
                    clickableSpan,
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }


        val htPm =
            Pattern.compile("(#|＃)([\\w]+)")
                .matcher(post.comment)

        while (htPm.find()) {
            val hashTags = htPm.group()

            val clickableSpan =
                LinkedInHashtagSpan(ctx, hashTags)

            try {
                ss.setSpan(
                    clickableSpan,
                    htPm.start(),
                    htPm.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        // Unlike mentions, URLs are matched by regex, so every occurrence in the comment gets its
        // own span.
        val mUrlMatcher = Patterns.WEB_URL.matcher(post.comment)

        while (mUrlMatcher.find()) {
            val matchUrl = mUrlMatcher.group()

            val clickableSpan =
                LinkedInUrlSpan(ctx, matchUrl)

            try {
                ss.setSpan(
                    clickableSpan,
                    mUrlMatcher.start(),
                    mUrlMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                MLog.e("SPANNABLE", "$e")
            }
        }

        return ss
    }
}
