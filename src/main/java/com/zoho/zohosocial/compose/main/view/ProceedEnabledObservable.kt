/*
 * Property delegate for the compose screen's proceed-enabled flag: every assignment, even of an
 * unchanged value, posts the new value to the activity's UI thread as a
 * ComposeActivityProceedEnabledUpdate.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import kotlin.properties.ObservableProperty

internal class ProceedEnabledObservable(
    initialValue: Boolean,
    val activity: ComposeActivity,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(
        property: kotlin.reflect.KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        RunOnUiThread(activity).safely(
            ComposeActivityProceedEnabledUpdate(newValue, activity)
        )
    }
}
