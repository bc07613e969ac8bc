/*
 * Regex replacement that swaps each whole match for its first capture group.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import kotlin.text.MatchResult

object LinkedinFormattedMessageReplacer : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence =
        matchResult.groupValues[1]
}
