/*
 * Fetches, pages through and acts on posts in an approval workflow for the current brand, and
 * reports each result through success and failure lambdas. Brand, portal and user ids, and the
 * current user's id, are read from SessionManager once, when the object is built from the
 * presenter's context, and every call reuses them. The list and post-now paths each run in a new
 * IO coroutine. They build query fragments from the MainActivity filter model, check connectivity
 * and ParamCheck, then hand a request handler and an invalid-token handler to IAMUtil.makeApiCall;
 * the list path falls back to posts cached in the local database. The status, comment, approver
 * and detail calls instead build a URL with URLConstants, add a portal header and pass a named
 * callback object to ApiUtil.executeSync.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.presenter.approvalposts.ApprovalPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * The presenter is the only constructor input, and its contract supplies the context that every
 * field below is derived from; this instance is passed as this@ApprovalPostsInteractorImpl to the
 * handler and callback objects.
 */
class ApprovalPostsInteractorImpl(var presenter:ApprovalPostsPresenterImpl) :
    ApprovalPostsInteractor {
    val TAG="ApprovalPostsInteractorImpl"
    /**
     * ctx is resolved once here, and most methods test or cast it as MainActivity or
     * SocialPostDetailActivity, so the same code takes different branches depending on the screen
     * behind the presenter.
     */
    val ctx = presenter.contract.getMyContext()
    val approvalsclient = ApiCalls().myClient


    /**
     * These session values are captured when the object is built and never re-read, so they stay
     * fixed for this instance's lifetime.
     */
    val brand_id = SessionManager(ctx).getCurrentBrandId()
    val portal_id = SessionManager(ctx).getCurrentPortalId()
    val zuid = SessionManager(ctx).getCurrentZuid()

    /**
     * This must come after brand_id, because Kotlin runs property initializers in declaration
     * order and this one reads it.
     */
    val brand = SessionManager(ctx).getCurrentBrand(brand_id)

    /**
     * first throws NoSuchElementException when no user in the brand's usersList has the session
     * zuid, so construction fails in that case; getApproversList uses the resulting id.
     */
    val currentUserId = brand.usersList.first { it.zuid == zuid }.user_id

    /**
     * Loads the first page of approval posts using the filter held by MainActivity; the cache
     * fallbacks below invoke the callbacks directly from the IO coroutine, not from the main
     * thread.
     */
    override fun handleApprovalPosts(
        onSuccess: (posts: ArrayList<SocialPostModel>) -> Unit,
        onFailure: (message: String, error: Int) -> Unit
    ) {
        try {
            // Only a MainActivity context starts any work; for any other context the method
            // returns without calling either callback.
            when (ctx) {
                is MainActivity -> {
                    // Inside the launched block ctx is still smart-cast to MainActivity, which is
                    // how approvalPostFilterModel is read below without a cast.
                    CoroutineScope(Dispatchers.IO).launch {
                        if (NetworkUtil.isConnected()) {
                            // The brand's configured channel map is turned into a network string,
                            // and together with the selected network filter it yields filterNw,
                            // the networks value the request is made with.
                            val dbChannelMapData =
                                SqlToModel(ctx).getConfiguredChannelMap(brand_id)
                            val channelMap =
                                CommonUtil.getNetworkStringFromChannelMap(dbChannelMapData)
                            val filterNw =
                                SocialNetworkUtil.getNetworkName(
                                        ctx.approvalPostFilterModel.networks,
                                        channelMap
                                    )

                            val selectedUsers = ctx.approvalPostFilterModel.selected_user

                            // For example, with inSchedule set the post types sent are
                            // "1,2,3,4,5"; without it, 8 is added to the list.
                            val postTypes = if (ctx.approvalPostFilterModel.inSchedule) {
                                "1,2,3,4,5"
                            } else {
                                "1,2,3,4,5,8"
                            }

                            // status type 2 is requested together with status type 1
                            val status =
                                if (ctx.approvalPostFilterModel.status_type != ApprovalPostStatusType.ALL) {
                                    "&approvalPostType=" + (if (ctx.approvalPostFilterModel.status_type == ApprovalPostStatusType.YET_TO_REVIEW) {
                                            "1,2"
                                        } else {
                                            // Any other specific status is appended in its string
                                            // form after "&approvalPostType=", while ALL adds no
                                            // fragment at all.
                                            ctx.approvalPostFilterModel.status_type
                                        })
                                } else {
                                    ""
                                }

                            // Only the INSTAGRAM_USER and FACEBOOK_PAGE filters carry a network
                            // post type. For example, a FACEBOOK_PAGE filter yields
                            // "&network_post_type=" plus its network_post_type, while every other
                            // network, ALL included, yields an empty string.
                            val networkPostType =
                                if (ctx.approvalPostFilterModel.networks != NetworkObject.ALL) {
                                    when (ctx.approvalPostFilterModel.networks) {
                                        NetworkObject.INSTAGRAM_USER, NetworkObject.FACEBOOK_PAGE -> {
                                            "&network_post_type=" + ctx.approvalPostFilterModel.network_post_type
                                        }

                                        else -> ""
                                    }
                                } else {
                                    ""
                                }

                            // All four identifiers, including the computed filterNw, must pass
                            // ParamCheck.canMakeCall before any request is made; when they are
                            // rejected, the cache is used instead.
                            if (ParamCheck.canMakeCall(brand_id,portal_id,zuid,filterNw)){

                                // The request handler receives every query fragment built above
                                // plus both callbacks, and ApprovalPostsInvalidTokenHandler gets
                                // the same callbacks, so whichever handler IAMUtil runs can report
                                // back.
                                IAMUtil.makeApiCall(
                                    ctx,
                                    TAG,
                                    "handleApprovalPosts",
                                    ApprovalPostsRequestHandler(
                                        this@ApprovalPostsInteractorImpl,
                                        networkPostType,
                                        filterNw,
                                        selectedUsers,
                                        status,
                                        postTypes,
                                        onFailure,
                                        onSuccess
                                    ),
                                    ApprovalPostsInvalidTokenHandler(this@ApprovalPostsInteractorImpl,onFailure,onSuccess)
                                )
                            }
                            else{
                                // When the parameters are rejected, the caller is served from the
                                // local cache if it holds any posts; only an empty cache becomes a
                                // "Missing Params" failure with GENERAL_ERROR.
                                val cachedData=loadCachedData()

                                if (cachedData.isEmpty()){
                                    onFailure.invoke("Missing Params",NetworkConstants.GENERAL_ERROR)
                                }
                                else{
                                    onSuccess.invoke(cachedData)
                                }
                            }

                        } else {

                            // Offline, the same fallback applies. With an empty cache the caller
                            // gets "No Internet Available" with NO_INTERNET; with cached posts it
                            // gets onSuccess, and nothing marks the data as cached.
                            val cachedData=loadCachedData()

                            if (cachedData.isEmpty()){
                                onFailure.invoke("No Internet Available",NetworkConstants.NO_INTERNET)
                            }
                            else{
                                onSuccess.invoke(cachedData)
                            }
                        }
                    }
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the posts cached under APPROVAL_POSTS and the current network filter, then parses the
     * stored JSON into post models. Any exception while reading, casting ctx to MainActivity or
     * parsing is printed and swallowed, so callers get an empty list and treat it as having no
     * cache.
     */
    fun loadCachedData(): ArrayList<SocialPostModel>{
        val cachedData=ArrayList<SocialPostModel>()

        try {
            // The TypeToken keeps the generic element type, so Gson builds SocialPostModel objects
            // rather than plain maps.
            val listType = object : TypeToken<java.util.ArrayList<SocialPostModel>>() {}.type

            // The cache key includes the networks filter, so switching the filter reads a
            // different cached entry.
            val socialPostsFromCache = Gson().fromJson<java.util.ArrayList<SocialPostModel>>(
                SNDbManipulation(ctx).getSNData(SNPostType.APPROVAL_POSTS.toString(),(ctx as MainActivity).approvalPostFilterModel.networks.toString()), listType
            )

            // Results are copied into a list created by this method, so the return value is never
            // null even when nothing was stored.
            cachedData.addAll(socialPostsFromCache)
        }
        catch (e:Exception){
            e.printStackTrace()
        }

        return cachedData
    }

    /**
     * Loads a further page starting at offset and rebuilds the same filter fragments as
     * handleApprovalPosts, so later pages use the same filter; here the failure callback takes
     * only a message, with no error code.
     */
    override fun rehandleApprovalPostsOnLoadMore(
        offset: String,
        onSuccess: (posts: ArrayList<SocialPostModel>) -> Unit,
        onFailure: (message: String) -> Unit
    ) {
        // Unlike the first-page path, this one has no cache fallback and does not test the context
        // type first; ctx is cast straight to MainActivity.
        CoroutineScope(Dispatchers.IO).launch {
            if (NetworkUtil.isConnected()) {
                val dbChannelMapData =
                    SqlToModel(ctx).getConfiguredChannelMap(brand_id)
                val channelMap =
                    CommonUtil.getNetworkStringFromChannelMap(dbChannelMapData)
                val filterNw =
                    SocialNetworkUtil.getNetworkName(
                        (ctx as MainActivity).approvalPostFilterModel.networks,
                        channelMap
                    )

                // After the cast in the previous statement, ctx is smart-cast to MainActivity for
                // the remaining filter reads.
                val selectedUsers = (ctx).approvalPostFilterModel.selected_user

                val postTypes = if (ctx.approvalPostFilterModel.inSchedule) {
                    "1,2,3,4,5"
                } else {
                    "1,2,3,4,5,8"
                }

                // status type 2 is requested together with status type 1
                val status =
                    if (ctx.approvalPostFilterModel.status_type != ApprovalPostStatusType.ALL) {
                        "&approvalPostType=" + (if (ctx.approvalPostFilterModel.status_type == ApprovalPostStatusType.YET_TO_REVIEW) {
                                "1,2"
                            } else {
                                (ctx).approvalPostFilterModel.status_type
                            })
                    } else {""}

                val networkPostType =
                    if (ctx.approvalPostFilterModel.networks != NetworkObject.ALL) {
                        when (ctx.approvalPostFilterModel.networks) {
                            NetworkObject.INSTAGRAM_USER, NetworkObject.FACEBOOK_PAGE -> {
                                "&network_post_type=" + ctx.approvalPostFilterModel.network_post_type
                            }

                            else -> ""
                        }
                    } else {
                        ""
                    }

                // The invoker receives offset first, then the same fragments as the first-page
                // request; both handlers are passed as invoke method references rather than as
                // handler objects.
                if (ParamCheck.canMakeCall(brand_id,portal_id,zuid,filterNw)){
                    IAMUtil.makeApiCall(ctx,TAG,"rehandleApprovalPostsOnLoadMore",ApprovalPostsLoadMoreInvoker(offset,this@ApprovalPostsInteractorImpl,networkPostType,filterNw,selectedUsers,status,postTypes,onFailure,onSuccess)::invoke,ApprovalPostsLoadMoreInvalidTokenHandler(onFailure)::invoke)
                }
                else{
                    onFailure.invoke("No Internet Available")
                }


            }
        }
    }

    /**
     * Only moves the deletion onto an IO coroutine; deleteApprovalPostNow takes the callbacks in
     * failure-then-success order.
     */
    override fun deleteApprovalPost(
        approvalPost: SocialPostModel,
        onSuccess: (msg: String) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            deleteApprovalPostNow(approvalPost,onFailure,onSuccess)
        }
    }

    /**
     * Publishes an approval post immediately, from either the main list or the post detail screen,
     * and shows progress and failure UI through the context.
     */
    override fun postNow(
        approvalPost: SocialPostModel,
        onSuccess: (msg: String) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // PostNowOpenBehavior is run on the UI thread before the connectivity check, so it
            // runs on every call, including calls that fail straight away below.
            RunOnUiThread(ctx).safely(PostNowOpenBehavior(this@ApprovalPostsInteractorImpl))
            if (NetworkUtil.isConnected()) {
                val postid = approvalPost.postid
                val msgid = approvalPost.msgid
                val type = approvalPost.type

                val network = CommonUtil.getNetworkStringFromSocialPost(approvalPost)

                // On the detail screen the filter network comes from selectedNetwork, otherwise
                // from the list filter model; either way it is combined with the network string
                // derived from the post itself.
                val filterNw =
                    SocialNetworkUtil.getNetworkName(if(ctx is SocialPostDetailActivity) ctx.selectedNetwork else (ctx as MainActivity).approvalPostFilterModel.networks, network)
                // The same JSONObject is serialized into the request body and also passed
                // alongside it to PostNowRequestBuilder.
                val jsonParams = JSONObject()
                jsonParams.put("networks", filterNw)
                jsonParams.put("post_type", approvalPost.type)
                jsonParams.put("post_id", approvalPost.postid)
                // isapproval is sent as the string "true", not as a JSON boolean.
                jsonParams.put("isapproval","true")
                val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
                val body = jsonParams.toString().toRequestBody(JSON)

                // This check uses the raw post network string rather than filterNw, and postid,
                // msgid and type must pass as well.
                if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, postid, msgid, type, network)) {
                    IAMUtil.makeApiCall(
                        ctx,
                        TAG,
                        "postNow",
                        PostNowRequestBuilder(this@ApprovalPostsInteractorImpl, body, jsonParams, onFailure),
                        PostNowInvalidToken(onFailure, this@ApprovalPostsInteractorImpl)
                    )
                } else {
                    // Each failure path here, whether rejected parameters or no connection,
                    // reports through onFailure and then opens the failed-post bottom behaviour;
                    // any ctx that is not a MainActivity is cast to SocialPostDetailActivity for
                    // that.
                    onFailure.invoke("Missing Params")

                    if (ctx is MainActivity) {
                        (ctx as MainContract).openSimplePostFailedBottomBehavior()
                    }
                    else{
                        (ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
                    }
                }

            } else {
                // Offline follows the same failure path as rejected parameters, only with a
                // different message.
                onFailure.invoke("No Internet Available")
                if (ctx is MainActivity) {
                    (ctx as MainContract).openSimplePostFailedBottomBehavior()
                }
                else{
                    (ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
                }
            }
        }
    }

    /**
     * Moves an approval post to drafts through the same IAMUtil path. The body also carries the
     * post's failure flag and, for Instagram or TikTok posts, their manual-publish flags.
     */
    override fun moveToDrafts(
        approvalPost: SocialPostModel,
        onSuccess: (msg: String) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The channel map is read before the connectivity check, for the brand id currently in
            // the session rather than the brand_id captured at construction; it decides which
            // manual-publish flags are added.
            val channelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId())

            if (NetworkUtil.isConnected()) {
                val postid = approvalPost.postid
                val msgid = approvalPost.msgid
                val type = approvalPost.type

                val network = CommonUtil.getNetworkStringFromSocialPost(approvalPost)

                // The safe cast lets this run from any screen; outside MainActivity the filter
                // network passed is 0.
                val filterNw = SocialNetworkUtil.getNetworkName(
                    (ctx as? MainActivity)?.approvalPostFilterModel?.networks ?: 0,
                    network
                )
                val jsonParams = JSONObject()
                jsonParams.put("networks", filterNw)
                // post_from and post_type are fixed values for this request, whereas postNow sends
                // the post's own type.
                jsonParams.put("post_from", 2)
                jsonParams.put("post_type", 6)
                jsonParams.put("post_id", approvalPost.postid)
                jsonParams.put("is_failed", approvalPost.isFailed)

                // A flag is added only when the post is marked for that network and the brand has
                // that channel. For example, an Instagram post on a brand without an
                // INSTAGRAM_USER channel gets no is_ig_manual_publish key.
                if (approvalPost.isinstagram && channelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                    jsonParams.put(
                        "is_ig_manual_publish",
                        approvalPost.isIGManualPublish
                    )
                }

                if (approvalPost.istiktok && channelMap.containsKey(NetworkObject.TIKTOK)) {
                    jsonParams.put(
                        "is_tt_manual_publish",
                        approvalPost.isTTManualPublish
                    )
                }

                val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
                val body = jsonParams.toString().toRequestBody(JSON)

                // Unlike postNow, the last value checked is the computed filterNw, not the raw
                // post network.
                if (ParamCheck.canMakeCall(
                        brand_id,
                        portal_id,
                        zuid,
                        postid,
                        msgid,
                        type,
                        filterNw
                    )
                ) {
                    // Both callbacks and the post itself go to MoveToDraftsRequestBuilder, while
                    // MoveToDraftsInvalidToken receives only onFailure.
                    IAMUtil.makeApiCall(
                        ctx,
                        TAG,
                        "moveToDrafts",
                        MoveToDraftsRequestBuilder(
                            this@ApprovalPostsInteractorImpl,
                            body,
                            jsonParams,
                            onFailure,
                            onSuccess,
                            approvalPost
                        ),
                        MoveToDraftsInvalidToken(onFailure)
                    )
                } else {
                    onFailure.invoke("Missing Params")
                }

            } else {
                onFailure.invoke("No Internet Available")
            }
        }
    }

    /**
     * Approves and publishes from the post detail screen; its failures pass the post id to
     * onFailure instead of a message.
     */
    override fun approveandpostNow(
        approvalPost: SocialPostModel,
        onSuccess: (msg: String) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        // postid is read before the launch so that every branch, the failure callbacks included,
        // can use it.
        val postid = approvalPost.postid
        CoroutineScope(Dispatchers.IO).launch {
            // This cast requires ctx to be a SocialPostDetailActivity; after it Kotlin smart-casts
            // ctx, which is why selectedNetwork and openSimplePostFailedBottomBehavior(false)
            // below need no cast.
            RunOnUiThread(ctx as SocialPostDetailActivity).safely(PostNowStatusAction(this@ApprovalPostsInteractorImpl))
            if (NetworkUtil.isConnected()) {
                val msgid = approvalPost.msgid
                val type = approvalPost.type

                val network = CommonUtil.getNetworkStringFromSocialPost(approvalPost)

                val filterNw =
                    SocialNetworkUtil.getNetworkName(
                        ctx.selectedNetwork,
                        network
                    )
                val jsonParams = JSONObject()
                jsonParams.put("networks", filterNw)
                jsonParams.put("post_type", type)
                jsonParams.put("post_id", postid)
                jsonParams.put("isapproval", "true")
                val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
                val body = jsonParams.toString().toRequestBody(JSON)

                if (ParamCheck.canMakeCall(
                        brand_id,
                        portal_id,
                        zuid,
                        postid,
                        msgid,
                        type,
                        network
                    )
                ) {
                    // The call is registered with IAMUtil under the name "postNow", the same as
                    // the plain post-now path; both the request action and the failure action
                    // receive postid.
                    IAMUtil.makeApiCall(
                        ctx,
                        TAG,
                        "postNow",
                        PostNowRequestAction(
                            this@ApprovalPostsInteractorImpl,
                            body,
                            jsonParams,
                            onFailure,
                            postid,
                            onSuccess
                        ),
                        PostNowFailureAction(onFailure, postid, this@ApprovalPostsInteractorImpl)
                    )
                } else {
                    // Both failure branches pass false to the detail screen's failed-post
                    // behaviour, whereas postNow calls it with no argument.
                    onFailure.invoke(postid)

                    ctx.openSimplePostFailedBottomBehavior(false)
                }

            } else {
                onFailure.invoke(postid)

                ctx.openSimplePostFailedBottomBehavior(false)
            }
        }
    }

    /**
     * Posts a comment on an approval post. Like the other direct-API methods below, it starts no
     * coroutine and checks no connectivity itself, so it runs on the caller's thread.
     */
    override fun updatePostComment(
        approvalPost: SocialPostModel,
        comment: String,
        userIndex:String,
        onSuccess: (msg: String) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        // Each direct-API method returns silently, calling neither callback, when
        // ApplicationSingleton.mContext is null.
        val mContext = ApplicationSingleton.mContext ?: return
        // The post id, the author's zuid, the comment text and userIndex are all passed to the URL
        // builder.
        val url = URLConstants(mContext).updateApprovalPostComment(
            approvalPost.postid,
            approvalPost.zuid,
            comment,
            userIndex
        )
        val headers = HashMap<String, String>()
        // The portal header is read from the session at call time, so it follows the current
        // portal even though the portal_id field was fixed at construction.
        headers["portal"] = SessionManager(mContext).getCurrentPortalId()

        // The comment text is handed to the callback object along with both lambdas.
        ApiUtil().setExtraHeader(headers)
            .executeSync(
                mContext, ApiUtil.Action.POST, url, null, null,
                UpdatePostCommentCallback(onSuccess, comment, onFailure)
            )
    }

    /**
     * Changes a post's approval status to approvalStatusType; here onSuccess takes no argument.
     */
    override fun updateStatus(
        approvalPost: SocialPostModel,
        approvalStatusType: Int,
        onSuccess: () -> Unit,
        onFailure: (msg: String) -> Unit,
    ) {

        val mContext = ApplicationSingleton.mContext ?: return
        val url = URLConstants(mContext).statusChange(approvalPost.postid, approvalStatusType)
        val headers = HashMap<String, String>()
        headers["portal"] = SessionManager(mContext).getCurrentPortalId()

        ApiUtil().setExtraHeader(headers)
            .executeSync(
                mContext, ApiUtil.Action.POST, url, null, null,
                UpdateStatusCallback(onSuccess, this@ApprovalPostsInteractorImpl, onFailure)
            )
    }

    /**
     * Rejects a post with a comment and adds an author mention to the request when the post's
     * author is a user of the current brand.
     */
    override fun rejectPost(
        approvalPost: SocialPostModel,
        approvalStatusType: Int,
        comment: String,
        onSuccess: (msg: String) -> Unit,
        onFailure: (msg: String) -> Unit,
    ) {

        val mContext = ApplicationSingleton.mContext ?: return

        val user = brand.usersList.filter { it.zuid == approvalPost.zuid }
        // For a post whose first_name is F and whose zuid is Z, with a brand user of user_id U,
        // authorName is ",@F::U-Z"; an author not found in usersList gives an empty string.
        val authorName = if (user.isNotEmpty()) ",@" + approvalPost.first_name + "::" + user.first().user_id + "-" + approvalPost.zuid else ""
        val url = URLConstants(mContext).rejectPost(approvalPost.postid, approvalStatusType, approvalPost.zuid, comment, authorName)
        val headers = HashMap<String, String>()
        headers["portal"] = SessionManager(mContext).getCurrentPortalId()

        ApiUtil().setExtraHeader(headers)
            .executeSync(
                mContext, ApiUtil.Action.POST, url, null, null,
                RejectPostCallback(onSuccess, approvalPost, this@ApprovalPostsInteractorImpl, onFailure)
            )
    }

    override fun approvePost(
        approvalPost: SocialPostModel,
        approvalStatusType: Int,
        onSuccess: (msg: String) -> Unit,
        onFailure: (msg: String) -> Unit,
    ) {

        val mContext = ApplicationSingleton.mContext ?: return

        val postType = approvalPost.type
        // Only type "8" posts are approved without the schedule flag; any other type, for example
        // "3", adds "&schedule=true" to the approve URL.
        val isMove = if (postType == "8") "" else "&schedule=true"
        val url = URLConstants(mContext).approvePost(approvalPost.postid, approvalStatusType, postType, isMove)
        val headers = HashMap<String, String>()
        headers["portal"] = SessionManager(mContext).getCurrentPortalId()

        ApiUtil().setExtraHeader(headers)
            .executeSync(
                mContext, ApiUtil.Action.POST, url, null, null,
                ApprovePostCallback(onSuccess, approvalPost, this@ApprovalPostsInteractorImpl, onFailure)
            )
    }

    /**
     * Approves a post and adds it to the queue; the post's type is passed into the URL along with
     * the status.
     */
    override fun approveandAddtoQueue(
        approvalPost: SocialPostModel,
        approvalStatusType: Int,
        onSuccess: (msg: String) -> Unit,
        onFailure: (msg: String) -> Unit,
    ) {

        val mContext = ApplicationSingleton.mContext ?: return
        val url =
            URLConstants(mContext).approveandAddToQue(
                approvalPost.postid,
                approvalStatusType,
                approvalPost.type
            )
        val headers = HashMap<String, String>()
        headers["portal"] = SessionManager(mContext).getCurrentPortalId()

        ApiUtil().setExtraHeader(headers)
            .executeSync(
                mContext, ApiUtil.Action.POST, url, null, null,
                ApproveAndAddToQueueCallback(onSuccess, approvalPost, this@ApprovalPostsInteractorImpl, onFailure)
            )
    }

    /**
     * Fetches approvers for the user id resolved at construction and delivers them as a map of
     * lists keyed by string.
     */
    override fun getApproversList(
        onSuccess: (HashMap<String, ArrayList<ApproverUserModel>>) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext ?: return

        val url = URLConstants(mContext)
            .getApproversList(currentUserId)

        val headers = HashMap<String, String>()
        headers["portal"] = SessionManager(mContext).getCurrentPortalId()

        MLog.v("FetchApproversList", "FetchApproversList URL $url")

        ApiUtil().setExtraHeader(headers)
            .executeSync(
                mContext, ApiUtil.Action.GET, url, null, null,
                ApproversListCallback(onSuccess, onFailure)
            )
    }

    /**
     * Adds userId through a POST to the URL built by addApprovers; onSuccess carries no value.
     */
    override fun addApprovers(
        userId: String,
        onSuccess: () -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext ?: return

        val url = URLConstants(mContext)
            .addApprovers(userId)

        val headers = HashMap<String, String>()
        headers["portal"] = SessionManager(mContext).getCurrentPortalId()

        MLog.v("addApprovers", "addApprovers URL $url")

        ApiUtil().setExtraHeader(headers)
            .executeSync(
                mContext, ApiUtil.Action.POST, url, null, null,
                AddApproversCallback(onSuccess, onFailure)
            )
    }

    /**
     * Fetches one post's detail; onSuccess may receive null, so callers must handle a missing
     * post.
     */
    override fun getApprovalPostDetail(
        postId: String,
        onSuccess: (post: SocialPostModel?) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext ?: return

        val url = URLConstants(mContext)
            .getApprovalPostDetail(postId)

        val headers = HashMap<String, String>()
        headers["portal"] = SessionManager(mContext).getCurrentPortalId()

        MLog.v("ApprovalPostDetail", "ApprovalPostDetail URL $url")

        ApiUtil().setExtraHeader(headers)
            .executeSync(
                mContext, ApiUtil.Action.GET, url, null, null,
                ApprovalPostDetailCallback(onSuccess, this@ApprovalPostsInteractorImpl, onFailure)
            )

    }

    /**
     * Builds the same getApprovalPostDetail URL as getApprovalPostDetail, so both requests go to
     * one endpoint and differ only in the callback that reads the response, which here yields a
     * list of activity entries.
     */
    override fun getApprovalActivityDetail(
        postId: String,
        type: Int,
        onSuccess: (activities: ArrayList<ApprovalPostActivityModel>) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext ?: return

        val url = URLConstants(mContext)
            .getApprovalPostDetail(postId)

        val headers = HashMap<String, String>()
        headers["portal"] = SessionManager(mContext).getCurrentPortalId()

        MLog.v("ApprovalPostActivityDetail", "ApprovalPostActivityDetail URL $url")

        ApiUtil().setExtraHeader(headers)
            .executeSync(
                mContext, ApiUtil.Action.GET, url, null, null,
                ApprovalActivityDetailCallback(onSuccess, this@ApprovalPostsInteractorImpl, onFailure)
            )

    }

}
