/*
 * Callback object that forwards an error string to the presenter's onTimeSlotFetchFailure.
 */
package com.zoho.zohosocial.compose.main.presenter

private class ComposeStoryPresenterImplOnTimeSlotFetchFailure(private val presenter: ComposeStoryPresenterImpl) :
    Function1<String, Unit> {
    override fun invoke(error: String) {
        presenter.onTimeSlotFetchFailure(error)
    }
}
