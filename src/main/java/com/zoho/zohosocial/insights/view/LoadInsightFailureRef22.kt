package com.zoho.zohosocial.insights.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadInsightFailureRef22(private val receiver: Any) : (String, String) -> Unit {

    /**
     * Receiver must be an InsightsActivity; invoke casts it and forwards both strings in order.
     */
    override fun invoke(first: String, second: String) {
        return (receiver as InsightsActivity).loadInsightFailure(first, second)
    }
}
