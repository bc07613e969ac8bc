/*
 * Calls loadInsightFailure with error and errorType; a receiver that is not an InsightsActivity
 * fails the cast.
 */
package com.zoho.zohosocial.insights.view


internal class InstagramStoryInsightsFailureRef(private val receiver: Any) : (String, String) -> Unit {

    override fun invoke(error: String, errorType: String) {
        return (receiver as InsightsActivity).loadInsightFailure(error, errorType)
    }
}
