/*
 * Finds the first word of the composed text, with mention tag info removed, that matches the URL
 * pattern, and records on the presenter whether a link exists. It then either starts a link
 * preview fetch or passes the text on to the shortening check.
 */
package com.zoho.zohosocial.compose.main.presenter

import android.text.SpannableStringBuilder

import com.twitter.twittertext.Regex
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.mention.MentionUtil

internal suspend fun checkIfLinkExistsCoroutine(editable: SpannableStringBuilder, presenter: ComposePresenterImpl) {
    var url = ""
    val urlstring: String = MentionUtil.removeTagInfoFromOriginalText(editable)
    MLog.e("checkIfLinkExists", "checkIfLinkExists $urlstring")

    // search for url like string by splitting space and
    // get only first link to show preview in linkDescriptionLayout
    for (word in urlstring.trim().replace("\n", " ").split(" ")) {
        // The registered sign is percent-encoded only for matching; the stored url keeps the raw
        // word.
        val arg = word.replace("®", "%C2%AE")
        MLog.e("URL1", arg)
        if (Regex.VALID_URL.matcher(arg).matches()) {
            MLog.e("URL2", word)
            url = word.replace("\n", "")
            presenter.isLinkAvailable = true
            presenter.isShortenLinkEnabled = true
            break
        }
        // Only non-matching words reach here, so if no word matches, isLinkAvailable ends false,
        // even for empty text.
        presenter.isLinkAvailable = false
    }

    if (!presenter.IS_LINK_CLOSED) {
        // A preview is fetched only when the container is empty and no fetch is running; otherwise
        // an existing link goes to shortening.
        if (presenter.contract.isLinkContainerEmpty() && !presenter.isLinkLoading && presenter.isLinkAvailable) {
            presenter.isLinkLoading = true
            presenter.isFetchingLinkDescription = true
            MLog.e("Link Preview", "Text Crawler Called URL is $url")
            presenter.getLinkDescription(url, presenter.contract::updateLinkModel, presenter.contract::updateLinkModelFailure)
        } else if (presenter.isLinkAvailable) {
            presenter.checkIfLinkExistsToShorten(urlstring)
        }
    } else {
        presenter.checkIfLinkExistsToShorten(urlstring)
    }
}
