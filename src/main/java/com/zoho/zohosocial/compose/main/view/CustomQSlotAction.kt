/*
 * Handles a story compose action that records the CustomQ analytics event and then asks the
 * presenter to publish to the given queue slot.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil

internal class CustomQSlotAction(
    private val activity: ComposeStoryActivity,
    private val slot: String,
) : () -> Unit {
    override fun invoke() {
        ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.CustomQ)
        // The slot string is passed as the scheduled time of the built post intent.
        activity.presenter.publishCustomQ(activity.getPostIntent(scheduledTime = slot))
    }
}
