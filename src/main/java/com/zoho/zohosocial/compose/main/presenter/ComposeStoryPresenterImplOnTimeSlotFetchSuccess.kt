/*
 * Callback object that forwards the raw response string to the presenter's onTimeSlotFetchSuccess.
 */
package com.zoho.zohosocial.compose.main.presenter

private class ComposeStoryPresenterImplOnTimeSlotFetchSuccess(private val presenter: ComposeStoryPresenterImpl) :
    Function1<String, Unit> {
    override fun invoke(response: String) {
        presenter.onTimeSlotFetchSuccess(response)
    }
}
