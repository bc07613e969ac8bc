/*
 * Passes error, then errorType, to loadInsightFailure after casting receiver, which must be an
 * InsightsActivity.
 */
package com.zoho.zohosocial.insights.view


internal class PinterestInsightsFailureRef(private val receiver: Any) : (String, String) -> Unit {

    override fun invoke(error: String, errorType: String) {
        return (receiver as InsightsActivity).loadInsightFailure(error, errorType)
    }
}
