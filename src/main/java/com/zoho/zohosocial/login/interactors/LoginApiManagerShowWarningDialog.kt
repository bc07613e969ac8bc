/*
 * Signs out through a new LoginApiManager built from this manager's context.
 */
package com.zoho.zohosocial.login.interactors

internal suspend fun LoginApiManager.signOutFromWarningDialog() {
    LoginApiManager(context).signOut()
}
