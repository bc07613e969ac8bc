package com.zoho.zohosocial.compose.main.view

/**
 * Shared callback that does nothing when invoked.
 */
internal object NoOpAction : () -> Unit {

    override fun invoke() {
        // No-op
    }
}
