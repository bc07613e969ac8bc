/*
 * Declares one insights fetch per network plus one export call. Each call takes the network's post
 * id and reports back through callbacks rather than a return value: onSuccess receives an
 * InsightsCommon, or a File for export, and onFailure receives two strings. InsightsPresenterImpl
 * forwards to InsightsInteractorImpl with the same parameters, so signatures here and in
 * InsightsPresenter are kept in step.
 */
package com.zoho.zohosocial.insights.model.interactor

import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.insights.model.InsightsCommon
import java.io.File

interface InsightsInteractor {

    /**
     * Only Twitter also takes retweet_count, typed as a String. Both values default to null, so a
     * caller may omit them.
     */
    fun fetchTwitterInsightsData(twitter_post_id:String?=null,retweet_count:String?=null,onSuccess: (InsightsCommon) -> Unit, onFailure:(String,String) -> Unit)
    fun fetchFacebookInsightsData(facebook_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit, onFailure:(String,String) -> Unit)
    fun fetchInstagramInsightsData(instagram_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit, onFailure:(String,String) -> Unit)
    fun fetchInstagramStoriesInsightsData(instagram_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit, onFailure:(String,String) -> Unit)
    /**
     * LinkedIn needs an updateKey besides the post id, and both may be null.
     */
    fun fetchLinkedinInsightsData(linkedin_post_id:String?=null,updateKey:String?=null,onSuccess: (InsightsCommon) -> Unit, onFailure:(String,String) -> Unit)
    fun fetchTiktokInsightsData(tiktok_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit, onFailure:(String,String) -> Unit)
    fun fetchPinterestInsightsData(pinterest_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit, onFailure:(String,String) -> Unit)
    fun fetchFacebookReelsInsightsData(facebook_post_id:String?=null,onSuccess: (InsightsCommon) -> Unit, onFailure:(String,String) -> Unit)
    /**
     * networkPostType defaults to NetworkPostType.POST. updateKey has no default here, unlike
     * InsightsPresenter.exportInsightData, so callers of this interface must pass it, even when it
     * is null.
     */
    fun exportInsight(post_id:String?=null,networkPostType:Int= NetworkPostType.POST,updateKey:String?,exportType:String,network:Int,onSuccess: (File) -> Unit, onFailure:(String,String) -> Unit)
    /**
     * The last three fetches give no default for the id, so it must be passed explicitly, although
     * its type still accepts null.
     */
    fun fetchMastodonInsightsData(mastodon_post_id: String?, onSuccess: (InsightsCommon) -> Unit, onFailure: (String, String) -> Unit)
    fun fetchThreadsInsightsData(post_id: String?, onSuccess: (InsightsCommon) -> Unit, onFailure: (String, String) -> Unit)
    fun fetchBlueskyInsightsData(post_id: String?, onSuccess: (InsightsCommon) -> Unit, onFailure: (String, String) -> Unit)
}
