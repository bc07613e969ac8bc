package com.zoho.zohosocial.common.imagepreview

/**
 * Does nothing, like NoOpAction, but as a separate object.
 */
object NoOpAction2 : () -> Unit {
    override operator fun invoke() { /* empty implementation */ }
}
