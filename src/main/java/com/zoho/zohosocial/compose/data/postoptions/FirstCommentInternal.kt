/*
 * Holds first comment text with its hashtag and mention counts, defaulting empty and zero.
 */
package com.zoho.zohosocial.compose.data.postoptions

data class FirstCommentInternal(
    var firstComment: String = "",
    var hashtagCount: Int = 0,
    var mentionCount: Int = 0
)
