package com.zoho.zohosocial.compose.main.presenter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

private class ComposeStoryPresenterImplLoadingObservable(
    initialValue: Boolean,
    private val impl: ComposeStoryPresenterImpl
) : ObservableProperty<Boolean>(initialValue) {
    /**
     * Runs after every assignment, even of an unchanged value; both values go unused.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        impl.isLoading = impl.isLoading
    }
}
