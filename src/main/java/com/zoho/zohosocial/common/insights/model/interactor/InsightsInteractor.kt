/*
 * Declares the per-network insights fetch contract; each call takes optional post identifiers,
 * which default to null, and hands the resulting Insights to onSuccess, with no failure callback.
 */
package com.zoho.zohosocial.common.insights.model.interactor

import com.zoho.zohosocial.common.insights.model.Insights

interface InsightsInteractor {
    fun fetchFacebookInsightsData(facebook_post_id:String? = null, onSuccess: (Insights) -> Unit)
    fun fetchTwitterInsightsData(twitter_post_id:String? = null, retweet_count:String? = null, onSuccess: (Insights) -> Unit)
    fun fetchInstagramInsightsData(instagram_post_id:String? = null, onSuccess: (Insights) -> Unit)
    fun fetchLinkedinInsightsData(linkedin_post_id:String? = null, updateKey:String? = null, onSuccess: (Insights) -> Unit)
}
