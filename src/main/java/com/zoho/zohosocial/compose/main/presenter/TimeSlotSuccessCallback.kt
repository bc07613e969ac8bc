/*
 * String callback that passes a fetched time slot string to presenter.onTimeSlotFetchSuccess.
 */
package com.zoho.zohosocial.compose.main.presenter

class TimeSlotSuccessCallback(private val presenter: ComposePresenterImpl) : Function1<String, Unit> {

    override fun invoke(timeSlot: String) {
        presenter.onTimeSlotFetchSuccess(timeSlot)
    }
}
