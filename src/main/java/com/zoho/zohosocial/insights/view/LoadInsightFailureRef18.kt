package com.zoho.zohosocial.insights.view

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Receiver must be an InsightsActivity; any other object makes invoke throw ClassCastException.
 */
internal class LoadInsightFailureRef18(receiver: Any) : FunctionReferenceImpl(2, receiver, InsightsActivity::class.java, "loadInsightFailure", "loadInsightFailure(Ljava/lang/String;Ljava/lang/String;)V", 0), (String, String) -> Unit {

    override fun invoke(first: String, second: String) {
        return (receiver as InsightsActivity).loadInsightFailure(first, second)
    }
}
