/*
 * Delegates the failure message and its type to loadInsightFailure after casting receiver to
 * InsightsActivity.
 */
package com.zoho.zohosocial.insights.view


internal class MastodonInsightsFailureRef(private val receiver: Any) : (String, String) -> Unit {

    override fun invoke(error: String, errorType: String) {
        return (receiver as InsightsActivity).loadInsightFailure(error, errorType)
    }
}
