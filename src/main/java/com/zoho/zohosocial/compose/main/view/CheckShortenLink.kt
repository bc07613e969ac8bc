package com.zoho.zohosocial.compose.main.view

/**
 * This method is used to check the LinkExist to be shortened
 */
fun ComposeActivity.checkShortenLinkExists() {
    // Sends the whole content as text, and the presenter decides which links qualify.
    presenter.checkIfLinkExistsToShorten(this.content.toString())
}
