/*
 * When invoked, it only sends the manager to its dead-end page.
 */
package com.zoho.zohosocial.login.interactors

internal class FetchBrandsDeadEndAction(private val manager: LoginApiManager) : () -> Unit {
    override fun invoke() {
        manager.showDeadEndPage()
    }
}
