/*
 * Splits the text on spaces and sorts URL-like words into new ones and ones already among the
 * contract's URL map values. After the last word it shortens the new ones, reporting to the
 * contract's update callbacks, or, if there are only existing ones, just refreshes the text area.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.twitter.twittertext.Regex
import com.zoho.zohosocial.common.utils.data.MLog

internal suspend fun checkIfLinkExistsToShortenCoroutine(text: String, presenter: ComposePresenterImpl) {
    MLog.e("HERE", "HERE")
    val urlString = text.trim().replace("\n", " ")
    val urlList: ArrayList<String> = ArrayList()
    val existingUrls: ArrayList<String> = ArrayList()

    // search for urls and shorten only non available url's
    urlString.split(" ").forEachIndexed { index, _url ->
        val url = _url.replace("®", "%C2%AE")

        // Words containing the listed shortener domains are excluded, so already shortened links
        // are not sent again.
        if (Regex.VALID_URL.matcher(url).matches() &&
            !url.contains("http://social.shortener.example/") &&
            !url.contains("https://zurl.co/") &&
            !url.contains("bit.ly") &&
            !presenter.contract.getURLMap().values.contains(url)
        ) {
            urlList.add(url.replace("\n", ""))
        } else if (presenter.contract.getURLMap().values.contains(url)) {
            existingUrls.add(url.replace("\n", ""))
        }

        // The final step runs inside the last iteration; empty text still splits into one empty
        // word, so it runs once.
        if (index == urlString.split(" ").size - 1) {
            MLog.e("checkIfLinkExistsToShorten", "checkIfLinkExistsToShorten URL List -> $urlList && existing $existingUrls")
            if (urlList.isNotEmpty()) {
                presenter.isShorteningLink = true
                presenter.shortenLink(urlList, presenter.contract::updateLinksInTextArea, presenter.contract::updateLinksInTextAreaFailure)
            } else if (existingUrls.size > 0) {
                presenter.contract.updateLinksInTextArea()
            }
        }
    }
}
