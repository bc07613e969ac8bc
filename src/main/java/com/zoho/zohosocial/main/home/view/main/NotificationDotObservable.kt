/*
 * Observable Boolean delegate that passes each assigned value, even an unchanged one, to
 * MainActivity.showNotificationDot.
 */
package com.zoho.zohosocial.main.home.view.main

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NotificationDotObservable(
    initialValue: Boolean,
    private val activity: MainActivity
): ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        activity.showNotificationDot(newValue)
    }
}
