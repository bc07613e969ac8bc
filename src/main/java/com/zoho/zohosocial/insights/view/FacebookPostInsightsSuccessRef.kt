/*
 * Forwards each InsightsCommon result to loadNewInsightsSuccess on the receiver, which must be an
 * InsightsActivity or the cast throws.
 */
package com.zoho.zohosocial.insights.view

import com.zoho.zohosocial.insights.model.InsightsCommon

internal class FacebookPostInsightsSuccessRef(private val receiver: Any?) : Function1<InsightsCommon, kotlin.Unit> {

    override fun invoke(insights: InsightsCommon): kotlin.Unit {
        return (receiver as InsightsActivity).loadNewInsightsSuccess(insights)
    }
}
