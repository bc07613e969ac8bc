package com.zoho.zohosocial.compose.main.view

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil

/**
 * Reusable callback that performs UI actions to publish posts in the
 * selected custom queue slot during scheduling
 *
 */
class CustomQSlotPublishAction(private val activity: ComposeActivity, private val slot: String) :
    () -> Unit {

    /**
     * Invoked when publishing to the selected custom queue slot is triggered.
     */
    override fun invoke() {
        // The analytics event is recorded before publishing, and the chosen slot is passed into
        // the post intent.
        ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.CustomQ)
        activity.presenter.publishCustomQ(activity.getPostIntent(time = slot))
    }
}
