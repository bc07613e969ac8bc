/*
 * Fetches per-post analytics for each social network and exports them as a file, handing results
 * back through caller-supplied success and failure lambdas. Each fetch builds a network-specific
 * URL with URLConstants, sends a GET through ApiUtil with a "portal" header, and passes the string
 * response to the matching InsightsParser method to get an InsightsCommon. Six fetches (Facebook,
 * Twitter, Instagram, Instagram stories, LinkedIn, Facebook reels) run only when
 * ApplicationSingleton.mContext is non-null. TikTok, Pinterest, Mastodon, Threads, Bluesky and the
 * export use the constructor context instead. Export sends a multipart POST and reports success
 * only when the call yields a File.
 */
package com.zoho.zohosocial.insights.model.interactor

import android.content.Context
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.insights.common.InsightsParser
import com.zoho.zohosocial.insights.model.InsightsCommon
import java.io.File
import okhttp3.MultipartBody
import okhttp3.OkHttpClient

/**
 * Holds one Context for its lifetime and reads session values from SessionManager, some once at
 * construction and some again on each request.
 */
class InsightsInteractorImpl(
    var context: Context
) : InsightsInteractor {
    val TAG = "InsightsInteractorImpl"

    var client: OkHttpClient = ApiCalls().myClient
    /**
     * Each of these two lines creates its own Build from the constructor context and keeps only
     * one domain value from it.
     */
    val base_domain = Build(context).baseDomain
    val new_base_domain = Build(context).newBaseDomain
    /**
     * These session values are captured once when the interactor is created. If the user switches
     * brand later, exportInsight still sends this original brand_id, while the "portal" header is
     * re-read on every call.
     */
    var brand_id = SessionManager(context).getCurrentBrandId()
    var portal_id = SessionManager(context).getCurrentPortalId()
    var zuid = SessionManager(context).getCurrentZuid()

    /**
     * The failure lambda gets the message and type from ApiUtil unchanged, so callers see the same
     * error pair that the network layer reports.
     */
    override fun fetchFacebookInsightsData(facebook_post_id: String?, onSuccess: (InsightsCommon) -> Unit, onFailure: (error : String, s : String) -> Unit) {
        // When mContext is null the let block is skipped, so no request is made and neither
        // onSuccess nor onFailure is invoked. Callers waiting on a callback get no signal in that
        // case.
        ApplicationSingleton.mContext?.let {
            // A null post id becomes an empty string, so URL building always receives a non-null
            // id.
            var insight_details: String = URLConstants(it).getInsights(facebook_post_id ?:"", NetworkObject.FACEBOOK_PAGE)
            // The portal header is read from SessionManager at request time rather than from the
            // portal_id field, so it follows the current session.
            val headerMap = hashMapOf("portal" to SessionManager(it).getCurrentPortalId())
            MLog.v("FetchFacebookInsightsData", "FetchFacebookInsightsData URL $insight_details")
            ApiUtil().setExtraHeader(headerMap).executeSync(it, ApiUtil.Action.GET, insight_details,null, null, object : ApiUtil.ZSCallBack {
                // Only the string response is parsed. A File response goes to the ZSCallBack
                // default and does not reach the caller's onSuccess.
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("FetchFacebookInsightsData", "Response $response")
                    // Parsing happens inside the callback, so the caller receives a ready
                    // InsightsCommon rather than raw JSON.
                    onSuccess.invoke(InsightsParser.getFacebookInsights(response))
                }

                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(message, type)
                }
            })
        }
    }

    /**
     * The URL is built from twitter_post_id alone; retweet_count does not take part in the request
     * or in the parsing shown here.
     */
    override fun fetchTwitterInsightsData(
        twitter_post_id: String?,
        retweet_count: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        ApplicationSingleton.mContext?.let {
            var insight_details: String =
                URLConstants(it).getInsights(twitter_post_id ?:"", NetworkObject.TWITTER_USER)
            val headerMap = hashMapOf("portal" to SessionManager(it).getCurrentPortalId())
            MLog.v("FetchTwitterInsightsData", "FetchTwitterInsightsData URL $insight_details")
            ApiUtil().setExtraHeader(headerMap).executeSync(
                it,
                ApiUtil.Action.GET,
                insight_details,
                null,
                null,
                object : ApiUtil.ZSCallBack {
                    override fun onSuccess(file: File) {
                        super.onSuccess(file)
                    }

                    override fun onSuccess(response: String) {
                        MLog.v("FetchTwitterInsightsData", "Response $response")
                        onSuccess.invoke(InsightsParser.getTwitterInsights(response))
                    }

                    override fun onFailure(message: String, type: String) {
                        onFailure.invoke(message, type)
                    }
                })
        }
    }

    /**
     * Regular Instagram posts use getInsights with INSTAGRAM_USER, while stories go through a
     * separate URL builder below.
     */
    override fun fetchInstagramInsightsData(
        instagram_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        ApplicationSingleton.mContext?.let {
            val insight_details: String = URLConstants(it).getInsights(instagram_post_id ?:"", NetworkObject.INSTAGRAM_USER)
            val headerMap = hashMapOf("portal" to SessionManager(it).getCurrentPortalId())
            MLog.v("FetchInstagramInsightsData", "FetchInstagramInsightsData URL $insight_details")
            ApiUtil().setExtraHeader(headerMap).executeSync(it, ApiUtil.Action.GET, insight_details,null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("FetchInstagramInsightsData", "Response $response")
                    onSuccess.invoke(InsightsParser.getInstagramPostInsights(response))
                }

                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(message, type)
                }
            })
        }
    }

    override fun fetchInstagramStoriesInsightsData(
        instagram_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        ApplicationSingleton.mContext?.let {
            // Stories use getStoryInsights and the INSTAGRAM_BUSINESS_USER type rather than
            // INSTAGRAM_USER, and their response goes to a stories-specific parser.
            val insight_details: String = URLConstants(it).getStoryInsights(instagram_post_id ?:"", NetworkObject.INSTAGRAM_BUSINESS_USER)
            val headerMap = hashMapOf("portal" to SessionManager(it).getCurrentPortalId())
            MLog.v("FetchInstagramStoriesInsightsData", "FetchInstagramStoriesInsightsData URL $insight_details")
            ApiUtil().setExtraHeader(headerMap).executeSync(it, ApiUtil.Action.GET, insight_details,null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("FetchInstagramStoriesInsightsData", "Response $response")
                    onSuccess.invoke(InsightsParser.getInstagramStoriesInsights(response))
                }

                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(message, type)
                }
            })
        }
    }

    /**
     * The LinkedIn URL is keyed on updateKey, not linkedin_post_id. A caller that passes only the
     * post id sends an empty key, because a null updateKey becomes "".
     */
    override fun fetchLinkedinInsightsData(
        linkedin_post_id: String?,
        updateKey: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        ApplicationSingleton.mContext?.let {
            val insight_details: String = URLConstants(it).getInsights(updateKey ?:"", NetworkObject.LINKEDIN_PAGE)
            val headerMap = hashMapOf("portal" to SessionManager(it).getCurrentPortalId())
            MLog.v("FetchLnPageInsightsData", "FetchLnPageInsightsData URL $insight_details")
            ApiUtil().setExtraHeader(headerMap).executeSync(it, ApiUtil.Action.GET, insight_details,null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("FetchLnPageInsightsData", "Response $response")
                    // LinkedIn responses use their own parser, so the InsightsCommon fields filled
                    // depend on what getLinkedInInsights reads.
                    onSuccess.invoke(InsightsParser.getLinkedInInsights(response))
                }

                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(message, type)
                }
            })
        }
    }

    /**
     * Unlike the mContext-based fetches, this one always sends a request.
     */
    override fun fetchTiktokInsightsData(
        tiktok_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        // Header and URL come from the constructor context, so this path does not depend on
        // ApplicationSingleton.mContext being set.
        val headerMap = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())
        var insight_details: String =
            URLConstants(context).getInsights(tiktok_post_id ?: "", NetworkObject.TIKTOK)
        MLog.v("FetchTiktokInsightsData", "FetchTiktokInsightsData URL $insight_details")

        ApiUtil().setExtraHeader(headerMap).executeSync(
            context,
            ApiUtil.Action.GET,
            insight_details,
            null,
            null,
            object : ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("FetchTiktokInsightsData Response", "${response}")
                    onSuccess.invoke(InsightsParser.getTiktokInsights(response))
                }

                // Failures are logged before being forwarded, unlike the mContext-based fetches,
                // which forward without logging.
                override fun onFailure(message: String, type: String) {
                    MLog.v("FetchTiktokInsightsData Response", "${message}")
                    onFailure.invoke(message, type)
                }
            })
    }

    /**
     * Export returns a File rather than parsed insights. The form fields depend on both
     * networkPostType and network, and brand_id comes from the value captured at construction.
     */
    override fun exportInsight(
        post_id: String?,
        networkPostType: Int,
        updateKey: String?,
        exportType: String,
        network: Int,
        onSuccess: (file: File) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        val headerMap = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())
        var export_url: String =
            URLConstants(context).exportInsight(post_id ?: "")
        // The form always carries brand_id, export_type and network, with network sent as its
        // decimal string form.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("brand_id", brand_id)
            .addFormDataPart("export_type", exportType)
            .addFormDataPart("network",network.toString())
            .apply {
                // This is an else-if chain, so at most one extra field is added. STORY adds
                // network_post_type "2" and REELS adds "3"; otherwise a LINKEDIN_PAGE network adds
                // updateKey. For example, a STORY post on network LINKEDIN_PAGE sends only
                // network_post_type "2", not updateKey. A null updateKey is sent as the text
                // "null" because toString() is called on it.
                if (networkPostType == NetworkPostType.STORY) addFormDataPart("network_post_type", "2") else if (networkPostType == NetworkPostType.REELS) addFormDataPart("network_post_type", "3")
                else if (network == NetworkObject.LINKEDIN_PAGE) addFormDataPart("updateKey", updateKey.toString())
            }.build()
        // MULTIPART_POST with the built body is used here, while every fetch passes null for both
        // the extra argument and the body.
        ApiUtil().setExtraHeader(headerMap).executeSync(
            context,
            ApiUtil.Action.MULTIPART_POST,
            export_url,
            null,
            requestBody,
            object : ApiUtil.ZSCallBack {
                // The caller's onSuccess fires only on this File path, after the ZSCallBack
                // default has run.
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                    onSuccess.invoke(file)
                }

                // A string response is only logged, so if the server answers with text instead of
                // a file, neither onSuccess nor onFailure reaches the caller.
                override fun onSuccess(response: String) {
                    MLog.v("exportInsight", "ExportInsight ${response}")
                }

                // Failure is forwarded unchanged. The log tag reuses the TikTok label, so export
                // errors show up under that tag in logs.
                override fun onFailure(message: String, type: String) {
                    MLog.v("FetchTiktokInsightsData Response", "${message}")
                    onFailure.invoke(message, type)
                }
            })
    }

    /**
     * Pinterest is addressed as PINTEREST_USER and, like the TikTok path, uses the constructor
     * context.
     */
    override fun fetchPinterestInsightsData(
        pinterest_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        val headerMap = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())
        var insight_details: String = URLConstants(context).getInsights(pinterest_post_id ?: "", NetworkObject.PINTEREST_USER)
        MLog.v("FetchPinterestInsightsData", "FetchPinterestInsightsData URL $insight_details")

        ApiUtil().setExtraHeader(headerMap).executeSync(context, ApiUtil.Action.GET, insight_details,null,null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("FetchPinterestInsightsData Response", "${response}")
                    // The raw response is logged in full before parsing, under a tag that includes
                    // "Response".
                    onSuccess.invoke(InsightsParser.getPinterestInsights(response))
                }

                override fun onFailure(message: String, type: String) {
                    MLog.v("FetchPinterestInsightsData Response", "${message}")
                    onFailure.invoke(message, type)
                }
            })
    }

    /**
     * Reels use getReelsInsights with FACEBOOK_PAGE, a different endpoint builder from regular
     * Facebook posts, and depend on mContext being set.
     */
    override fun fetchFacebookReelsInsightsData(
        facebook_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        ApplicationSingleton.mContext?.let {
            val reelsInsights: String = URLConstants(it).getReelsInsights(facebook_post_id ?:"", NetworkObject.FACEBOOK_PAGE)
            // Unlike the other mContext fetches, the URL is logged before the header map is built;
            // the order has no effect on the request.
            MLog.v("FetchFacebookReelsInsightsData", "FetchFacebookReelsInsightsData URL $reelsInsights")
            val headerMap = hashMapOf("portal" to SessionManager(it).getCurrentPortalId())
            ApiUtil().setExtraHeader(headerMap).executeSync(it, ApiUtil.Action.GET, reelsInsights,null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("FetchFacebookReelsInsightsData", "Response $response")
                    // Reels responses go to a reels-specific parser, not getFacebookInsights.
                    onSuccess.invoke(InsightsParser.getFacebookReelsInsights(response))
                }

                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(message, type)
                }
            })
        }
    }

    /**
     * Mastodon follows the same constructor-context pattern as Pinterest, with the MASTODON
     * network type and its own parser.
     */
    override fun fetchMastodonInsightsData(
        mastodon_post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        val headerMap = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())
        var insight_details: String = URLConstants(context).getInsights(mastodon_post_id ?: "", NetworkObject.MASTODON)
        MLog.v("fetchMastodonInsightsData", "fetchMastodonInsightsData URL $insight_details")

        ApiUtil().setExtraHeader(headerMap).executeSync(context, ApiUtil.Action.GET, insight_details,null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("fetchMastodonInsightsData Response", "${response}")
                    onSuccess.invoke(InsightsParser.getMastodonInsights(response))
                }

                // Errors are logged under the Mastodon response tag and then passed on with the
                // original message and type.
                override fun onFailure(message: String, type: String) {
                    MLog.v("fetchMastodonInsightsData Response", "${message}")
                    onFailure.invoke(message, type)
                }
            })
    }

    /**
     * Threads uses the generic post_id parameter name and the THREADS network type; a null id
     * becomes "".
     */
    override fun fetchThreadsInsightsData(
        post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        val headerMap = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())
        var insight_details: String = URLConstants(context).getInsights(post_id ?: "",
            NetworkObject.THREADS)
        MLog.v("fetchThreadsInsightsData", "fetchThreadsInsightsData URL $insight_details")

        ApiUtil().setExtraHeader(headerMap).executeSync(
            context,
            ApiUtil.Action.GET,
            insight_details,
            null,
            null,
            object : ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("fetchThreadsInsightsData Response", "${response}")
                    // getThreadsInsights turns the response into InsightsCommon before it is
                    // handed to the caller.
                    onSuccess.invoke(InsightsParser.getThreadsInsights(response))
                }

                override fun onFailure(message: String, type: String) {
                    MLog.v("fetchThreadsInsightsData Response", "${message}")
                    onFailure.invoke(message, type)
                }
            })
    }

    /**
     * Bluesky is the last network path and has the same shape: constructor context, portal header,
     * GET, then getBlueskyInsights on success.
     */
    override fun fetchBlueskyInsightsData(
        post_id: String?,
        onSuccess: (InsightsCommon) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        val headerMap = hashMapOf("portal" to SessionManager(context).getCurrentPortalId())
        var insight_details: String = URLConstants(context).getInsights(post_id ?: "",
            NetworkObject.BLUESKY)
        MLog.v("fetchBlueskyInsightsData", "fetchBlueskyInsightsData URL $insight_details")

        ApiUtil().setExtraHeader(headerMap).executeSync(
            context,
            ApiUtil.Action.GET,
            insight_details,
            null,
            null,
            object : ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("fetchBlueskyInsightsData Response", "${response}")
                    onSuccess.invoke(InsightsParser.getBlueskyInsights(response))
                }

                // The failure is logged under the Bluesky response tag and forwarded unchanged, so
                // callers see the same error pair as ApiUtil.
                override fun onFailure(message: String, type: String) {
                    MLog.v("fetchBlueskyInsightsData Response", "${message}")
                    onFailure.invoke(message, type)
                }
            })
    }

}
