/*
 * A Boolean callback that stores its argument in the activity's isProceedEnabled flag.
 */
package com.zoho.zohosocial.compose.main.view

class ProceedButtonEnabler(val activity: ComposeActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.isProceedEnabled = value
    }
}
