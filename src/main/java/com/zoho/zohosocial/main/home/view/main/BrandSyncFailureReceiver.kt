/*
 * Function object that passes any brand-sync error unchanged to MainActivity.brandSyncFailure.
 */
package com.zoho.zohosocial.main.home.view.main

internal class BrandSyncFailureReceiver(
    private val receiver: MainActivity
): (Any) -> Unit{

    override fun invoke(error: Any) {
        receiver.brandSyncFailure(error)
    }
}
