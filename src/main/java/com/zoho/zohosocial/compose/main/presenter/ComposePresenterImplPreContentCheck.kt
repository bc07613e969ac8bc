/*
 * Hands the text and image count to checkIfValidContent and returns its Boolean unchanged.
 */
package com.zoho.zohosocial.compose.main.presenter

internal fun ComposePresenterImpl.preContentCheck(text: CharSequence, imagesSize: Int): Boolean {
    return checkIfValidContent(text, imagesSize)
}
