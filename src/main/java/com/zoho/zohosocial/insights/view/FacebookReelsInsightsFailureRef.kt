/*
 * Sends both failure strings to loadInsightFailure; receiver must be a non-null InsightsActivity,
 * or the cast throws.
 */
package com.zoho.zohosocial.insights.view


internal class FacebookReelsInsightsFailureRef(private val receiver: Any?) : Function2<String, String, kotlin.Unit> {

    override fun invoke(error: String, errorType: String): kotlin.Unit {
        return (receiver as InsightsActivity).loadInsightFailure(error,errorType)
    }
}
