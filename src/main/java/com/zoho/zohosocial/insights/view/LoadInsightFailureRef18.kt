package com.zoho.zohosocial.insights.view

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Receiver must be an InsightsActivity; any other object makes invoke throw ClassCastException.
 */
internal class LoadInsightFailureRef18(private val receiver: Any) : (String, String) -> Unit {

    override fun invoke(first: String, second: String) {
        return (receiver as InsightsActivity).loadInsightFailure(first, second)
    }
}
