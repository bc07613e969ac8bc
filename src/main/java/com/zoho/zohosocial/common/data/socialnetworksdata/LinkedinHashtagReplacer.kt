/*
 * Regex replacement that rewrites each match as "#" plus its first capture group.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import kotlin.text.MatchResult

object LinkedinHashtagReplacer : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence = "#${matchResult.groupValues[1]}"
}
