/*
 * Passes loaded Bluesky insights to InsightsActivity.loadNewInsightsSuccess as a plain
 * one-argument function.
 */
package com.zoho.zohosocial.insights.view

import com.zoho.zohosocial.insights.model.InsightsCommon

internal class BlueskyInsightsSuccessRef(private val receiver: Any) : (InsightsCommon) -> Unit {

    override fun invoke(insights: InsightsCommon) {
        // The cast throws unless the receiver is an InsightsActivity.
        return (receiver as InsightsActivity).loadNewInsightsSuccess(insights)
    }
}
