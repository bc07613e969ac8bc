/*
 * Requests an SSO token for the given user from the SSO app named in IAMConfig, asking for MFA
 * setup, profile and contact-photo scopes.
 */
package com.zoho.accounts.zohoaccounts

internal fun AccountsHandler.fetchSsoToken(ssoUserData: UserData): IAMToken {
    return getSSOTokenFromSSOKit(
        ssoUserData, false,
        "AaaServer.mfaSetup.CREATE,AaaServer.mfaSetup.UPDATE,AaaServer.profile.UPDATE,zohocontacts.userphoto.READ,AaaServer.profile.READ",
        false,
        IAMConfig.getInstance().getSsoPackageName(), false
    )
}
