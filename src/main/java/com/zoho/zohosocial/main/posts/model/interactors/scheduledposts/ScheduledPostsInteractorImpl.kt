/*
 * Lists, pages through, deletes, publishes immediately and moves to drafts the scheduled posts of
 * the current brand. Each operation runs on an IO coroutine and reports back through the
 * onSuccess/onFailure lambdas it was given. Requests go through IAMUtil.makeApiCall as a request
 * object plus a second object that handles token failures. The listing methods read their filter
 * from MainActivity's scheduledPostFilterModel, so that model must be non-null when they run. When
 * offline or when parameters are missing, the first page falls back to posts cached under the
 * current network filter.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypes
import com.zoho.zohosocial.main.posts.presenter.scheduledposts.ScheduledPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Holds the presenter so that its contract can supply the context, and passes itself to every
 * request object so they can reach these fields.
 */
class ScheduledPostsInteractorImpl(var presenter: ScheduledPostsPresenterImpl): ScheduledPostsInteractor {
    val TAG: String = "ScheduledPostsInteractorImpl"
    /**
     * Fixed at construction. Later branches cast it to MainActivity or SocialPostDetailActivity
     * depending on which screen created the presenter.
     */
    val ctx = presenter.contract.getMyContext()
    internal val scheduleDatesclient = ApiCalls().myClient
    /**
     * The session values are read once into vals, so this instance keeps the brand, portal and
     * user it was built with.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    val brand: RBrand = SessionManager(ctx).getCurrentBrand(brand_id)

    /**
     * Work starts only when ctx is a MainActivity; for any other context neither callback is ever
     * called. The surrounding try covers only starting the coroutine, not the code that runs
     * inside it.
     */
    override fun handleScheduledPosts(
        onSuccess: (ArrayList<SocialPostModel>) -> Unit,
        onFailure: (String, Int) -> Unit
    ) {
        try{
            if(ctx is MainActivity){
                CoroutineScope(Dispatchers.IO).launch {
                    if(NetworkUtil.isConnected()){
                        // Turns the brand's configured channels and the selected network filter
                        // into the network value sent with the request.
                        val channelMap = SqlToModel(ctx).getConfiguredChannelMap(brand_id)
                        val networksString = CommonUtil.getNetworkStringFromChannelMap(channelMap)
                        val network = SocialNetworkUtil.getNetworkName(ctx.scheduledPostFilterModel!!.networks,networksString)
                        val user = ctx.scheduledPostFilterModel!!.selected_user
                        // Query fragment for the request object to append. With
                        // ScheduledPostTypes.ALL it is empty, so no type filter is sent.
                        val postType = if(ctx.scheduledPostFilterModel!!.type != ScheduledPostTypes.ALL){
                            "&post_type=" + ctx.scheduledPostFilterModel!!.type
                        }else{
                            ""
                        }
                        // Added only for the Instagram user and Facebook page filters. Either
                        // equality already implies the filter is not ALL.
                        val network_post_type = if(ctx.scheduledPostFilterModel!!.networks != NetworkObject.ALL
                            && (ctx.scheduledPostFilterModel!!.networks == NetworkObject.INSTAGRAM_USER || ctx.scheduledPostFilterModel!!.networks == NetworkObject.FACEBOOK_PAGE)){
                            "&network_post_type=" + ctx?.scheduledPostFilterModel!!.network_post_type
                        } else {
                            ""
                        }

                        // If canMakeCall rejects the parameters no request is made. Cached posts
                        // are used instead, and failure is reported only when the cache is empty.
                        if(ParamCheck.canMakeCall(brand_id,portal_id,zuid,network)) {
                            IAMUtil.makeApiCall(
                                ctx,
                                TAG,
                                "handleScheduledPosts",
                                HandleScheduledPostsRequestLambda(
                                    this@ScheduledPostsInteractorImpl,
                                    postType = postType,
                                    networks = network,
                                    userId = user,
                                    networkPostType = network_post_type,
                                    onFailure = onFailure,
                                    onSuccess = onSuccess
                                ),
                                HandleScheduledPostsFallbackLambda(this@ScheduledPostsInteractorImpl,onFailure,onSuccess)
                            )
                        }else{
                            val localData = loadCachedData()
                            if(localData.isEmpty()){
                                onFailure("Missing Params",NetworkConstants.GENERAL_ERROR)
                            } else {
                                onSuccess(localData)
                            }
                        }
                    }else{
                        // Offline, the cache is used the same way. An empty cache yields
                        // NO_INTERNET rather than GENERAL_ERROR.
                        val localData = loadCachedData()
                        if(localData.isEmpty()) {
                            onFailure("No Internet Available",NetworkConstants.NO_INTERNET)
                        } else {
                            onSuccess(localData)
                        }
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Reads the JSON stored under SCHEDULED_POSTS for the current network filter and deserializes
     * it with Gson. Any exception (no stored row, bad JSON, ctx not a MainActivity, null filter)
     * is printed and leaves the list empty, which callers treat as "no cache".
     */
    fun loadCachedData(): ArrayList<SocialPostModel> {
        val postArray: ArrayList<SocialPostModel> = ArrayList<SocialPostModel>()
        try {
            // The TypeToken keeps the generic element type at runtime. Without it Gson would not
            // know to build SocialPostModel elements.
            val dataType: Type = object : TypeToken<ArrayList<SocialPostModel>>() {}.type
            val gson = Gson()
            // Cached posts are stored per selected network filter
            postArray.addAll(
                gson.fromJson<Any>(
                    SNDbManipulation(ctx).getSNData(
                        SNPostType.SCHEDULED_POSTS.toString(),
                        (ctx as MainActivity).scheduledPostFilterModel!!.networks!!.toString()
                    ), dataType
                ) as ArrayList<SocialPostModel>
            )

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return postArray
    }

    /**
     * Builds the same filter fragments as handleScheduledPosts and also passes the paging offset.
     * There is no cache fallback here. When there is no connection the outer if has no else
     * branch, so neither callback is called.
     */
    override fun rehandleScheduledPostsOnLoadMore(
        offset: String,
        onSuccess: (ArrayList<SocialPostModel>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            if(NetworkUtil.isConnected()){
                val channelMap = SqlToModel(ctx).getConfiguredChannelMap(brand_id)
                val networksString = CommonUtil.getNetworkStringFromChannelMap(channelMap)
                val network = SocialNetworkUtil.getNetworkName((ctx as MainActivity).scheduledPostFilterModel!!.networks,networksString)
                val user = ctx?.scheduledPostFilterModel!!.selected_user
                val postType = if(ctx?.scheduledPostFilterModel!!.type != ScheduledPostTypes.ALL){
                    "&post_type=" + ctx.scheduledPostFilterModel!!.type
                }else{
                    ""
                }
                val network_post_type = if(ctx?.scheduledPostFilterModel!!.networks!! != NetworkObject.ALL
                    && (ctx?.scheduledPostFilterModel!!.networks!! == NetworkObject.INSTAGRAM_USER || ctx?.scheduledPostFilterModel!!.networks!! == NetworkObject.FACEBOOK_PAGE)){
                    "&network_post_type=" + ctx?.scheduledPostFilterModel!!.network_post_type
                } else {
                    ""
                }

                if(ParamCheck.canMakeCall(brand_id,portal_id,zuid,network)) {
                    IAMUtil.makeApiCall(
                        ctx,
                        TAG,
                        "rehandleScheduledPostsOnLoadMore",
                        RehandleScheduledPostsOnLoadMoreRequest(
                            offset,
                            this@ScheduledPostsInteractorImpl,
                            postType = postType,
                            networks = network,
                            userId = user,
                            networkPostType = network_post_type,
                            onFailureCallback = onFailure,
                            onSuccessCallback = onSuccess
                        ),
                        RehandleScheduledPostsOnLoadMoreInvalidToken(onFailure)
                    )
                }else{
                    // Reached when canMakeCall rejects the parameters; this is the message the
                    // caller receives.
                    onFailure("No Internet Available")
                }
            }
        }
    }

    /**
     * All request, parsing and callback work is delegated to DeleteScheduledPostCoroutine, which
     * is invoked immediately on the IO coroutine.
     */
    override fun deleteScheduledPost(
        scheduledPost: SocialPostModel,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            DeleteScheduledPostCoroutine(scheduledPost,this@ScheduledPostsInteractorImpl,onFailure,onSuccess)()
        }
    }

    /**
     * Shows the posting status through RunOnUiThread before any checks. Every failure path after
     * that reports through onFailure and opens the failed-post bottom sheet on the current screen.
     */
    override fun postNow(scheduledPost: SocialPostModel, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            RunOnUiThread(ctx).safely(PostNowStatusOpener(this@ScheduledPostsInteractorImpl))
            if(NetworkUtil.isConnected()){
                val post_id = scheduledPost.postid
                val msgid = scheduledPost.msgid
                val type = scheduledPost.type
                val networks = CommonUtil.getNetworkStringFromSocialPost(scheduledPost)
                // On the detail screen the network comes from that activity's selection; otherwise
                // it comes from MainActivity's filter. Any other context type fails the cast.
                val selected_network = if(ctx is SocialPostDetailActivity){
                    ctx.selectedNetwork
                }else{
                    (ctx as MainActivity).scheduledPostFilterModel!!.networks
                }
                // The !! throws if no network is selected. That exception ends the coroutine
                // without calling onFailure.
                val networksString = SocialNetworkUtil.getNetworkName(selected_network!!,networks)

                // The body carries the resolved network string together with the post's own type
                // and id.
                val json = JSONObject()
                json.put("networks",networksString)
                json.put("post_type",scheduledPost.type)
                json.put("post_id",scheduledPost.postid)

                val requestBody: RequestBody =
                    json.toString().toRequestBody(
                        "application/json; charset=utf-8".toMediaTypeOrNull())

                // Unlike moveToDrafts, this checks the raw network string taken from the post, not
                // the resolved networksString.
                if(ParamCheck.canMakeCall(brand_id,portal_id,zuid,post_id,msgid,type,networks)) {
                    IAMUtil.makeApiCall(ctx, TAG, "postNow",
                        PostNowRequest(this@ScheduledPostsInteractorImpl, requestBody, json, onFailure), PostNowInvalidToken(onFailure, this@ScheduledPostsInteractorImpl)
                    )
                }else{
                    onFailure("Missing Params")
                    // Any context that is not a MainActivity is assumed to be a
                    // SocialPostDetailActivity.
                    if(ctx is MainActivity){
                        (ctx as MainContract).openSimplePostFailedBottomBehavior()
                    }else{
                        (ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
                    }
                }
            }else{
                onFailure("No Internet Available")
                if(ctx is MainActivity){
                    (ctx as MainContract).openSimplePostFailedBottomBehavior()
                }else{
                    (ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
                }
            }
        }
    }

    /**
     * Reads the brand's channel map before the connectivity check. The map is used only to decide
     * whether to include the manual-publish flags.
     */
    override fun moveToDrafts(
        scheduledPost: SocialPostModel,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val map: LinkedHashMap<Int, RChannel> =
                SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
            if(NetworkUtil.isConnected()){
                val post_id = scheduledPost.postid
                val msgid = scheduledPost.msgid
                val type = scheduledPost.type
                val networks = CommonUtil.getNetworkStringFromSocialPost(scheduledPost)
                val selected_network = if(ctx is SocialPostDetailActivity){
                    ctx.selectedNetwork
                }else{
                    (ctx as MainActivity).scheduledPostFilterModel?.networks
                }
                // A null selection falls back to 0 instead of throwing, unlike the !! in postNow.
                val networksString = SocialNetworkUtil.getNetworkName(selected_network ?: 0,networks)

                val json = JSONObject()
                json.put("networks",networksString)
                // These are fixed values, whereas postNow forwards the post's own type.
                json.put("post_from",2)
                json.put("post_type",6)
                json.put("post_id",scheduledPost.postid)
                json.put("is_failed", scheduledPost.isFailed)
                // The Instagram manual-publish flag is sent only when the post targets Instagram
                // and the brand has an Instagram user channel configured. The TikTok flag below
                // follows the same rule.
                if(scheduledPost.isinstagram && map.containsKey(NetworkObject.INSTAGRAM_USER)){
                    json.put("is_ig_manual_publish", scheduledPost.isIGManualPublish)
                }
                if(scheduledPost.istiktok && map.containsKey(NetworkObject.TIKTOK)){
                    json.put("is_tt_manual_publish", scheduledPost.isTTManualPublish)
                }
                val requestBody = json.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )

                val requestBodyMigrated = FormBody.Builder()
                    .add("post_json", json.toString())

                // Validates the resolved networksString. The request receives both the JSON body
                // and the original post.
                if(ParamCheck.canMakeCall(brand_id,portal_id,zuid,post_id,msgid,type,networksString)) {
                    IAMUtil.makeApiCall(ctx, TAG, "moveToDrafts",
                        MoveToDraftsRequest(this@ScheduledPostsInteractorImpl, requestBody, json, onFailure, onSuccess,scheduledPost),
                        MoveToDraftsInvalidToken(onFailure)

                    )
                }else{
                    onFailure("Missing Params")
                }
            }else{
                // Offline, the call fails immediately with no cache fallback and no bottom sheet,
                // unlike postNow.
                onFailure("No Internet Available")
            }
        }
    }
}
