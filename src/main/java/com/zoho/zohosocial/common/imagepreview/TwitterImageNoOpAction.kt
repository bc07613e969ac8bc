package com.zoho.zohosocial.common.imagepreview

/**
 * Token-failure callback of the Twitter image page: does nothing.
 */
object TwitterImageNoOpAction : () -> Unit {
    override operator fun invoke() { /* empty implementation */ }
}
