package com.zoho.zohosocial.common.imagepreview

/**
 * Callback that does nothing, for callers needing a () -> Unit.
 */
object NoOpAction : () -> Unit {
    override operator fun invoke() { /* empty implementation */ }
}
