/*
 * Implements InsightsPresenter as a thin pass-through. Every method hands its arguments, unchanged
 * and in the same order, to a single InsightsInteractorImpl and adds no checks or threading of its
 * own. The interactor is built from the presenter's context on first use. Success and failure
 * callbacks go straight through, so when and on which thread they fire is decided entirely by the
 * interactor. Parameter defaults come from the InsightsPresenter interface.
 */
package com.zoho.zohosocial.insights.presenter

import android.content.Context
import com.zoho.zohosocial.insights.model.InsightsCommon
import com.zoho.zohosocial.insights.model.interactor.InsightsInteractorImpl
import java.io.File

class InsightsPresenterImpl(var context: Context):InsightsPresenter {

    /**
     * Created once, on first access, by Kotlin's default synchronized lazy. It captures context at
     * that moment, so reassigning the public var context afterwards never reaches the interactor.
     */
    private val insightsInteractor: InsightsInteractorImpl by lazy {
        InsightsInteractorImpl(context)
    }

    override fun fetchFacebookInsightsData(
        facebook_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // A null id is passed on as is; any handling of it happens in the interactor.
        insightsInteractor.fetchFacebookInsightsData(facebook_post_id, onSuccess, onFailure)
    }

    override fun fetchTwitterInsightsData(
        twitter_post_id: String?,
        retweet_count: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // Both leading arguments are String?, so swapping twitter_post_id and retweet_count would
        // still compile but send the wrong values.
        insightsInteractor.fetchTwitterInsightsData(twitter_post_id,retweet_count, onSuccess, onFailure)
    }

    override fun fetchInstagramInsightsData(
        instagram_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        insightsInteractor.fetchInstagramInsightsData(instagram_post_id, onSuccess, onFailure)
    }

    override fun fetchLinkedinInsightsData(
        linkedin_post_id: String?,
        updateKey: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // Same ordering rule as Twitter: the id comes first, then updateKey. Both are String?, so
        // a swap would go unnoticed by the compiler.
        insightsInteractor.fetchLinkedinInsightsData(linkedin_post_id,updateKey, onSuccess, onFailure)
    }

    override fun fetchInstagramStoriesInsightsData(
        instagram_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        insightsInteractor.fetchInstagramStoriesInsightsData(instagram_post_id, onSuccess, onFailure)
    }

    override fun fetchTiktokInsightsData(
        tiktok_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        insightsInteractor.fetchTiktokInsightsData(tiktok_post_id, onSuccess, onFailure)
    }

    override fun fetchPinterestInsightsData(
        pinterest_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        insightsInteractor.fetchPinterestInsightsData(pinterest_post_id, onSuccess, onFailure)
    }

    override fun exportInsightData(
        post_id: String?,
        networkPostType: Int,
        updateKey: String?,
        exportType: String,
        network: Int,
        onSuccess: (File) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // Maps exportInsightData onto the interactor's exportInsight, keeping the declared
        // argument order. The exported File arrives only through onSuccess.
        insightsInteractor.exportInsight(post_id, networkPostType, updateKey, exportType, network, onSuccess, onFailure)
    }

    override fun fetchFacebookReelsInsightsData(
        facebook_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // Reels use their own interactor call even though the parameters match
        // fetchFacebookInsightsData.
        insightsInteractor.fetchFacebookReelsInsightsData(facebook_post_id, onSuccess, onFailure)
    }

    override fun fetchMastodonInsightsData(
        mastodon_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        insightsInteractor.fetchMastodonInsightsData(mastodon_post_id, onSuccess, onFailure)
    }

    override fun fetchThreadsInsightsData(
        post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // Threads and Bluesky both use the generic name post_id, but each still goes to its own
        // interactor method.
        insightsInteractor.fetchThreadsInsightsData(post_id, onSuccess, onFailure)
    }

    override fun fetchBlueskyInsightsData(
        post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // Last of the pass-throughs; like the others, it returns nothing and reports only through
        // the callbacks.
        insightsInteractor.fetchBlueskyInsightsData(post_id, onSuccess, onFailure)
    }
}
