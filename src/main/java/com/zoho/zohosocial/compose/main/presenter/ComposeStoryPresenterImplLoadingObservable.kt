package com.zoho.zohosocial.compose.main.presenter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

private class ComposeStoryPresenterImplLoadingObservable(
    initialValue: Boolean,
    private val impl: ComposeStoryPresenterImpl
) : ObservableProperty<Boolean>(initialValue) {
    /**
     * Forwards every assignment to isLoading, including repeats of the same value.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        impl.isLoading = newValue
    }
}
