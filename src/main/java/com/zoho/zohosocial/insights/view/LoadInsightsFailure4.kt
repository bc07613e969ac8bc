package com.zoho.zohosocial.insights.view

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A two-argument function passing both strings, in order, to receiver's loadInsightFailure. The
 * receiver must be an InsightsActivity.
 */
internal class LoadInsightsFailure4(private val receiver: Any?) : Function2<String, String, kotlin.Unit> {

    override fun invoke(p1: String, p2: String): kotlin.Unit {
        return (receiver as InsightsActivity).loadInsightFailure(p1,p2)
    }


}
