/*
 * Callback that does nothing, for call sites that need a function with no arguments but have no
 * work to do.
 */
package com.zoho.zohosocial.main.home.view.main

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
