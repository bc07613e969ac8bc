/*
 * A Boolean property delegate that shows or hides link progress after each assignment, based on
 * impl.isImagesLoading rather than on the old or new value.
 */
package com.zoho.zohosocial.compose.main.presenter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

private class ComposeStoryPresenterImplLinkProgressObservable(
    initialValue: Boolean,
    private val impl: ComposeStoryPresenterImpl
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (impl.isImagesLoading) {
            impl.contract.showLinkProgress()
        } else {
            impl.contract.hideLinkProgress()
        }
    }
}
