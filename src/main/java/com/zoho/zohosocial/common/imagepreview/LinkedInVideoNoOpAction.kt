package com.zoho.zohosocial.common.imagepreview

/**
 * Token-failure callback of the LinkedIn video page: does nothing.
 */
object LinkedInVideoNoOpAction : () -> Unit {
    override operator fun invoke() { /* empty implementation */ }
}
