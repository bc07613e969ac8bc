/*
 * String callback that hands a failed time slot request's client request id to the presenter.
 */
package com.zoho.zohosocial.compose.main.presenter

class TimeSlotFailureCallback(private val presenter: ComposePresenterImpl) : Function1<String, Unit> {

    override fun invoke(clientRequestId: String) {
        presenter.onTimeSlotFetchFailure(clientRequestId)
    }
}
