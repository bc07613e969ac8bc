/*
 * Declares one no-argument callback, nextPage, that implementers must provide.
 */
package com.zoho.zohosocial.login.view

interface GettingReadyContract {
    fun nextPage()
}
