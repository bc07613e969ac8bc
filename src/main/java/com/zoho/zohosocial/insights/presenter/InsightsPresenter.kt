/*
 * Mirrors the interactor contract for the view side: one fetch per network plus an export, each
 * answering through onSuccess or an onFailure callback with two strings. The default values
 * declared here are the ones Kotlin applies when calling InsightsPresenterImpl, whose overrides
 * cannot redeclare them.
 */
package com.zoho.zohosocial.insights.presenter

import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.insights.model.InsightsCommon
import java.io.File

interface InsightsPresenter {

    /**
     * retweet_count sits next to the id and shares its String? type, so arguments given by
     * position must keep this order.
     */
    fun fetchTwitterInsightsData(twitter_post_id:String?=null,retweet_count:String?=null,onSuccess: (InsightsCommon) -> Unit,onFailure:(String,String) -> Unit)
    fun fetchFacebookInsightsData(facebook_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit,onFailure:(String,String) -> Unit)
    fun fetchInstagramInsightsData(instagram_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit,onFailure: (String,String) -> Unit)
    fun fetchInstagramStoriesInsightsData(instagram_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit,onFailure:(String,String) -> Unit)
    fun fetchLinkedinInsightsData(linkedin_post_id:String?=null,updateKey:String?=null,onSuccess: (InsightsCommon) -> Unit,onFailure: (String,String) -> Unit)
    fun fetchTiktokInsightsData(tiktok_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit,onFailure: (String,String) -> Unit)
    fun fetchPinterestInsightsData(pinterest_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit,onFailure:(String,String) -> Unit)
    fun fetchFacebookReelsInsightsData(facebook_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit,onFailure:(String,String) -> Unit)
    /**
     * Named differently from the interactor's exportInsight. Here updateKey defaults to null, so
     * callers may leave it out.
     */
    fun exportInsightData(post_id:String?=null,networkPostType:Int= NetworkPostType.POST,updateKey:String?=null,exportType:String,network:Int,onSuccess: (File) -> Unit, onFailure:(String,String) -> Unit)
    /**
     * No default for the id here either, so callers pass it explicitly, possibly as null.
     */
    fun fetchMastodonInsightsData(mastodon_post_id: String?, onSuccess: (InsightsCommon) -> Unit, onFailure: (String, String) -> Unit)
    fun fetchThreadsInsightsData(post_id: String?, onSuccess: (InsightsCommon) -> Unit, onFailure: (String, String) -> Unit)
    fun fetchBlueskyInsightsData(post_id: String?, onSuccess: (InsightsCommon) -> Unit, onFailure: (String, String) -> Unit)
}
