/*
 * Attaches clickable spans to a caller-supplied builder for a Twitter conversation message.
 * Mention and URL spans come from the model's lists, and hashtag spans from a regex scan of the
 * text. Offsets are computed on item.message but applied to itemName, so both must hold the same
 * text. A span that fails to place is logged and skipped, and then onSuccess receives the builder.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.messages.model.ConversationModel

import java.util.Locale
import java.util.regex.Pattern

fun twitterMessageSpannable(
    item: ConversationModel,
    itemName: SpannableStringBuilder,
    onSuccess: (SpannableStringBuilder) -> Unit,
    ctx:Context?) {
    item.mentions.forEach {
        val tagMention = "@" + it.screen_name
        val currentMsg = item.message
        // Both sides are lowercased so matching ignores case, and only the first occurrence gets a
        // span; a mention absent from the text gives -1, which setSpan rejects into the catch
        // below.
        val currentMsgLowerCase = currentMsg.lowercase(Locale.getDefault())
        val currentTagUpperCase = tagMention.lowercase(Locale.getDefault())
        val indexOfTagMention = currentMsgLowerCase.indexOf(currentTagUpperCase)
        val mentionClickSpan = TwitterMentionSpan(ctx,it)
        try {
            itemName.setSpan(
                mentionClickSpan,
                indexOfTagMention,
                (indexOfTagMention + tagMention.length),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        catch (e:Exception)
        {
            MLog.e("SPANNABLE",e.toString())
        }
    }

    // Hashtags start with either an ASCII or a full-width number sign
    val matchTagsPattern = Pattern.compile("(#|＃)([\\w]+)")
    val matcher = matchTagsPattern.matcher(item.message)
    // For "#kotlin_1 rocks" the match is "#kotlin_1" from 0 to 9, so the sign is inside the span
    // and is passed on in tagText.
    while (matcher.find()) {
        val tagText = matcher.group()
        val tagClickSpan = TwitterHashtagSpan(ctx,tagText)
        try {
            itemName.setSpan(
                tagClickSpan,
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        catch (e:Exception)
        {
            MLog.e("SPANNABLE",e.toString())
        }
    }


    item.urls.forEach {
        // This check keeps indexOf below from returning -1, and again only the first occurrence is
        // linked.
        if(item.message.contains(it.display_url)) {
            val displayText = it.display_url
            val urlClickSpan =
                TwitterLinkSpan(ctx,item,displayText)
            try {
                itemName.setSpan(
                    urlClickSpan,
                    item.message.indexOf(displayText),
                    item.message.indexOf(displayText) + displayText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            catch (e:Exception)
            {
                MLog.e("SPANNABLE",e.toString())
            }
        }
    }

    // Called on the calling thread once all three passes have finished.
    onSuccess(itemName)
}
