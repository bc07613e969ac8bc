/*
 * Delegated Boolean property that copies each assigned value, changed or not, into
 * presenter.isLoading after the assignment.
 */
package com.zoho.zohosocial.compose.main.presenter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ImagesLoadingProperty(initialValue: Boolean, private val presenter: ComposePresenterImpl) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        presenter.isLoading = newValue
    }
}
