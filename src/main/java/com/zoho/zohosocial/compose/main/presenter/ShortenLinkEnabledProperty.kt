/*
 * Delegated Boolean property that passes every assigned value, even an unchanged one, to
 * setShortenLinkEnabledState on the presenter's contract.
 */
package com.zoho.zohosocial.compose.main.presenter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ShortenLinkEnabledProperty(initialValue: Boolean, private val presenter: ComposePresenterImpl) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        presenter.contract.setShortenLinkEnabledState(newValue)
    }
}
