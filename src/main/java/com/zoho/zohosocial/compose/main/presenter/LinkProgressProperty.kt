/*
 * Delegated Boolean property whose every assignment re-reads the presenter's image,
 * link-shortening and link-description flags, then shows or hides the link progress to match.
 */
package com.zoho.zohosocial.compose.main.presenter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LinkProgressProperty(initialValue: Boolean, private val presenter: ComposePresenterImpl) :
    ObservableProperty<Boolean>(initialValue) {

    /**
     * newValue is not read; for example, setting this to false while isShorteningLink is still
     * true keeps the progress shown.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Progress stays visible while any link or image work is still running
        (presenter.isImagesLoading || presenter.isShorteningLink || presenter.isFetchingLinkDescription)
            .also {
                if (it)
                    presenter.contract.showLinkProgress()
                else
                    presenter.contract.hideLinkProgress()
            }
    }
}
