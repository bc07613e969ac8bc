/*
 * Callable that forwards a brand-loading error message to the presenter's getBrandFailure.
 */
package com.zoho.zohosocial.compose.main.presenter

class BrandFailureReference(private val presenter: ComposePresenterImpl) : ((String) -> Unit) {
    override fun invoke(t: String) {
        presenter.getBrandFailure(t)
    }

}
