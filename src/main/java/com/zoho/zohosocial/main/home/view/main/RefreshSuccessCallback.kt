/*
 * Callable that reports a successful refresh to MainActivity.onRefreshSuccess.
 */
package com.zoho.zohosocial.main.home.view.main

internal class RefreshSuccessCallback(
    private val activity: MainActivity
): () -> Unit {

    override fun invoke() {
        activity.onRefreshSuccess()
    }
}
