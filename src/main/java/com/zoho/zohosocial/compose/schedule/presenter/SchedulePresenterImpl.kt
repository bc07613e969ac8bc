/*
 * Forwards each schedule presenter call to a ScheduleInteractorImpl that it builds with itself.
 * The only extra step is showing progress before the scheduled-dates request.
 */
package com.zoho.zohosocial.compose.schedule.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.schedule.interactor.ScheduleInteractorImpl
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.compose.schedule.view.ScheduleContract

class SchedulePresenterImpl(var view: ScheduleContract) : SchedulePresenter {

    /**
     * The interactor is handed this presenter, so the two refer to each other. The view
     * constructor property is already assigned when this initializer runs.
     */
    val scheduleInteractor: ScheduleInteractorImpl = ScheduleInteractorImpl(this)

    override fun getCurrentBrand(brand_id: String): RBrand {
        return scheduleInteractor.getCurrentBrand(brand_id)
    }

    override fun getCurrentBrandId(): String {
        return scheduleInteractor.getCurrentBrandId()
    }

    override fun schedulePost() {
        scheduleInteractor.schedulePost()
    }

    /**
     * The view's context must be a ScheduleActivity, or the cast throws before any request starts.
     * The callbacks pass to the interactor unchanged, and this method never hides the progress
     * itself.
     */
    override fun fetchScheduledDates(
        compose: ComposeContent,
        start_time: String,
        end_time: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        (view.getMyContext() as ScheduleActivity).showProgress()
        scheduleInteractor.fetchScheduledDates(compose, start_time,end_time,onSuccess,onFailure)
    }
}
