/*
 * Module-internal wrapper that returns checkPermissions() directly, taking no arguments and adding
 * no steps.
 */
package com.zoho.zohosocial.compose.main.presenter

internal fun ComposePresenterImpl.prePermissionsCheck(): Boolean {
    return checkPermissions()
}
