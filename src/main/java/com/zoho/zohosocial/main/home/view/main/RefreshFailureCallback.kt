/*
 * Ignores the error it receives and calls MainActivity.onRefreshFailure with an empty string.
 */
package com.zoho.zohosocial.main.home.view.main

internal class RefreshFailureCallback(
    private val activity: MainActivity
): (Any) -> Unit {

    override fun invoke(error: Any) {
        activity.onRefreshFailure("")
    }
}
