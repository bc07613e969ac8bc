/*
 * Loads, pages, retries, deletes and moves to drafts the failed posts of the current brand,
 * running each step in a coroutine on the IO dispatcher and reporting results through the
 * callbacks the caller passes in. Brand, portal and zuid are read from the session once, when the
 * interactor is built. The list filter comes from MainActivity's failedPostFilterModel, so the
 * list methods need ctx to be a MainActivity. handleFailedPosts and rehandleFailedPostsOnLoadMore
 * build the same query URL, the second adding an offset, and pass it to IAMUtil.makeApiRequest
 * with a request handler and a token-failure handler.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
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
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.presenter.failedposts.FailedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class FailedPostsInteractorImpl(var presenter:FailedPostsPresenterImpl) : FailedPostsInteractor{

    val TAG = "FailedPostsInteractorImpl"
    /**
     * The context comes from the presenter's contract. Its runtime type, MainActivity or
     * SocialPostDetailActivity, decides which filter is read and which activity method is called
     * on failure.
     */
    val ctx: Context = presenter.contract.myContext

    val client = ApiCalls().myClient
    /**
     * These session values are vals, read once at construction, so later session changes are not
     * seen by this instance.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val brand = SessionManager(ctx).getCurrentBrand(brand_id)
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid=SessionManager(ctx).currentZuid

    override fun handleFailedPosts(onSuccess: (ArrayList<SocialPostModel>) -> Unit, onFailure: (String, Int) -> Unit) {
        try {
            // Only a MainActivity carries the failed-post filter. For any other context the method
            // returns without calling either callback.
            if (ctx !is MainActivity) return
            // The try/catch around this launch catches only synchronous errors. Exceptions thrown
            // inside the coroutine do not reach it, and the callbacks in the fallback branches run
            // on an IO thread.
            CoroutineScope(Dispatchers.IO).launch {
                when {
                    NetworkUtil.isConnected() -> {
                        // The configured channels of the brand are turned into a network string,
                        // then combined with the selected filter network to get the networks query
                        // value.
                        val channelMap = SqlToModel(ctx).getConfiguredChannelMap(brand_id)
                        val preNetworkString = CommonUtil.getNetworkStringFromChannelMap(channelMap)
                        val networks =
                            SocialNetworkUtil.getNetworkName(ctx.failedPostFilterModel.networks, preNetworkString)

                        // The network_post_type parameter is added only when the filter is
                        // INSTAGRAM_USER or FACEBOOK_PAGE. For example, FACEBOOK_PAGE adds
                        // "&network_post_type=" followed by the filter's value, while ALL adds
                        // nothing.
                        val networkPostType =
                            if (ctx.failedPostFilterModel.networks != NetworkObject.ALL && (ctx.failedPostFilterModel.networks == NetworkObject.INSTAGRAM_USER || ctx.failedPostFilterModel.networks == NetworkObject.FACEBOOK_PAGE))
                                "&network_post_type=${ctx.failedPostFilterModel.network_post_type}"
                            else
                                ""

                        // When ParamCheck rejects the brand, portal, zuid or networks, no request
                        // is sent and cached posts are used instead.
                        if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, networks)) {
                            val failedType = ctx.failedPostFilterModel.failedType
                            // Optional filters are appended only when set. A start_time of 0 and
                            // an empty selected_user are left out, so start_time 0 with end_time
                            // 1700 adds only "&end_time=1700".
                            val url = Build(ctx).baseDomain +
                                    "/brands/" +
                                    brand_id +
                                    "/posts?action_type=failed&prcode=ZR&zuid=$zuid&portal_id=" +
                                    portal_id +
                                    networkPostType +
                                    "&networks=$networks&is_failed=true&failed_type=$failedType" +
                                    (if (ctx.failedPostFilterModel.start_time != 0L) "&start_time=${ctx.failedPostFilterModel.start_time}"
                                    else "") +
                                    (if (ctx.failedPostFilterModel.end_time != 0L) "&end_time=${ctx.failedPostFilterModel.end_time}"
                                    else "") +
                                    (if (ctx.failedPostFilterModel.selected_user.length > 0)
                                        "&user_ids=" + ctx.failedPostFilterModel.selected_user
                                    else "")
                            // Parsing the response and invoking onSuccess or onFailure is left to
                            // the two handler objects, which receive this interactor and both
                            // callbacks.
                            IAMUtil.makeApiRequest(ctx, TAG, "handleFailedPosts", url,
                                HandleFailedPostsRequest(
                                    this@FailedPostsInteractorImpl,onFailure,onSuccess
                                ),
                                HandleFailedPostsInvalidToken(
                                    this@FailedPostsInteractorImpl,onFailure,onSuccess
                                ))
                        } else {
                            // Fall back to the cached posts when the call can't be made
                            val posts = loadCachedData()
                            when {
                                // An empty cache while parameters are missing is reported with
                                // GENERAL_ERROR, not NO_INTERNET.
                                posts.isEmpty() -> onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
                                else -> onSuccess(posts)
                            }
                        }
                    }
                    else->{
                        // With no connection the cached list is returned if it has any posts.
                        // Otherwise the failure carries the NO_INTERNET code.
                        val posts = loadCachedData()
                        when {
                            posts.isEmpty() -> onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
                            else -> onSuccess(posts)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the cached failed-post JSON stored under FAILED_POSTS and the current filter network,
     * and parses it with Gson. Any error, including a missing cache entry, a parse error or a
     * context that is not a MainActivity, is swallowed and yields an empty list.
     */
    fun loadCachedData(): ArrayList<SocialPostModel> {
        val posts = ArrayList<SocialPostModel>()
        try {
            // The anonymous TypeToken subclass keeps the SocialPostModel element type, which a
            // plain ArrayList class literal would lose to erasure.
            val snType = object : TypeToken<ArrayList<SocialPostModel>>() {}.type
            val gson = Gson()
            posts.addAll(
                gson.fromJson(
                    SNDbManipulation(ctx).getSNData(
                        SNPostType.FAILED_POSTS.toString(),
                        (ctx as MainActivity).failedPostFilterModel.networks.toString()
                    ), snType
                ) as ArrayList<SocialPostModel>
            )
        } catch (e: Exception) {
        }
        // The list is created before the try block, so callers always get a non-null list, empty
        // on failure.
        return posts
    }

    override fun rehandleFailedPostsOnLoadMore(
        offset: String,
        onSuccess: (ArrayList<SocialPostModel>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Unlike handleFailedPosts there is no MainActivity check here. The cast below throws
        // inside the coroutine when ctx has another type.
        CoroutineScope(Dispatchers.IO).launch {
            when {
                NetworkUtil.isConnected() -> {
                    val channelMap = SqlToModel(ctx).getConfiguredChannelMap(brand_id)
                    val preNetworkString = CommonUtil.getNetworkStringFromChannelMap(channelMap)
                    val networks = SocialNetworkUtil.getNetworkName((ctx as MainActivity).failedPostFilterModel.networks, preNetworkString)


                    val networkPostType =
                        if (ctx.failedPostFilterModel.networks != NetworkObject.ALL && (ctx.failedPostFilterModel.networks == NetworkObject.INSTAGRAM_USER || ctx.failedPostFilterModel.networks == NetworkObject.FACEBOOK_PAGE))
                            "&network_post_type=${ctx.failedPostFilterModel.network_post_type}"
                        else
                            ""

                    if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, networks)) {

                        val failedType = ctx.failedPostFilterModel.failedType
                        val url = Build(ctx).baseDomain +
                                "/brands/" +
                                brand_id +
                                "/posts?action_type=failed&prcode=ZR&zuid=$zuid&portal_id=" +
                                portal_id +
                                networkPostType +
                                "&offset=" + offset +
                                "&networks=$networks&is_failed=true&failed_type=$failedType" +
                                (if (ctx.failedPostFilterModel.start_time != 0L) "&start_time=${ctx.failedPostFilterModel.start_time}"
                                else "") +
                                (if (ctx.failedPostFilterModel.end_time != 0L) "&end_time=${ctx.failedPostFilterModel.end_time}"
                                else "") +
                                (if (ctx.failedPostFilterModel.selected_user.length > 0)
                                    "&user_ids=" + ctx.failedPostFilterModel.selected_user
                                else "")
                        // The token-failure handler gets only onFailure. The request builder also
                        // gets the offset, this interactor and onSuccess.
                        IAMUtil.makeApiRequest(ctx, TAG, "rehandleFailedPostsOnLoadMore", url,
                            RehandleFailedPostsRequestBuilder(
                                offset,this@FailedPostsInteractorImpl,onFailure,onSuccess
                            ),
                            RehandleFailedPostsTokenFailure(
                                onFailure
                            ))
                    } else {
                        // Paging has no cache fallback: missing parameters or no connection are
                        // reported straight to onFailure with a message and no code.
                        onFailure("Missing Params")
                    }
                }
                else->{
                    onFailure("No Internet Available")
                }
            }
        }
    }

    override fun deleteFailedPost(post: SocialPostModel, pos: Int, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Calls the deleteFailedPost that takes the post and the two callbacks on this
            // interactor. The pos argument is not passed on.
            this@FailedPostsInteractorImpl.deleteFailedPost(post,onFailure,onSuccess)
        }
    }

    override fun retryNow(post: SocialPostModel, pos: Int, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Before any network work, a status action built from this interactor is posted to the
            // UI thread through RunOnUiThread.
            RunOnUiThread(ctx).safely(
                RetryNowStatusAction(this@FailedPostsInteractorImpl)
            )
            val networkString = CommonUtil.getNetworkStringFromSocialPost(post)
            // On the detail screen the network comes from its selectedNetwork. Otherwise it comes
            // from the MainActivity filter, so ctx must be one of these two activities.
            val networkName =
                SocialNetworkUtil.getNetworkName(
                    if (ctx is SocialPostDetailActivity) {
                        ctx.selectedNetwork
                    } else {
                        (ctx as MainActivity).failedPostFilterModel.networks
                    },
                    networkString
                )
            // The request body identifies the post by id, type and calendar id, along with the
            // resolved network name and the isFailed flag.
            val json = JSONObject()
            json.put("networks", networkName)
            json.put("post_type", post.type)
            json.put("post_id", post.postid)
            json.put("calendar_id", post.calendarId)
            json.put("is_failed", post.isFailed)

            when {
                NetworkUtil.isConnected() -> {
                    val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
                    val body = json.toString().toRequestBody(JSON)
                    // The parameter check uses the raw network string of the post, while the body
                    // carries the name resolved against the filter.
                    if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, networkString)) {
                        // brand_id appears twice, once in the path and once as a query parameter.
                        val url = Build(ctx).baseDomain +
                                "/brands/" +
                                brand_id +
                                "/postsaction?action_type=unpublished&action=postnow&prcode=ZR&zuid=$zuid&portal_id=" +
                                portal_id +
                                "&brand_id=" +
                                brand_id
                        // The body and the post go to the request builder. The token handler gets
                        // only onFailure and this interactor.
                        IAMUtil.makeApiRequest(ctx, TAG,"retryNow",url,
                            RetryNowRequestBuilder(
                                body,this@FailedPostsInteractorImpl,onFailure,onSuccess,post
                            ),
                            RetryNowInvalidTokenHandler(
                                onFailure,this@FailedPostsInteractorImpl)
                        )
                    } else {
                        // After reporting the failure, the failed-post bottom sheet of whichever
                        // activity hosts the call is opened. This happens from the IO coroutine.
                        onFailure("Missing Params")
                        if (ctx is MainActivity) {
                            ctx.openSimplePostFailedBottomBehavior()
                        } else {
                            (ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
                        }
                    }
                }
                else -> {
                    // The offline path reports the failure and opens the same bottom sheet as the
                    // missing-parameters path.
                    onFailure("No Internet Available")
                    if (ctx is MainActivity) {
                        ctx.openSimplePostFailedBottomBehavior()
                    } else {
                        (ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
                    }
                }
            }
        }
    }

    override fun moveToDrafts(post: SocialPostModel, pos: Int, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The fully qualified name calls the package-level moveToDrafts, which takes this
            // interactor, not this override.
            com.zoho.zohosocial.main.posts.model.interactors.failedposts.moveToDrafts(post,this@FailedPostsInteractorImpl,onFailure,onSuccess)

        }
    }
}
