/*
 * Loads, pages and deletes draft posts for the current brand, turning the filter settings held by
 * MainActivity into query strings for the brand posts endpoint. Each public method launches on an
 * IO coroutine, reads the brand, portal and user ids from SessionManager, checks connectivity and
 * the required parameters, then asks IAMUtil for an authorised request that is sent through one
 * shared OkHttp client. Responses are parsed by SocialParsers into SocialPostModel lists, and the
 * paging cursor is written back to the presenter's offset, which the presenter later passes to the
 * load-more method. A first-page load that fails on the network, the token, the parameters or the
 * parsing falls back to cached drafts. Offline-type filters read the local offline drafts store
 * instead.
 */
package com.zoho.zohosocial.main.posts.model.interactors.drafts

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.drafts.DraftTypes
import com.zoho.zohosocial.main.posts.presenter.drafts.DraftsPresenterImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the presenter so that each response can store its paging cursor in presenter.offset, and
 * takes its Context from the presenter's contract.
 */
class DraftsInteractorImpl(var presenter: DraftsPresenterImpl) : DraftsInteractor {

    /**
     * Passed to IAMUtil as the caller name, together with the method name, on every API request.
     */
    val tag = "DraftsInteractorImpl"
    /**
     * Most paths cast this to MainActivity to read draftsFilterModel. deleteDraftPost also accepts
     * a SocialPostDetailActivity.
     */
    var ctx: Context

    init {
        // Runs before draftsClient and scope are initialised, because Kotlin runs initialisers in
        // declaration order. Nothing here depends on them.
        this.ctx = presenter.contract.getMyContext()
    }

    /**
     * One client serves all three operations. Its enqueue callbacks run on OkHttp's worker
     * threads, so the onSuccess and onFailure lambdas given by callers are not on the main thread.
     */
    val draftsClient: OkHttpClient = ApiCalls().myClient
    /**
     * Every operation is launched here, so the SessionManager and SQL reads run off the main
     * thread. The scope is never tied to a lifecycle, so launched work outlives the screen that
     * started it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Fetches the first page of drafts and delivers a list or an error message with a
     * NetworkConstants code. When the request cannot succeed, a non-empty cache from
     * loadCachedData is delivered as success instead of the error.
     */
    override fun handleDrafts(
        onSuccess: (ArrayList<SocialPostModel>) -> Unit,
        onFailure: (String, Int) -> Unit
    ) {
        // This catch only sees exceptions thrown while launching. Exceptions inside the coroutine
        // body are not caught here.
        try {
            // Any Context other than MainActivity makes the call do nothing, and neither callback
            // is invoked.
            if (ctx is MainActivity) {
                scope.launch {
                    // The brand object is needed later by SocialParsers.getDraft and for the story
                    // check. The ids build the URL and feed ParamCheck.
                    val currentBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
                    val currentBrandId = SessionManager(ctx).currentBrandId
                    val currentPortalId = SessionManager(ctx).currentPortalId
                    val currentZuid = SessionManager(ctx).currentZuid
                    // ONLINE drafts come from the server. Any other type is served from the
                    // offline drafts database in the else branch.
                    if ((ctx as MainActivity).draftsFilterModel.type == DraftTypes.ONLINE) {
                        if (NetworkUtil.isConnected()) {

                            // The channel map serves two purposes: it builds the default network
                            // string and it resolves each post's channel during parsing.
                            val channelsMap = SqlToModel(ctx).getChannelMap(currentBrandId)

                            val filterBuilder = StringBuilder()

                            val networkStringFromChannelMap =
                                CommonUtil.getNetworkStringFromChannelMap(channelsMap)
                            val selectedNetworks = (ctx as MainActivity).draftsFilterModel.networks
                            // Combines the filter's selected network with the brand's connected
                            // networks into the value sent as the networks query parameter.
                            val networks = SocialNetworkUtil.getNetworkName(selectedNetworks, networkStringFromChannelMap)

                            val selectedUser = (ctx as MainActivity).draftsFilterModel.selected_user

                            // The post-type parameter is added only when the filter names
                            // INSTAGRAM_USER or FACEBOOK_PAGE. For example, a filter of
                            // FACEBOOK_PAGE with post type X yields "&network_post_type=X", while
                            // ALL or any other network yields an empty string.
                            val network_post_type_str = if (((ctx as MainActivity).draftsFilterModel.networks == NetworkObject.ALL)){
                                ""
                            }else{
                                if((ctx as MainActivity).draftsFilterModel.networks == NetworkObject.INSTAGRAM_USER || (ctx as MainActivity).draftsFilterModel.networks == NetworkObject.FACEBOOK_PAGE){
                                    "&network_post_type=" + (ctx as MainActivity).draftsFilterModel.network_post_type
                                }else{
                                    ""
                                }
                            }

                            // The filter string always starts with "&", so it can be appended
                            // straight after brand_id in the URL below.
                            filterBuilder.append("$network_post_type_str&networks=$networks")

                            // An empty selected_user means no user filter, and the user_ids
                            // parameter is left out entirely.
                            if (selectedUser.isNotEmpty()) {
                                filterBuilder.append("&user_ids=$selectedUser")
                            }

                            // If any id or the network string fails the check, no request is sent
                            // and the cache fallback reports "Missing Params".
                            if (ParamCheck.canMakeCall(currentBrandId, currentPortalId,
                                    currentZuid, networks)) {
                                // The second lambda receives a request builder carrying the access
                                // token. The third lambda runs when no token is available and
                                // reports "Invalid Token" unless the cache has drafts.
                                IAMUtil.makeApiRequest(ctx, tag, "handleDrafts", Build(ctx).baseDomain + "/brands/" + currentBrandId + "/posts?" +
                                        "action_type=draft" +
                                        "&prcode=" + "ZR" +
                                        "&zuid=" + currentZuid +
                                        "&portal_id=" + currentPortalId +
                                        "&brand_id=" + currentBrandId + filterBuilder.toString(),
                                    { accessTokenReqBuilder ->
                                        val request: Request = accessTokenReqBuilder.build()
                                        MLog.e("LINK INFO URL", request.url.toString())

                                        // The call is asynchronous, so handleDrafts returns before
                                        // any callback fires.
                                        draftsClient.newCall(request).enqueue(object : Callback {
                                            override fun onFailure(call: Call, e: IOException) {
                                                e.printStackTrace()

                                                // A transport failure still yields success when
                                                // cached drafts exist, so callers cannot tell cached
                                                // data from fresh data.
                                                val cachedList = loadCachedData()
                                                if (cachedList.isNotEmpty()) {
                                                    onSuccess(cachedList)
                                                } else {
                                                    onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
                                                }
                                            }

                                            override fun onResponse(call: Call, response: Response) {
                                                // The body can be read only once. It is kept as a
                                                // string for both logging and parsing.
                                                val responseStr: String? = response.body?.string()
                                                MLog.e("DRAFT POSTS RESPONSE", responseStr)
                                                try {
                                                    if (responseStr != null && responseStr.isNotEmpty()) {
                                                        val jsonObject = JSONObject(responseStr)
                                                        // A response without "data", such as an error
                                                        // payload, is treated like a failure and goes to the
                                                        // cache fallback.
                                                        if (jsonObject.has("data")) {
                                                            val draftPostList = ArrayList<SocialPostModel>()
                                                            val dataJsonObj: JSONObject = jsonObject.getJSONObject("data")
                                                            // The cursor becomes presenter.offset for the next
                                                            // load-more call. When it is absent the offset is
                                                            // set to "0", which rehandleDraftsOnLoadMore treats
                                                            // as having no further pages.
                                                            if (dataJsonObj.has("cursor")) {
                                                                val cursor = dataJsonObj.getString("cursor")
                                                                presenter.offset = cursor
                                                            } else {
                                                                presenter.offset = "0"
                                                            }
                                                            // A "data" object without "posts" still counts as
                                                            // success and delivers an empty list.
                                                            if (dataJsonObj.has("posts")) {
                                                                val postsJSONArray = dataJsonObj.getJSONArray("posts")
                                                                val postCount = postsJSONArray.length()
                                                                for (i in 0 until postCount) {
                                                                    val post: JSONObject = postsJSONArray.get(i) as JSONObject
                                                                    // Each JSON element is cast to JSONObject. A
                                                                    // non-object element throws, and the catch below
                                                                    // turns that into the cache fallback.
                                                                    val draft = SocialParsers.getDraft(post, channelsMap, currentBrand)
                                                                    if (draft.network_post_type == NetworkPostType.STORY){
                                                                        // Story posts are kept only when the brand allows stories
                                                                        if (currentBrand.is_story_allowed) {
                                                                            draftPostList.add(draft)
                                                                        }
                                                                    }else{
                                                                        draftPostList.add(draft)
                                                                    }
                                                                }
                                                            }

                                                            // The parsed list is copied into a new list before
                                                            // delivery. The callback receives the copy, and
                                                            // draftPostList is not passed on.
                                                            val finalPostsList = ArrayList<SocialPostModel>()
                                                            finalPostsList.addAll(draftPostList)

                                                            onSuccess(finalPostsList)

                                                        } else {
                                                            // Reached when the JSON has no "data" key.
                                                            val cachedList = loadCachedData()
                                                            if (cachedList.isNotEmpty()) {
                                                                onSuccess(cachedList)
                                                            } else {
                                                                onFailure("Error while fetching data", NetworkConstants.GENERAL_ERROR)
                                                            }
                                                        }
                                                    } else {
                                                        // Reached when the body is null or empty.
                                                        val cachedList = loadCachedData()
                                                        if (cachedList.isNotEmpty()) {
                                                            onSuccess(cachedList)
                                                        } else {
                                                            onFailure("Error while fetching data", NetworkConstants.GENERAL_ERROR)
                                                        }
                                                    }
                                                } catch (ex: Exception) {
                                                    // Catches JSON parsing errors and bad casts from the
                                                    // loop above. The cache is tried before the
                                                    // exception text is reported.
                                                    val cachedList = loadCachedData()
                                                    if (cachedList.isNotEmpty()) {
                                                        onSuccess(cachedList)
                                                    } else {
                                                        onFailure(ex.toString(), NetworkConstants.GENERAL_ERROR)
                                                    }
                                                }
                                            }
                                        })
                                    },
                                    {
                                        val cachedList = loadCachedData()
                                        if (cachedList.isNotEmpty()) {
                                            onSuccess(cachedList)
                                        } else {
                                            onFailure("Invalid Token", NetworkConstants.GENERAL_ERROR)
                                        }
                                    })
                            } else {
                                // The cache is also used when required parameters are missing.
                                val cachedList = loadCachedData()
                                if (cachedList.isNotEmpty()) {
                                    onSuccess(cachedList)
                                } else {
                                    onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
                                }
                            }

                        } else {
                            // This is the only path that reports NO_INTERNET instead of
                            // GENERAL_ERROR.
                            val cachedList = loadCachedData()
                            if (cachedList.isNotEmpty()) {
                                onSuccess(cachedList)
                            } else {
                                onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
                            }
                        }
                    } else {
                        // Offline drafts are always read for every network, whatever the filter's
                        // network, and are delivered as success even when the list is empty.
                        val finalList = ArrayList<SocialPostModel>()

                        val socialPostModels = OfflineDbManipulation(ctx).getOfflineDraftsList(NetworkObject.ALL)
                        // The database order is reversed before delivery.
                        for (model in socialPostModels.reversed()) {
                            finalList.add(model)
                        }
                        onSuccess(finalList)

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the next page using the offset cursor from the previous response, with the same
     * filters as handleDrafts. It adds a start_time parameter and has no cache fallback: every
     * failure goes straight to onFailure.
     */
    override fun rehandleDraftsOnLoadMore(
        offset: String,
        onSuccess: (ArrayList<SocialPostModel>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // ctx is cast to MainActivity without the type check that handleDrafts performs.
        scope.launch {
            val currentBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
            val currentBrandId = SessionManager(ctx).currentBrandId
            val currentPortalId = SessionManager(ctx).currentPortalId
            val currentZuid = SessionManager(ctx).currentZuid
            // Only ONLINE drafts are paged. For other types the coroutine ends without calling
            // either callback.
            if ((ctx as MainActivity).draftsFilterModel.type == DraftTypes.ONLINE) {
                if (NetworkUtil.isConnected()) {

                    val channelsMap = SqlToModel(ctx).getChannelMap(currentBrandId)

                    val filterBuilder = StringBuilder()

                    val networkStringFromChannelMap =
                        CommonUtil.getNetworkStringFromChannelMap(channelsMap)
                    val selectedNetworks = (ctx as MainActivity).draftsFilterModel.networks
                    val networks = SocialNetworkUtil.getNetworkName(selectedNetworks, networkStringFromChannelMap)

                    val selectedUser = (ctx as MainActivity).draftsFilterModel.selected_user

                    val network_post_type_str = if (((ctx as MainActivity).draftsFilterModel.networks == NetworkObject.ALL)){
                        ""
                    }else{
                        if((ctx as MainActivity).draftsFilterModel.networks == NetworkObject.INSTAGRAM_USER || (ctx as MainActivity).draftsFilterModel.networks == NetworkObject.FACEBOOK_PAGE){
                            "&network_post_type=" + (ctx as MainActivity).draftsFilterModel.network_post_type
                        }else{
                            ""
                        }
                    }

                    // start_time is the device clock in milliseconds at the moment of the call, so
                    // each load-more request carries a different value.
                    filterBuilder.append("$network_post_type_str&start_time=${Calendar.getInstance().timeInMillis}&networks=$networks")

                    if (selectedUser.isNotEmpty()) {
                        filterBuilder.append("&user_ids=$selectedUser")
                    }

                    // The offset is appended last and sent unchanged, including when it is "0".
                    filterBuilder.append("&offset=$offset")

                    if (ParamCheck.canMakeCall(currentBrandId,
                            currentPortalId,
                            currentZuid,
                            networks)
                    ) {
                        // The token is requested before the offset check, so a token is still
                        // fetched when no request will be sent.
                        IAMUtil.makeApiRequest(ctx, tag, "rehandleDraftsOnLoadMore", Build(ctx).baseDomain + "/brands/" + currentBrandId + "/posts?" +
                                "action_type=draft" +
                                "&prcode=" + "ZR" +
                                "&zuid=" + currentZuid +
                                "&portal_id=" + currentPortalId +
                                "&brand_id=" + currentBrandId + filterBuilder.toString(),
                            { accessTokenReqBuilder ->
                                // An offset of "0" means there are no further pages to load
                                if (offset != "0") {
                                    // Only when offset is not "0" is the request built and sent.
                                    // With "0", neither callback runs.
                                    val request: Request = accessTokenReqBuilder.build()
                                    MLog.e("LINK INFO URL", request.url.toString())

                                    draftsClient.newCall(request).enqueue(object : Callback {
                                        override fun onFailure(call: Call, e: IOException) {
                                            onFailure(e.toString())
                                        }

                                        override fun onResponse(call: Call, response: Response) {
                                            val responseStr: String? = response.body?.string()
                                            MLog.e("DRAFT POSTS RESPONSE", responseStr)
                                            try {
                                                if (responseStr != null && responseStr.isNotEmpty()) {
                                                    val draftPostList = ArrayList<SocialPostModel>()
                                                    val jsonObject = JSONObject(responseStr)
                                                    if(jsonObject.has("data")){
                                                        val dataJsonObj: JSONObject = jsonObject.getJSONObject("data")
                                                        // Starts as an empty array, so a page without
                                                        // "posts" delivers an empty list after the cursor is
                                                        // updated.
                                                        var postsJSONArray = JSONArray()
                                                        // Updates presenter.offset again. A page without a
                                                        // cursor sets it to "0", which stops further paging.
                                                        if (dataJsonObj.has("cursor")) {
                                                            val cursor = dataJsonObj.getString("cursor")
                                                            presenter.offset = cursor
                                                        } else {
                                                            presenter.offset = "0"
                                                        }
                                                        if (dataJsonObj.has("posts")) {
                                                            postsJSONArray = dataJsonObj.getJSONArray("posts")
                                                        }
                                                        val postCount = postsJSONArray.length()
                                                        for (i in 0 until postCount) {
                                                            val post: JSONObject = postsJSONArray.get(i) as JSONObject
                                                            val draft = SocialParsers.getDraft(post, channelsMap, currentBrand)
                                                            if (draft.network_post_type == NetworkPostType.STORY){
                                                                // Story posts are kept only when the brand allows stories
                                                                if (currentBrand.is_story_allowed) {
                                                                    draftPostList.add(draft)
                                                                }
                                                            }else{
                                                                draftPostList.add(draft)
                                                            }
                                                        }

                                                        // Delivers only this page's drafts. Merging them
                                                        // with earlier pages is left to the caller.
                                                        onSuccess(draftPostList)
                                                    }else{
                                                        onFailure("Error while fetching data")
                                                    }
                                                } else {
                                                    onFailure("Error while fetching data")
                                                }
                                            } catch (ex: Exception) {
                                                onFailure(ex.toString())
                                            }
                                        }
                                    })
                                }
                            },
                            {
                                // Runs when IAMUtil cannot supply an access token.
                                onFailure("Invalid Token")
                            })
                    } else {
                        onFailure("Missing Params")
                    }
                } else {
                    onFailure("No Internet Available")
                }
            }
        }
    }

    /**
     * Returns drafts cached under the DRAFTS post type and the filter's network string, but only
     * when the filter is set to ALL. Any other network filter gets an empty list.
     */
    fun loadCachedData(): ArrayList<SocialPostModel> {
        val finalList = ArrayList<SocialPostModel>()
        if((ctx as MainActivity).draftsFilterModel.networks == NetworkObject.ALL){
            try{
                // The TypeToken keeps the generic element type, so Gson builds SocialPostModel
                // objects rather than untyped maps.
                val snArrayListType = object : TypeToken<ArrayList<SocialPostModel>>() {}.type
                val snGson = Gson()
                // A missing or malformed cache entry throws. The empty catch then leaves the list
                // empty, so the callers fall through to onFailure.
                val snList: ArrayList<SocialPostModel> = snGson.fromJson(SNDbManipulation(ctx).getSNData(SNPostType.DRAFTS.toString(),(ctx as MainActivity).draftsFilterModel.networks.toString()), snArrayListType)
                finalList.addAll(snList)
            }catch (ex: Exception){

            }

            // Collects the first entry for each postid. The list returned below is finalList, not
            // uniqueList.
            val uniqueIds = HashSet<String>()
            val uniqueList = ArrayList<SocialPostModel>()
            for (product in finalList) {
                if (uniqueIds.add(product.postid)) {
                    uniqueList.add(product)
                }
            }
        }

        return finalList
    }


    /**
     * Deletes one draft by sending an HTTP DELETE to the post's URL. On success it reports the
     * draft's postid, and in every other case it reports an error string.
     */
    override fun deleteDraftPost(
        draft: SocialPostModel,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        scope.launch {
            val currentBrandId = SessionManager(ctx).currentBrandId
            val currentPortalId = SessionManager(ctx).currentPortalId
            val currentZuid = SessionManager(ctx).currentZuid

            // Online drafts are deleted on the server. Offline drafts take the else branch at the
            // end.
            if (draft.isOnline) {
                if (NetworkUtil.isConnected()) {
                    val postId = draft.postid
                    val msgId = draft.msgid
                    val postType = draft.type

                    val networkStringFromSocialPost =
                        CommonUtil.getNetworkStringFromSocialPost(draft)
                    // Inside the detail screen the network comes from that screen's selection. Any
                    // other Context is cast to MainActivity and uses the list filter.
                    val selectedNetworks = if (ctx is SocialPostDetailActivity)  {
                        (ctx as SocialPostDetailActivity).selectedNetwork
                    } else{
                        (ctx as MainActivity).draftsFilterModel.networks
                    }
                    // The network string comes from the draft itself, so only the networks this
                    // post belongs to are resolved.
                    val networks = SocialNetworkUtil.getNetworkName(selectedNetworks, networkStringFromSocialPost)

                    MLog.e("postId", postId)
                    MLog.e("msgId", msgId)
                    MLog.e("postType", postType)
                    MLog.e("networks", networks)

                    // postId, msgId and postType are checked along with the session ids, because
                    // each one goes into the URL.
                    if (ParamCheck.canMakeCall(currentBrandId, currentPortalId,
                            currentZuid, postId, msgId, postType, networks)) {

                        // Unlike the list URLs, this one puts the postid in the path and adds
                        // post_type, message_id, networks and filter=true as query parameters.
                        val getLink = Build(ctx).baseDomain + "/brands/" + currentBrandId + "/posts/" +
                                postId + "?" +
                                "action_type=draft" +
                                "&prcode=" + "ZR" +
                                "&zuid=" + currentZuid +
                                "&portal_id=" + currentPortalId +
                                "&brand_id=" + currentBrandId +
                                "&post_type=" + postType +
                                "&message_id=" + msgId +
                                "&networks=" + networks +
                                "&filter=" + true

                        // The builder from IAMUtil is switched to DELETE before it is built. The
                        // URL is logged, not the request.
                        IAMUtil.makeApiRequest(ctx, tag, "deleteDraftPost", getLink, { accessTokenReqBuilder ->
                            val request: Request = accessTokenReqBuilder.delete().build()
                            MLog.e("LINK INFO URL", getLink)

                            draftsClient.newCall(request).enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    onFailure(e.toString())
                                }

                                // Parsing here sits outside any try block, so a non-JSON body
                                // throws on OkHttp's callback thread.
                                override fun onResponse(call: Call, response: Response) {
                                    val responseStr: String? = response.body?.string()
                                    MLog.e("SCHEDULE POSTS DELETE", responseStr)
                                    if (responseStr != null && responseStr.isNotEmpty()) {
                                        val jsonObject = JSONObject(responseStr)
                                        // Success needs a "data" object whose "status" is true. A
                                        // missing key or a false status both give the same generic
                                        // failure message.
                                        val obj: JSONObject? = if(jsonObject.has("data")){
                                            jsonObject.optJSONObject("data")
                                        }else{
                                            null
                                        }

                                        var status: Boolean

                                        if(obj != null){
                                            status = if(obj.has("status")) {
                                                obj.optBoolean("status",false)
                                            }else{
                                                false
                                            }
                                            if (status){
                                                onSuccess(postId)
                                            }else{
                                                onFailure("Something went wrong!!!")
                                            }
                                        }else{
                                            onFailure("Something went wrong!!!")
                                        }
                                    } else {
                                        onFailure("Something went wrong!!!")
                                    }
                                }
                            })
                        }, {
                            onFailure("Invalid Token")
                        })
                    } else {
                        onFailure("Missing Params")
                    }
                } else {
                    onFailure("No Internet Available")
                }
            } else {
                // For offline drafts only an OfflineDbManipulation instance is created, and
                // neither callback is invoked.
                OfflineDbManipulation(ctx)
            }
        }
    }
}
