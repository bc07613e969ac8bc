package com.zoho.zohosocial.common.imagepreview

/**
 * Token-failure callback of the LinkedIn image page: does nothing.
 */
object LinkedInImageNoOpAction : () -> Unit {
    override operator fun invoke() { /* empty implementation */ }
}
