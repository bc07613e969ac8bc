/*
 * Used as a Regex.replace transform: a match whose first group is "kotlin" becomes "#kotlin".
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import kotlin.text.MatchResult

internal object LinkedinMessagesHashtagFormatter : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        return "#${matchResult.groupValues[1]}"
    }
}
