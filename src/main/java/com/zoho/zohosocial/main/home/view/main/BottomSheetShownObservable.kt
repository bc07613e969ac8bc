package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BottomSheetShownObservable(
    initialValue: Boolean,
    private val activity: MainActivity
): ObservableProperty<Boolean>(initialValue) {

    /**
     * Runs on every assignment, even an unchanged one, and passes the new value to
     * BottomSheetFabToggle through RunOnUiThread.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        RunOnUiThread(activity).safely(BottomSheetFabToggle(newValue, activity))
    }
}
