/*
 * When invoked, sets the compose button from the stored flag: true hides it and false shows it.
 */
package com.zoho.zohosocial.main.home.view.main

internal class BottomSheetFabToggle(
    private val newValue: Boolean,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        if (newValue) {

            activity.hideComposeFab()
        } else
            activity.showComposeFab()
    }
}
