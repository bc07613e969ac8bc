/*
 * Resolves a shortened Twitter display link to its expanded URL from the conversation and opens it
 * with ACTION_VIEW.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.zoho.zohosocial.main.messages.model.ConversationModel

import kotlin.jvm.internal.Ref

internal class TwitterLinkClickAction(private val conversation: ConversationModel, private val linkUrl: String, private val expandedUrl: Ref.ObjectRef<String>, private val ctx: Context?): () -> Unit {
    override fun invoke() {
        try {
            // The loop checks every entry without stopping, so if several display_url values equal
            // linkUrl the last one wins. With no match, expandedUrl keeps the value the caller
            // set.
            conversation.urls.forEach {
                if (it.display_url == linkUrl) {
                    expandedUrl.element = it.expanded_url
                }
            }
            val uri = Uri.parse("${if (expandedUrl.element.toString().startsWith("http://",true)||expandedUrl.element.toString().startsWith("https://",true))expandedUrl.element else "https://${expandedUrl.element}"}")
            val intent = Intent(Intent.ACTION_VIEW,uri)
            ctx?.startActivity(intent)
        }catch (exception: Exception) {}
    }
}
