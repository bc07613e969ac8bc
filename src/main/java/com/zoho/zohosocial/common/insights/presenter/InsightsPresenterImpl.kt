/*
 * Forwards every insights request unchanged to a single interactor, passing the caller's
 * identifiers and onSuccess callback straight through, so results reach the caller directly from
 * the interactor.
 */
package com.zoho.zohosocial.common.insights.presenter

import android.content.Context

import com.zoho.zohosocial.common.insights.model.Insights
import com.zoho.zohosocial.common.insights.model.interactor.InsightsInteractorImpl

class InsightsPresenterImpl(var context: Context) : InsightsPresenter {


    /**
     * Built on the first fetch call and reused afterwards, using whatever context the presenter
     * held at that moment.
     */
    private val insightsInteractor: InsightsInteractorImpl by lazy {
        InsightsInteractorImpl(context)
    }

    /**
     * Overrides inherit the interface defaults, so post ids may be omitted here too.
     */
    override fun fetchFacebookInsightsData(facebook_post_id: String?, onSuccess: (Insights) -> Unit) {
        insightsInteractor.fetchFacebookInsightsData(facebook_post_id,onSuccess)
    }

    override fun fetchTwitterInsightsData(twitter_post_id: String?, retweet_count:String?, onSuccess: (Insights) -> Unit) {
        insightsInteractor.fetchTwitterInsightsData(twitter_post_id, retweet_count,onSuccess)
    }

    override fun fetchInstagramInsightsData(instagram_post_id: String?, onSuccess: (Insights) -> Unit) {
        insightsInteractor.fetchInstagramInsightsData(instagram_post_id,onSuccess)
    }

    override fun fetchLinkedinInsightsData(linkedin_post_id: String?, updateKey:String?, onSuccess: (Insights) -> Unit) {
        insightsInteractor.fetchLinkedinInsightsData(linkedin_post_id,updateKey,onSuccess)
    }


}
