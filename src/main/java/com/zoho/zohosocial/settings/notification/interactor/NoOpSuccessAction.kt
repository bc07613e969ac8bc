/*
 * A success callback that does nothing, for callers that need a no-argument action.
 */
package com.zoho.zohosocial.settings.notification.interactor

class NoOpSuccessAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
