/*
 * Callback object that forwards an error string unchanged to the presenter's getBrandFailure.
 */
package com.zoho.zohosocial.compose.main.presenter

private class ComposeStoryPresenterImplOnBrandFailure(private val presenter: ComposeStoryPresenterImpl) :
    Function1<String, Unit> {
    override fun invoke(error: String) {
        presenter.getBrandFailure(error)
    }
}
