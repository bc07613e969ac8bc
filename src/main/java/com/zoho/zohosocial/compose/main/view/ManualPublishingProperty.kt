/*
 * Property delegate whose afterChange runs on every assignment, including one that repeats the
 * current value, and forwards the new value to setManualPublishingMode.
 */
package com.zoho.zohosocial.compose.main.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ManualPublishingProperty(
    initialValue: Boolean,
    private val activity: ComposeStoryActivity
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        activity.setManualPublishingMode(newValue)
    }
}
