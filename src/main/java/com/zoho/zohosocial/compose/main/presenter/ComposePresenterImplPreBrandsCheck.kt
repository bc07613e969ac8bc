/*
 * Module-internal wrapper that returns checkBrands() directly, taking no arguments and adding no
 * logic.
 */
package com.zoho.zohosocial.compose.main.presenter

internal fun ComposePresenterImpl.preBrandsCheck(): Boolean {
    return checkBrands()
}
