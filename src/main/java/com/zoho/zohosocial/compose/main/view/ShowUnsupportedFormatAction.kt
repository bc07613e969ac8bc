/*
 * Opens an UnsupportedFormatDialog over the given activity when invoked.
 */
package com.zoho.zohosocial.compose.main.view

internal class ShowUnsupportedFormatAction(
    private val activity: ComposeStoryActivity
) : () -> Unit {

    override fun invoke() {
        UnsupportedFormatDialog(activity).show()
    }
}
