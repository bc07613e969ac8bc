/*
 * Mirrors the interactor's four fetch signatures for the presenter layer, so a view can request
 * Facebook, Twitter, Instagram or LinkedIn insights and get them back through onSuccess.
 */
package com.zoho.zohosocial.common.insights.presenter

import com.zoho.zohosocial.common.insights.model.Insights

interface InsightsPresenter {

    fun fetchFacebookInsightsData(facebook_post_id:String? = null, onSuccess: (Insights) -> Unit)
    fun fetchTwitterInsightsData(twitter_post_id:String? = null, retweet_count:String? = null, onSuccess: (Insights) -> Unit)
    fun fetchInstagramInsightsData(instagram_post_id:String? = null, onSuccess: (Insights) -> Unit)
    fun fetchLinkedinInsightsData(linkedin_post_id:String? = null, updateKey:String? = null, onSuccess: (Insights) -> Unit)
}
