/*
 * Delegated Boolean property that calls setReelsSelectedState only when the assigned value
 * differs, so assigning the same value again makes no contract call.
 */
package com.zoho.zohosocial.compose.main.presenter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReelsSelectedProperty(initialValue: Boolean, private val presenter: ComposePresenterImpl) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue)
            presenter.contract.setReelsSelectedState(newValue)
    }
}
