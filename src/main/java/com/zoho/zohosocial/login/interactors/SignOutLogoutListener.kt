package com.zoho.zohosocial.login.interactors

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK

/**
 * Hands the sign-in SDK's logout result to SignOutLogoutSuccess or SignOutLogoutFailed, after the
 * loading dialog is closed.
 */
internal class SignOutLogoutListener(private val manager: LoginApiManager) : IAMOAuth2SDK.OnLogoutListener {
    override fun onLogoutSuccess() {
        manager.hideLoadingDialog()
        SignOutLogoutSuccess(manager).invoke()
    }

    override fun onLogoutFailed() {
        manager.hideLoadingDialog()
        SignOutLogoutFailed(manager).invoke()
    }
}
