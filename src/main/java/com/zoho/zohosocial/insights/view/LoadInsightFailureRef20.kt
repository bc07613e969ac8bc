package com.zoho.zohosocial.insights.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadInsightFailureRef20(private val receiver: Any) : (String, String) -> Unit {

    /**
     * Receiver must be an InsightsActivity; any other object makes invoke throw
     * ClassCastException.
     */
    override fun invoke(first: String, second: String) {
        return (receiver as InsightsActivity).loadInsightFailure(first, second)
    }
}
