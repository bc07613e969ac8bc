/*
 * Actions a base screen provides: loading dialog, permission setup, and logout prompt.
 */
package com.zoho.zohosocial.base

internal interface ZSBaseAction {
    fun showLoadingDialog(message: String)
    fun setupPermissions(doSomething: () -> Unit)
    fun hideLoadingDialog()
    fun logoutUserWithPrompt(title: String = "",errorMessage: String = "",isCancellable: Boolean = true)
}
