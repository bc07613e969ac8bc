/*
 * Used as a Regex.replace transform: each match is replaced by its first capture group, which the
 * pattern must define.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import kotlin.text.MatchResult

internal object LinkedinMentionTextFormatter : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        return matchResult.groupValues[1]
    }
}
